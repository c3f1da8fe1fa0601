/*
 * Subclass that copies the context it is given into the root context field. getInstance_ builds a
 * new instance on every call, and rebind replaces the context and assigns it again.
 */
package fr.zenberel.app.dashboard;

import android.content.Context;

public final class DashboardAdapter_
    extends DashboardAdapter
{

    private Context context_;

    private DashboardAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static DashboardAdapter_ getInstance_(Context context) {
        return new DashboardAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
