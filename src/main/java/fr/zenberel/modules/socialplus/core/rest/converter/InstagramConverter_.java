/*
 * Subclass that binds an InstagramConverter to a Context. getInstance_ builds a new object on each
 * call, and rebind replaces the Context before rerunning the empty init_.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class InstagramConverter_
    extends InstagramConverter
{

    private Context context_;

    private InstagramConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static InstagramConverter_ getInstance_(Context context) {
        return new InstagramConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
