/*
 * Declares the tile REST API for AndroidAnnotations: a fixed root URL, JSON bodies read by
 * CustomJacksonHttpMessageConverter, and one GET call.
 */
package fr.zenberel.modules.tilemap.core.rest;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.tilemap.core.rest.dto.TileInfoDTO;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(converters = CustomJacksonHttpMessageConverter.class, rootUrl = "http://cms3.vendor.example:8080/cms/api")
public interface RestClient {

    RestTemplate getRestTemplate();

    /**
     * Fills the {sourceId} placeholder from the argument and decodes the reply into a ResultDTO
     * holding a TileInfoDTO.
     */
    @Get("/tiledphoto/{sourceId}")
    public ResultDTO<TileInfoDTO> getTileInfo(Long sourceId);

}
