/*
 * Builds a ModuleSuperAdapter bound to an Android Context: getInstance_ and rebind both store the
 * context and run init_, which copies it into the inherited context field.
 */
package fr.zenberel.modules.supermodule.ui.adapter;

import android.content.Context;

public final class ModuleSuperAdapter_
    extends ModuleSuperAdapter
{

    private Context context_;

    private ModuleSuperAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ModuleSuperAdapter_ getInstance_(Context context) {
        return new ModuleSuperAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
