/*
 * Subclass that binds a FacebookPageConverter to a Context. getInstance_ builds a new object on
 * each call, and rebind replaces the Context before rerunning the empty init_ step.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class FacebookPageConverter_
    extends FacebookPageConverter
{

    private Context context_;

    private FacebookPageConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static FacebookPageConverter_ getInstance_(Context context) {
        return new FacebookPageConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
