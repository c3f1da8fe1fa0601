/*
 * Creates a MenuAdapter bound to a context; getInstance_ and rebind both store the context and
 * copy it, through init_, into the inherited context field.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.content.Context;

public final class MenuAdapter_
    extends MenuAdapter
{

    private Context context_;

    private MenuAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MenuAdapter_ getInstance_(Context context) {
        return new MenuAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
