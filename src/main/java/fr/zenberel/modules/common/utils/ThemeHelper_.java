/*
 * Each getInstance_ call builds a fresh helper. There are no fields to inject, so init_ does
 * nothing and rebind only keeps the new context.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

public final class ThemeHelper_
    extends ThemeHelper
{

    private Context context_;

    private ThemeHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static ThemeHelper_ getInstance_(Context context) {
        return new ThemeHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
