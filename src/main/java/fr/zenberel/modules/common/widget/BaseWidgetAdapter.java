package fr.zenberel.modules.common.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes the dashboard widget of a module entry.
 */
public abstract class BaseWidgetAdapter {

    protected Context context;

    public BaseWidgetAdapter(Context context) {
        this.context = context;
    }

    /**
     * The widget's view, or null when there is none to show.
     */
    public abstract BaseWidgetView getView(ViewGroup parent, WidgetHolder holder);

    /**
     * Called once the widget's view is laid out.
     */
    public abstract void onLayoutFinished(WidgetHolder holder);
}
