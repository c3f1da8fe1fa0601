/*
 * Subclass that binds an InstagramCommentsConverter to an Android Context. Each getInstance_ call
 * constructs a new object. rebind swaps the stored Context and then reruns init_, which does
 * nothing.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class InstagramCommentsConverter_
    extends InstagramCommentsConverter
{

    private Context context_;

    private InstagramCommentsConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static InstagramCommentsConverter_ getInstance_(Context context) {
        return new InstagramCommentsConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
