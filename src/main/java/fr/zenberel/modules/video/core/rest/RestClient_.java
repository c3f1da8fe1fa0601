/*
 * Implements RestClient with Spring's RestTemplate. Each method puts its path variables in a map,
 * appends the path to rootUrl, and issues a GET whose JSON body CustomJacksonHttpMessageConverter
 * reads into a ResultDTO subclass with a fixed type parameter. The Context passed to the
 * constructor is not kept.
 */
package fr.zenberel.modules.video.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.video.core.model.Item;
import fr.zenberel.modules.video.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_Item;
import fr.zenberel.modules.video.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_Item;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate = new RestTemplate();
    private String rootUrl = "http://cms.example:8080/modules/api";

    public RestClient_(Context context) {
        // The default converters are cleared, so responses are read only by the Jackson converter.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<List<Item>> getItems(String channelId, String type) {
        // RestTemplate fills {channelId} and {type} from this map by name; for example, channel
        // abc and type videos give rootUrl plus /modulevideo/abc/videos.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("channelId", channelId);
        urlVariables.put("type", type);
        // ResultDTO_List_Item stands in for ResultDTO<List<Item>>, which erasure cannot express as
        // a class literal, so that Jackson knows the list holds Item.
        return restTemplate.exchange(rootUrl.concat("/modulevideo/{channelId}/{type}"), HttpMethod.GET, null, ResultDTO_List_Item.class, urlVariables).getBody();
    }

    @Override
    public ResultDTO<Item> getPlaylist(String playlistId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("playlistId", playlistId);
        // The single path variable is filled the same way, and the body is read as a ResultDTO of
        // one Item.
        return restTemplate.exchange(rootUrl.concat("/modulevideo/playlist/{playlistId}"), HttpMethod.GET, null, ResultDTO_Item.class, urlVariables).getBody();
    }

}
