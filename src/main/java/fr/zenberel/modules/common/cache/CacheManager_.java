package fr.zenberel.modules.common.cache;

import android.content.Context;

/**
 * Each call to getInstance_ builds a new manager; they share only the cache directory.
 */
public final class CacheManager_
    extends CacheManager
{

    private Context context_;

    private CacheManager_(Context context) {
        context_ = context;
        init_();
    }

    public static CacheManager_ getInstance_(Context context) {
        return new CacheManager_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
