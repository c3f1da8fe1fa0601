/*
 * Subclass of HelpManager that fills its language, REST, cache and converter fields from each
 * helper's getInstance_ using the stored context, both when built and on rebind.
 */
package fr.zenberel.modules.help.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.help.core.rest.RestClientProxy_;
import fr.zenberel.modules.help.core.rest.converter.Converter_;

public final class HelpManager_
    extends HelpManager
{

    private Context context_;

    private HelpManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a fresh manager, so a caller holding an older instance does not see a later
     * rebind.
     */
    public static HelpManager_ getInstance_(Context context) {
        return new HelpManager_(context);
    }

    private void init_() {
        languageHelper = LanguageHelper_.getInstance_(context_);
        restClientProxy = RestClientProxy_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
        converter = Converter_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
