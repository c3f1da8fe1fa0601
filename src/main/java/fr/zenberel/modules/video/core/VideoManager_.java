/*
 * Builds a VideoManager for a Context and wires its dependencies: init_ creates a RestClientProxy_
 * and a CacheManager_ from the stored context, and rebind swaps the context and creates both
 * again.
 */
package fr.zenberel.modules.video.core;

import android.content.Context;

import fr.zenberel.modules.common.cache.CacheManager_;
import fr.zenberel.modules.video.core.rest.RestClientProxy_;

public final class VideoManager_
    extends VideoManager
{

    private Context context_;

    private VideoManager_(Context context) {
        context_ = context;
        init_();
    }

    public static VideoManager_ getInstance_(Context context) {
        return new VideoManager_(context);
    }

    private void init_() {
        restClient = RestClientProxy_.getInstance_(context_);
        cacheManager = CacheManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
