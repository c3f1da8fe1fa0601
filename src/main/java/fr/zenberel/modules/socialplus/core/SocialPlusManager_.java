/*
 * Builds a SocialPlusManager whose inherited dependencies are each obtained from one Android
 * Context: the language helper, cache manager, REST client proxy and the Facebook, Instagram and
 * Twitter converters. The constructor and rebind both store the context first and then run init_,
 * which assigns every one of those fields.
 */
package fr.zenberel.modules.socialplus.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.socialplus.core.rest.RestClientProxy_;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookCommentsConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookPageConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramCommentsConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramUserConverter_;
import fr.zenberel.modules.socialplus.core.rest.converter.TwitterConverter_;

public final class SocialPlusManager_
    extends SocialPlusManager
{

    /**
     * The context passed to every dependency's getInstance_; rebind replaces it.
     */
    private Context context_;

    private SocialPlusManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Caches nothing, so each call builds a new manager and a new set of dependencies.
     */
    public static SocialPlusManager_ getInstance_(Context context) {
        return new SocialPlusManager_(context);
    }

    /**
     * Every getInstance_ call reads context_, so context_ has to be assigned before this runs, as
     * both the constructor and rebind do.
     */
    private void init_() {
        languageHelper = LanguageHelper_.getInstance_(context_);
        facebookConverter = FacebookConverter_.getInstance_(context_);
        instagramCommentsConverter = InstagramCommentsConverter_.getInstance_(context_);
        instagramConverter = InstagramConverter_.getInstance_(context_);
        twitterConverter = TwitterConverter_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
        instagramUserConverter = InstagramUserConverter_.getInstance_(context_);
        facebookPageConverter = FacebookPageConverter_.getInstance_(context_);
        // The field gets the proxy, and the proxy builds its own RestClient_ while it initialises.
        restClient = RestClientProxy_.getInstance_(context_);
        facebookCommentsConverter = FacebookCommentsConverter_.getInstance_(context_);
    }

    /**
     * Swaps the context and runs init_ again, so every field assigned there is replaced by a
     * dependency obtained from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
