/*
 * Each getInstance_ call makes a new empty helper. With no fields to inject, init_ does nothing
 * and rebind just stores the given context.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

public final class DateHelper_
    extends DateHelper
{

    private Context context_;

    private DateHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DateHelper_ getInstance_(Context context) {
        return new DateHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
