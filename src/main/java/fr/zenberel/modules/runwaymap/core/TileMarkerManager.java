/*
 * Fetches the runway map's gallery categories through the shared cache manager, turning each
 * category's localized name into the user's language on the way. It downloads the HD map's zip
 * directly through the REST proxy. The source id set on the base manager picks both the cache key
 * and the server query, so setSourceId must come before retrieveCategories.
 */
package fr.zenberel.modules.runwaymap.core;

import fr.zenberel.modules.common.AbstractManager;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.runwaymap.core.event.TileMarkerFetchedEvent;
import fr.zenberel.modules.runwaymap.core.model.GaleryCateg;
import fr.zenberel.modules.runwaymap.core.rest.RestClientProxy;
import fr.zenberel.modules.runwaymap.core.rest.dto.GaleryCategDTO;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The runway map's gallery categories and the zip of its HD map.
 */
@EBean
public class TileMarkerManager extends AbstractManager {

    /**
     * One cache entry per source: with source id 12 the key becomes ModuleRunwayMap_12_categories.
     */
    private static final String CACHE_KEY_CATEGS = "ModuleRunwayMap_%d_categories";

    @Bean
    RestClientProxy restClientProxy;

    @Bean
    CacheManager cacheManager;

    public void retrieveCategories(CacheStrategy cacheStrategy, CacheManager.CacheCallback<TileMarkerFetchedEvent> callback) {
        cacheManager.execute(String.format(CACHE_KEY_CATEGS, getSourceId()), cacheStrategy, TileMarkerFetchedEvent.class, new CacheManager.AsyncExecutor<TileMarkerFetchedEvent>() {
            @Override
            public TileMarkerFetchedEvent execute() throws Exception {
                ArrayList<GaleryCateg> categs = new ArrayList<>();
                // Runs inside the cache manager's async step; a RestException from the proxy
                // propagates out of execute.
                for (GaleryCategDTO dto : restClientProxy.getRunwayMap(getSourceId())) {
                    categs.add(new GaleryCateg(languageHelper.getText(dto.getName()), dto.getMarkers()));
                }
                return new TileMarkerFetchedEvent(categs);
            }
        }, callback);
    }

    /**
     * The HD map's zip, downloaded now (blocking).
     */
    public byte[] downloadHDMap() {
        return restClientProxy.getZip();
    }
}
