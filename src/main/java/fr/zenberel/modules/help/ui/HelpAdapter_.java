/*
 * Builds a new adapter on each getInstance_ call and copies the given context into the adapter's
 * root context, which getView inflates rows with; rebind repeats that copy for a new context.
 */
package fr.zenberel.modules.help.ui;

import android.content.Context;

public final class HelpAdapter_
    extends HelpAdapter
{

    private Context context_;

    private HelpAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HelpAdapter_ getInstance_(Context context) {
        return new HelpAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
