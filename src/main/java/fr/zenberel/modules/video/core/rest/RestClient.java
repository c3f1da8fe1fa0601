package fr.zenberel.modules.video.core.rest;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.video.core.model.Item;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://cms.example:8080/modules/api", converters = {
        CustomJacksonHttpMessageConverter.class })
public interface RestClient {

    RestTemplate getRestTemplate();

    /** The items of a channel: its "videos" or its "playlists". */
    @Get("/modulevideo/{channelId}/{type}")
    ResultDTO<List<Item>> getItems(String channelId, String type);

    /** The infos of a playlist, its thumbnail included. */
    @Get("/modulevideo/playlist/{playlistId}")
    ResultDTO<Item> getPlaylist(String playlistId);
}
