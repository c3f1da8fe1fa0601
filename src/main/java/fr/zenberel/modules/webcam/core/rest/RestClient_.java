/*
 * Implements RestClient on Spring's RestTemplate. Each instance owns one template. getWebcams
 * places sourceID into the URL path, sends a GET with no request entity, and returns the decoded
 * response body.
 */
package fr.zenberel.modules.webcam.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.common.webcam.core.rest.dto.WebcamItemDTO;
import fr.zenberel.modules.webcam.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_WebcamItemDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
        implements RestClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    /**
     * Holds the same root URL as BuildConfig.ZENBEREL_ROOT_URL as a literal, so changing one does
     * not change the other.
     */
    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "http://cms.example:8080/cms/api";
        // Clearing first removes RestTemplate's default converters, so every response is read only
        // by the custom Jackson converter added next.
        this.restTemplate.getMessageConverters().clear();
        this.restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<List<WebcamItemDTO>> getWebcams(Long sourceID) {
        // The map key must match the {sourceID} placeholder exactly, or the template cannot expand
        // the path.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sourceID", sourceID);
        // Passing the concrete type ResultDTO_List_WebcamItemDTO as the response class gives the
        // converter the full generic type, which ResultDTO.class alone cannot express.
        return restTemplate
                .exchange(rootUrl.concat("/modulewebcam/{sourceID}"), HttpMethod.GET, null, ResultDTO_List_WebcamItemDTO.class, urlVariables)
                .getBody();
    }


}
