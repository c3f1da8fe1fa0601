/*
 * Lays out the dashboard's tiles in a GridLayout. Each tile gets column weight 1 and zero width,
 * so the columns share the width evenly. A widget spans every column and uses the taller widget
 * height.
 */
package fr.zenberel.app.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import fr.zenberel.app.R;

/**
 * The dashboard's grid of tiles: a plain tile takes one column, a widget the whole width.
 */
public class DashboardView extends GridLayout {

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTile(View tile, boolean widget) {
        // An undefined row lets GridLayout place the tile in the next free cell. For a widget, the
        // column span equals the column count; for example, with 2 columns it spans 2, while a
        // plain tile spans 1.
        LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, widget ? getColumnCount() : 1, 1f));
        // Zero width, so the width comes only from the column weight.
        params.width = 0;
        params.height = getResources().getDimensionPixelSize(widget ? R.dimen.dashboard_widget_height : R.dimen.dashboard_tile_height);
        int margin = getResources().getDimensionPixelSize(R.dimen.dashboard_tile_margin);
        params.setMargins(margin, margin, margin, margin);
        addView(tile, params);
    }
}
