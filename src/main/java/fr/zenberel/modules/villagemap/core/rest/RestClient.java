package fr.zenberel.modules.villagemap.core.rest;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

/**
 * Client rest générer par AndroidAnnotations permettant d'effectuer les différents appels.
 *
 */
@Rest(rootUrl = "http://cms.example:8080/modules/api", converters = {
    CustomJacksonHttpMessageConverter.class })
public interface RestClient {
    /** Récupère les villages et Pois en fonction d'un sourceId donné en URL. */
    @Get(value = "/modulevillagemap/{sourceId}")
    ResultDTO<VillagesDataDTO> getVillages(Long sourceId);


    // Exposes the underlying template so the proxy can configure it.
    RestTemplate getRestTemplate();
}
