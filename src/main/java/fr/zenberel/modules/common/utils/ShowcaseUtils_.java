/*
 * Each getInstance_ call returns a new instance. Nothing needs injecting, so init_ is empty and
 * rebind only records the context it is given.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

public final class ShowcaseUtils_
    extends ShowcaseUtils
{

    private Context context_;

    private ShowcaseUtils_(Context context) {
        context_ = context;
        init_();
    }

    public static ShowcaseUtils_ getInstance_(Context context) {
        return new ShowcaseUtils_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
