/*
 * Wraps the video RestClient's two calls, a channel's items and a playlist's infos, in
 * RestExecutors run by the inherited execute. Each returns only the data of the ResultDTO and is
 * declared to throw RestException.
 */
package fr.zenberel.modules.video.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.video.core.model.Item;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    /**
     * Gives the base class the RestClient's own RestTemplate.
     */
    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    /**
     * type goes into the URL path unchanged; VideoManager passes either "videos" or "playlists".
     */
    public List<Item> getItems(final String channelId, final String type) throws RestException {
        return execute(new RestExecutor<List<Item>>() {
            @Override
            public ResultDTO<List<Item>> execute() {
                return restClient.getItems(channelId, type);
            }
        }).getData();
    }

    /**
     * This call blocks. VideoWidgetAdapter makes it from its background loadImage, once per
     * playlist shown.
     */
    public Item getPlaylist(final String playlistId) throws RestException {
        return execute(new RestExecutor<Item>() {
            @Override
            public ResultDTO<Item> execute() {
                return restClient.getPlaylist(playlistId);
            }
        }).getData();
    }
}
