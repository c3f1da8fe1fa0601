/*
 * Wires a TileManager to its collaborators for a given Android Context. Construction and rebind
 * both call init_, which fills the inherited languageHelper, converter, restClientProxy and
 * cacheManager fields from each helper's getInstance_ factory using the stored context.
 */
package fr.zenberel.modules.tilemap.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.tilemap.core.rest.RestClientProxy_;
import fr.zenberel.modules.tilemap.core.rest.converter.Converter_;

public final class TileManager_
    extends TileManager
{

    private Context context_;

    private TileManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance and runs init_, so the returned object has all four
     * collaborators set.
     */
    public static TileManager_ getInstance_(Context context) {
        return new TileManager_(context);
    }

    private void init_() {
        languageHelper = LanguageHelper_.getInstance_(context_);
        converter = Converter_.getInstance_(context_);
        restClientProxy = RestClientProxy_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
    }

    /**
     * Swaps the stored context and re-runs init_, so every collaborator is fetched again for the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
