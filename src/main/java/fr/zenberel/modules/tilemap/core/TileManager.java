/*
 * Loads a tiled photo's map data and path nodes through the shared CacheManager. The cache key
 * holds the source id. When the cache asks for data, the REST proxy fetches the DTO and the
 * Converter turns it into a TileInfoFetchedEvent with labels in the user's language. The key and
 * the request both read getSourceId, so callers set the source id first, as TileMapFragment does.
 */
package fr.zenberel.modules.tilemap.core;

import fr.zenberel.modules.common.AbstractManager;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.tilemap.core.event.TileInfoFetchedEvent;
import fr.zenberel.modules.tilemap.core.rest.RestClientProxy;
import fr.zenberel.modules.tilemap.core.rest.converter.Converter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The map data and path nodes of a tiled photo, from the CMS.
 */
@EBean
public class TileManager extends AbstractManager {

    /**
     * %d takes the source id, so each source gets its own cache entry; for example, source 12
     * gives ModuleTileMap_12_tileInfo.
     */
    private static final String CACHE_KEY_TILE_INFO = "ModuleTileMap_%d_tileInfo";

    @Bean
    Converter converter;

    @Bean
    RestClientProxy restClientProxy;

    @Bean
    CacheManager cacheManager;

    public void retrieveTileInfo(CacheStrategy cacheStrategy, CacheManager.CacheCallback<TileInfoFetchedEvent> callback) {
        cacheManager.execute(String.format(CACHE_KEY_TILE_INFO, getSourceId()), cacheStrategy, TileInfoFetchedEvent.class, new CacheManager.AsyncExecutor<TileInfoFetchedEvent>() {
            @Override
            public TileInfoFetchedEvent execute() throws Exception {
                // Runs when the cache strategy calls for fresh data, and reads the source id again
                // at that moment.
                return converter.fromDTO(restClientProxy.getTileInfo(getSourceId()), languageHelper);
            }
        }, callback);
    }
}
