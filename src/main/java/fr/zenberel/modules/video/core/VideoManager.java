package fr.zenberel.modules.video.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.video.core.model.Item;
import fr.zenberel.modules.video.core.rest.RestClientProxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The videos and playlists of a channel, from the CMS, and their thumbnails.
 */
@EBean
public class VideoManager {

    private static final String CACHE_KEY_ITEMS = "ModuleVideo_%s_%s";

    private static final int TIMEOUT_MS = 15000;

    @Bean
    RestClientProxy restClient;

    @Bean
    CacheManager cacheManager;

    /**
     * Fetches in the background the channel's playlists, or its videos, and gives them to the
     * callback (on the background thread).
     */
    public void retrieveItems(final String channelId, boolean playlists, CacheManager.CacheCallback<VideoFetchedEvent> callback) {
        final String type = playlists ? "playlists" : "videos";
        cacheManager.execute(String.format(CACHE_KEY_ITEMS, channelId, type), CacheStrategy.ASYNC, VideoFetchedEvent.class,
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

    /**
     * Downloads and decodes an image (blocking); null when it is not an image.
     */
    public Bitmap downloadImage(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
