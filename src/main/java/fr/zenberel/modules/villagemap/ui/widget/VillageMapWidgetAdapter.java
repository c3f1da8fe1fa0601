/*
 * Widget adapter for the village map, built on BaseWidgetAdapter. It returns no widget view and
 * does nothing when layout finishes. @EBean lets AndroidAnnotations create it through
 * VillageMapWidgetAdapter_ with a Context.
 */
package fr.zenberel.modules.villagemap.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.common.widget.BaseWidgetView;
import fr.zenberel.modules.common.widget.WidgetHolder;

import org.androidannotations.annotations.EBean;

@EBean
public class VillageMapWidgetAdapter extends BaseWidgetAdapter {

    public VillageMapWidgetAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseWidgetView getView(ViewGroup parent, WidgetHolder holder) {
        return null;
    }

    @Override
    public void onLayoutFinished(WidgetHolder holder) {

    }
}
