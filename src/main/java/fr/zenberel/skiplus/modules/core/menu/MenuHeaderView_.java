/*
 * Extends MenuHeaderView so that the sliding-menu header layout is inflated into the view itself
 * and four of its child views are bound to fields before `initViews` runs. Each constructor calls
 * `init_`, which registers the view as a listener on its own notifier. `onFinishInflate` then
 * inflates the layout once and fires that notifier, which calls back into `onViewChanged`. The
 * `build` factories call `onFinishInflate` by hand, because Android only calls it after inflating
 * a view from XML.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zenberel.skiplus.modules.core.R;

public final class MenuHeaderView_
    extends MenuHeaderView
    implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Guards against a second `onFinishInflate` call, which would inflate the layout again, add
     * duplicate children and rebind the fields.
     */
    private boolean alreadyInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public MenuHeaderView_(android.content.Context context) {
        super(context);
        init_();
    }

    public MenuHeaderView_(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuHeaderView_(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MenuHeaderView build(android.content.Context context) {
        MenuHeaderView_ instance = new MenuHeaderView_(context);
        // A view built in code gets no `onFinishInflate` from the system, so without this call the
        // header would stay empty and its fields null.
        instance.onFinishInflate();
        return instance;
    }

    public static MenuHeaderView build(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        MenuHeaderView_ instance = new MenuHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static MenuHeaderView build(android.content.Context context, android.util.AttributeSet attrs) {
        MenuHeaderView_ instance = new MenuHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing `this` as the root attaches the layout's children directly under this view.
            android.view.View.inflate(getContext(), R.layout.skiplus_component_slidingmenu_header, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById); // View.findViewById is final and generic since API 26, so this class cannot implement HasViews
        }
        // Runs after the fields are bound and `initViews` has run.
        super.onFinishInflate();
    }

    private void init_() {
        // `replaceNotifier` swaps the shared current notifier and returns the old one, so
        // `registerOnViewChangedListener` lands on this view's own notifier. Restoring the old one
        // afterwards leaves the shared notifier as it was for any view built next.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup returns null if the inflated layout lacks that id, and the field then stays
        // null when `initViews` runs.
        imageStation = ((ImageView) hasViews.findViewById(R.id.imageStation));
        byStationName = ((TextView) hasViews.findViewById(R.id.byStationName));
        backToApplicationLayout = ((RelativeLayout) hasViews.findViewById(R.id.backToApplicationLayout));
        logoImage = ((ImageView) hasViews.findViewById(R.id.logoImage));
        initViews();
    }

}
