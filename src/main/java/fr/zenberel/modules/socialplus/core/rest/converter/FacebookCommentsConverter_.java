/*
 * Subclass that binds a FacebookCommentsConverter to an Android Context. Each getInstance_ call
 * constructs a new object. rebind swaps the stored Context and then reruns init_, which does
 * nothing.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import android.content.Context;

public final class FacebookCommentsConverter_
    extends FacebookCommentsConverter
{

    private Context context_;

    private FacebookCommentsConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static FacebookCommentsConverter_ getInstance_(Context context) {
        return new FacebookCommentsConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
