/*
 * Implements RestClient over a Spring RestTemplate. The constructor fixes the root URL and leaves
 * CustomJacksonHttpMessageConverter as the only message converter. getTileInfo expands the path
 * template and returns the decoded body.
 */
package fr.zenberel.modules.tilemap.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.tilemap.core.rest.dto.TileInfoDTO;
import fr.zenberel.modules.tilemap.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_TileInfoDTO;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate;
    private String rootUrl;

    /**
     * The context argument is not used; only the template and root URL are set up here.
     */
    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ("http://cms3.vendor.example:8080/cms/api");
        // Clearing the defaults first means every response body is read by the Jackson converter
        // alone.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<TileInfoDTO> getTileInfo(Long sourceId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sourceId", sourceId);
        return restTemplate.exchange(rootUrl.concat("/tiledphoto/{sourceId}"), HttpMethod.GET, null, ResultDTO_TileInfoDTO.class, urlVariables).getBody();
    }

}
