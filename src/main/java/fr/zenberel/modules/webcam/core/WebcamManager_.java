/*
 * Creates WebcamManager objects and fills in their dependencies. The constructor stores the
 * context, and init_ sets languageHelper, cacheManager, webcamConverter and restClient from each
 * helper's getInstance_ using that context. getInstance_ builds a new manager on every call.
 * rebind replaces the context and repeats the same four lookups, so every field follows the new
 * context.
 */
package fr.zenberel.modules.webcam.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.webcam.core.rest.converter.WebcamConverter_;
import fr.zenberel.modules.webcam.core.rest.RestClientProxy_;

public final class WebcamManager_
    extends WebcamManager
{

    private Context context_;

    private WebcamManager_(Context context) {
        context_ = context;
        init_();
    }

    public static WebcamManager_ getInstance_(Context context) {
        return new WebcamManager_(context);
    }

    private void init_() {
        languageHelper = LanguageHelper_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
        webcamConverter = WebcamConverter_.getInstance_(context_);
        restClient = RestClientProxy_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
