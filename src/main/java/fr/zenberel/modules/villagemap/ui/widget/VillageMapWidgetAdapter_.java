/*
 * Creates VillageMapWidgetAdapter objects from a Context. getInstance_ returns a new object on
 * every call, and rebind swaps the stored context and reruns init_, which has no dependencies to
 * inject.
 */
package fr.zenberel.modules.villagemap.ui.widget;

import android.content.Context;

public final class VillageMapWidgetAdapter_
    extends VillageMapWidgetAdapter
{

    private Context context_;

    private VillageMapWidgetAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static VillageMapWidgetAdapter_ getInstance_(Context context) {
        return new VillageMapWidgetAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
