/*
 * Implements RestClient on top of a Spring RestTemplate. The constructor leaves the custom Jackson
 * converter as the only message converter. getRunwayMap then sends a GET to the root URL plus the
 * runway map path and returns the decoded body.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.runwaymap.core.rest.dto.GaleryCategDTO;
import fr.zenberel.modules.runwaymap.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_GaleryCategDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate;
    private String rootUrl;

    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "http://cms3.vendor.example:8080/portal/api";
        // Clearing first removes the default converters, so responses are decoded only by the
        // custom Jackson converter added next.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<List<GaleryCategDTO>> getRunwayMap(Long sourceId) {
        Map<String, Object> urlVariables = new HashMap<>();
        urlVariables.put("sourceId", sourceId);
        // exchange expands {sourceId} from the map, so sourceId 42 becomes
        // .../modulerunawaymap/42. A concrete class is passed as the response type because a
        // parameterized type such as ResultDTO<List<GaleryCategDTO>> has no class literal.
        return restTemplate.exchange((this.rootUrl + "/modulerunawaymap/{sourceId}"), HttpMethod.GET, null, ResultDTO_List_GaleryCategDTO.class, urlVariables).getBody();
    }

}
