/*
 * Supplies VillageMapConverter instances tied to a Context. init_ has nothing to inject, so rebind
 * only replaces the stored context.
 */
package fr.zenberel.modules.villagemap.core.rest.converter;

import android.content.Context;

public final class VillageMapConverter_
    extends VillageMapConverter
{

    private Context context_;

    private VillageMapConverter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call returns a new instance.
     */
    public static VillageMapConverter_ getInstance_(Context context) {
        return new VillageMapConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
