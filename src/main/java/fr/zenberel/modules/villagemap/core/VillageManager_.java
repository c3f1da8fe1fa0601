/*
 * Lazily creates the one VillageManager_ from the application context and fills its dependencies
 * from their own getInstance_ factories.
 */
package fr.zenberel.modules.villagemap.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.villagemap.core.rest.RestClientProxy_;
import fr.zenberel.modules.villagemap.core.rest.converter.VillageMapConverter_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VillageManager_
    extends VillageManager
{

    private Context context_;
    private static VillageManager_ instance_;

    private VillageManager_(Context context) {
        context_ = context;
    }

    public static VillageManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active notifier is set to null during construction and restored afterwards, so
            // building the singleton does not register with a view being built.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so the long-lived singleton does not keep the
            // passed Activity or other short-lived context.
            instance_ = new VillageManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // All dependencies are assigned here, so they are set before the first getInstance_ call
        // returns.
        languageHelper = LanguageHelper_.getInstance_(context_);
        restClient = RestClientProxy_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
        villageMapConverter = VillageMapConverter_.getInstance_(context_);
    }

}
