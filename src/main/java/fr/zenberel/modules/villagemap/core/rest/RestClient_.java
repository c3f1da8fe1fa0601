/*
 * Implements RestClient on a Spring RestTemplate. The constructor restricts the template to the
 * custom Jackson converter. getVillages sends a GET to the villages path under a fixed root URL
 * and decodes the body as a ResultDTO of VillagesDataDTO.
 */
package fr.zenberel.modules.villagemap.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;
import fr.zenberel.modules.villagemap.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_VillagesDataDTO;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

/**
 * Client rest générer par AndroidAnnotations permettant d'effectuer les différents appels.
 *
 */
public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate;

    private String rootUrl;

    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "http://cms.example:8080/modules/api";
        // Clearing the default converters first leaves CustomJacksonHttpMessageConverter as the
        // only converter, so it reads every response body.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<VillagesDataDTO> getVillages(Long sourceId) {
        // The {sourceId} placeholder is filled from this map by name. With sourceId 42 the path
        // ends in /modulevillagemap/42.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sourceId", sourceId);
        // The concrete subclass ResultDTO_VillagesDataDTO is passed because a generic type cannot
        // be a class literal. The request entity is null, so no body or extra headers go out.
        return restTemplate.exchange(rootUrl.concat("/modulevillagemap/{sourceId}"), HttpMethod.GET, null,
                ResultDTO_VillagesDataDTO.class, urlVariables).getBody();
    }

}
