/*
 * Creates a new manager on each getInstance_ call and fills its language helper, REST proxy and
 * cache manager by calling their getInstance_ with the stored context. rebind stores a new context
 * and assigns all three again.
 */
package fr.zenberel.modules.runwaymap.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.runwaymap.core.rest.RestClientProxy_;

public final class TileMarkerManager_
    extends TileMarkerManager
{

    private Context context_;

    private TileMarkerManager_(Context context) {
        context_ = context;
        init_();
    }

    public static TileMarkerManager_ getInstance_(Context context) {
        return new TileMarkerManager_(context);
    }

    private void init_() {
        languageHelper = LanguageHelper_.getInstance_(context_);
        restClientProxy = RestClientProxy_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
