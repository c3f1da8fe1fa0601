/*
 * Subclass that fills the injected fields from a context. Each getInstance_ call builds a new
 * interceptor, and rebind points it at another context and builds a fresh language helper from
 * that context.
 */
package fr.zenberel.modules.common.rest.interceptor;

import android.content.Context;

import fr.zenberel.modules.common.language.LanguageHelper_;

public final class CommonHeadersInterceptor_
    extends CommonHeadersInterceptor
{

    private Context context_;

    private CommonHeadersInterceptor_(Context context) {
        context_ = context;
        init_();
    }

    public static CommonHeadersInterceptor_ getInstance_(Context context) {
        return new CommonHeadersInterceptor_(context);
    }

    private void init_() {
        context = context_;
        languageHelper = LanguageHelper_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
