/*
 * Subclass used for injection. Each getInstance_ call makes a new factory, whose parent
 * constructor already sets both time limits. init_ has no fields to fill, so rebind only swaps the
 * stored context.
 */
package fr.zenberel.modules.common.rest.request;

import android.content.Context;

public final class BaseHttpRequestFactory_
    extends BaseHttpRequestFactory
{

    private Context context_;

    private BaseHttpRequestFactory_(Context context) {
        context_ = context;
        init_();
    }

    public static BaseHttpRequestFactory_ getInstance_(Context context) {
        return new BaseHttpRequestFactory_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
