/*
 * Subclass used for injection. Each getInstance_ call makes a new helper; with no injected fields,
 * init_ is empty and rebind only replaces the stored context.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

public final class AnalyticsHelper_
    extends AnalyticsHelper
{

    private Context context_;

    private AnalyticsHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static AnalyticsHelper_ getInstance_(Context context) {
        return new AnalyticsHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
