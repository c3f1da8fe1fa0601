/*
 * Subclass that binds a TwitterConverter to a Context. getInstance_ builds a new object on each
 * call, and rebind replaces the Context before rerunning the empty init_.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class TwitterConverter_
    extends TwitterConverter
{

    private Context context_;

    private TwitterConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static TwitterConverter_ getInstance_(Context context) {
        return new TwitterConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
