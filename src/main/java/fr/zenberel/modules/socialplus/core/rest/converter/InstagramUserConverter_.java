/*
 * Subclass that binds an InstagramUserConverter to a Context. getInstance_ builds a new object on
 * each call, and rebind replaces the Context before rerunning the empty init_ step.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class InstagramUserConverter_
    extends InstagramUserConverter
{

    private Context context_;

    private InstagramUserConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static InstagramUserConverter_ getInstance_(Context context) {
        return new InstagramUserConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
