/*
 * Subclass used for injection. Each getInstance_ call makes a new redirector; it has no fields to
 * fill, so rebind only stores the new context.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

public final class DataRedirector_
    extends DataRedirector
{

    private Context context_;

    private DataRedirector_(Context context) {
        context_ = context;
        init_();
    }

    public static DataRedirector_ getInstance_(Context context) {
        return new DataRedirector_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
