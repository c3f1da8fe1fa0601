package fr.zenberel.modules.video.core;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.video.core.model.Item;
import fr.zenberel.modules.video.core.rest.RestClientProxy;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The videos and playlists of a channel, from the CMS.
 */
@EBean
public class VideoManager {

    private static final String CACHE_KEY_ITEMS = "ModuleVideo_%s_%s";

    @Bean
    RestClientProxy restClient;

    @Bean
    CacheManager cacheManager;

    /**
     * Gives the callback (on the background thread) the stored copy of the channel's playlists, or
     * of its videos, if any, then fetches them in the background.
     */
    public void retrieveItems(final String channelId, boolean playlists, CacheManager.CacheCallback<VideoFetchedEvent> callback) {
        final String type = playlists ? "playlists" : "videos";
        cacheManager.execute(String.format(CACHE_KEY_ITEMS, channelId, type), CacheStrategy.CACHE_THEN_ASYNC, VideoFetchedEvent.class,
                new CacheManager.AsyncExecutor<VideoFetchedEvent>() {
                    @Override
                    public VideoFetchedEvent execute() throws Exception {
                        return new VideoFetchedEvent(restClient.getItems(channelId, type));
                    }
                }, callback);
    }

    /**
     * The infos of a playlist, whose thumbnail is the playlist's image (blocking).
     */
    public Item getPlaylistInfos(String playlistId) throws RestException {
        return restClient.getPlaylist(playlistId);
    }
}
