/*
 * Prepares one dashboard tile per menu entry. setEntries keeps, for each entry, a WidgetHolder and
 * the widget adapter its module's factory offers, or null. fill turns those two lists into grid
 * tiles: the module's widget when one is given, otherwise a plain text tile with the entry's
 * title. Every tile is tagged with its entry so that one shared click listener knows what to open.
 * setEntries must run before fill.
 */
package fr.zenberel.app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fr.zenberel.app.AbstractApplication;
import fr.zenberel.app.R;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.common.widget.BaseWidgetView;
import fr.zenberel.modules.common.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The dashboard's tiles, one per conf entry: the widget of the entry's module where its factory
 * gives one, else a plain tile with the entry's title.
 */
@EBean
public class DashboardAdapter {

    @RootContext
    Context context;

    /**
     * Index-aligned with widgetAdapters: entry i has its holder at i and its widget adapter, or
     * null, at i.
     */
    private final List<WidgetHolder> holders = new ArrayList<WidgetHolder>();

    private final List<BaseWidgetAdapter> widgetAdapters = new ArrayList<BaseWidgetAdapter>();

    public void setEntries(List<ConfigArgs> entries) {
        holders.clear();
        widgetAdapters.clear();
        // Depends on the application class being an AbstractApplication, which is where the
        // factories are found.
        AbstractApplication application = (AbstractApplication) context.getApplicationContext();
        for (ConfigArgs entry : entries) {
            BaseModuleFactory factory = application.getFactory(entry.getModule());
            holders.add(new WidgetHolder(entry));
            // A null is stored for a module without a factory, which keeps both lists the same
            // length and aligned.
            widgetAdapters.add(factory == null ? null : factory.buildDynamicWidgetAdapter(context, entry));
        }
    }

    /**
     * Puts the tiles in the grid anew, each tagged with its entry and tapped through the listener;
     * each widget loads its content once laid out.
     */
    public void fill(DashboardView grid, View.OnClickListener listener) {
        // Cleared first, so calling fill again on refresh rebuilds the tiles instead of adding
        // duplicates.
        grid.removeAllViews();
        for (int i = 0; i < holders.size(); i++) {
            final WidgetHolder holder = holders.get(i);
            final BaseWidgetAdapter widgetAdapter = widgetAdapters.get(i);
            // Even when a widget adapter exists, it may return no view; that case falls through to
            // a plain tile.
            BaseWidgetView widget = widgetAdapter == null ? null : widgetAdapter.getView(grid, holder);
            View tile = widget;
            if (widget == null) {
                TextView plainTile = (TextView) LayoutInflater.from(context).inflate(R.layout.dashboard_tile, grid, false);
                plainTile.setText(holder.getConfigArgs().getTitle());
                tile = plainTile;
            }
            tile.setTag(holder.getConfigArgs());
            tile.setOnClickListener(listener);
            // true makes the tile span the full width and use the widget height.
            grid.addTile(tile, widget != null);
            if (widget != null) {
                // Posted so the call runs after the widget is attached and laid out.
                // onLayoutFinished is handed the same holder the view was built from.
                widget.post(new Runnable() {
                    @Override
                    public void run() {
                        widgetAdapter.onLayoutFinished(holder);
                    }
                });
            }
        }
    }
}
