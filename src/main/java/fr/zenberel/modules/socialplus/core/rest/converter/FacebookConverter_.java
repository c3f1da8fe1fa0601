/*
 * Subclass that binds a FacebookConverter to a Context. getInstance_ builds a new object on each
 * call, and rebind replaces the Context before rerunning the empty init_.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class FacebookConverter_
    extends FacebookConverter
{

    private Context context_;

    private FacebookConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static FacebookConverter_ getInstance_(Context context) {
        return new FacebookConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
