/*
 * Declares the runway map REST contract: one GET that returns a result wrapper of gallery
 * categories for a source id, with the body read through the custom Jackson converter.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.runwaymap.core.rest.dto.GaleryCategDTO;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://cms3.vendor.example:8080/portal/api", converters = {
    CustomJacksonHttpMessageConverter.class})
public interface RestClient {

    RestTemplate getRestTemplate();

    // The {sourceId} placeholder is filled from the parameter with the same name.
    @Get("/modulerunawaymap/{sourceId}")
    ResultDTO<List<GaleryCategDTO>> getRunwayMap(Long sourceId);


}
