/*
 * Builds a new language helper on each getInstance_ call and keeps the given context, which rebind
 * replaces; init_ sets up no fields.
 */
package fr.zenberel.modules.common.language;

import android.content.Context;

public final class LanguageHelper_
    extends LanguageHelper
{

    private Context context_;

    private LanguageHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static LanguageHelper_ getInstance_(Context context) {
        return new LanguageHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
