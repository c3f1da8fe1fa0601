package fr.zenberel.modules.common.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a dashboard widget.
 */
public class BaseWidgetView extends FrameLayout {

    public BaseWidgetView(Context context) {
        super(context);
    }
}
