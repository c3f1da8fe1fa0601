/*
 * Implements the search contract with one RestTemplate built at construction; search joins the
 * root URL with the path template, expands the placeholders from a name map and returns the
 * decoded reply body.
 */
package fr.zenberel.app.search.core.rest;

import android.content.Context;

import fr.zenberel.app.search.core.rest.dto.SearchItemDTO;
import fr.zenberel.app.search.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_SearchItemDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements fr.zenberel.app.search.core.rest.RestClient
{

    private RestTemplate restTemplate;
    private String rootUrl = "http://cms.example:8080/content/api";

    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        // Clearing the default converters first leaves the custom Jackson converter as the only
        // one, so every reply is read by it.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<List<SearchItemDTO>> search(Long sourceId, String query) {
        String url = rootUrl.concat("/search/{sourceId}/?search={query}");
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("query", query);
        urlVariables.put("sourceId", sourceId);
        // A null request entity sends a GET with no body, and only the response body is returned,
        // so status and headers are dropped.
        return this.restTemplate.exchange(url, HttpMethod.GET, null, ResultDTO_List_SearchItemDTO.class, urlVariables).getBody();
    }

}
