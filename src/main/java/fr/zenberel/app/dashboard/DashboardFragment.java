/*
 * Shows the dashboard. After injection, the adapter gets the application's menu entries. Once the
 * views exist, the fragment fills the grid and fetches the count of push messages in the
 * background, and pull-to-refresh repeats both steps. The count is kept in a volatile field shared
 * between the background fetch and the UI thread. It reaches the notification menu item through
 * initNotificationIcon, which both the end of the fetch and the creation of the options menu call,
 * so it runs whichever of the two finishes last. A tap on a tile goes to MainActivity.openEntry.
 */
package fr.zenberel.app.dashboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import fr.zenberel.app.AbstractApplication;
import fr.zenberel.app.MainActivity;
import fr.zenberel.app.R;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.notification.core.NotificationManager;
import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.common.utils.ShowcaseUtils;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The app's first screen: a tile or a widget per conf entry, pulled to reload, and the number of
 * push messages on the notification item.
 */
@EFragment(resName = "fragment_dashboard")
@OptionsMenu(resName = "menu_notification")
public class DashboardFragment extends AbstractModuleFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "DashboardFragment";

    @Bean
    DashboardAdapter dashboardAdapter;

    @Bean
    NotificationManager notificationManager;

    @Bean
    ShowcaseUtils showcaseUtils;

    @ViewById
    ScrollView dashboardContainer;

    @ViewById
    SwipeRefreshLayout swipeLayout;

    @ViewById
    DashboardView dashboardGrid;

    @OptionsMenuItem
    MenuItem menuNotification;

    /** The number of push messages, null until fetched. */
    private volatile Integer pushMessagesCount;

    /**
     * Runs before any view exists. The entries are set only here, so a refresh rebuilds the tiles
     * from the same entries.
     */
    @AfterInject
    void configureAdapter() {
        dashboardAdapter.setEntries(((AbstractApplication) getActivity().getApplication()).getMenuEntries());
    }

    @AfterViews
    void configureViews() {
        swipeLayout.setOnRefreshListener(this);
        dashboardAdapter.fill(dashboardGrid, this);
        loadNewPushMessages();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void onRefresh() {
        // Rebuilds every tile; each widget is posted again to load its content.
        dashboardAdapter.fill(dashboardGrid, this);
        loadNewPushMessages();
        // The spinner stops at once rather than when loading ends, because the push fetch runs on
        // its own in the background.
        setRefreshingState(false);
    }

    /**
     * A tap on a tile opens its entry, as the menu does.
     */
    @Override
    public void onClick(View tile) {
        ((MainActivity) getActivity()).openEntry((ConfigArgs) tile.getTag());
    }

    @UiThread
    public void setRefreshingState(boolean isRefreshing) {
        // swipeLayout is null until the views are bound.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        initNotificationIcon();
    }

    /**
     * REUSE runs the body directly when already on the UI thread, and posts it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void initNotificationIcon() {
        // The menu item exists only once the options menu is built, and the count only once a
        // fetch has succeeded; the title changes only when both are there. isAdded guards
        // getString after the fragment is detached.
        if (menuNotification != null && pushMessagesCount != null && isAdded()) {
            menuNotification.setTitle(getString(R.string.notification_count, pushMessagesCount));
        }
    }

    @Background
    public void loadNewPushMessages() {
        try {
            List<PushMessageDTO> messages = notificationManager.getPushMessages();
            // A null list counts as 0 messages.
            pushMessagesCount = messages == null ? 0 : messages.size();
        } catch (RestException e) {
            // On failure the count keeps its earlier value, which is null before any success, so
            // the title stays as it was.
            Log.w(TAG, "no push messages", e);
        }
        // Called on both paths; it is a no-op until a count exists.
        initNotificationIcon();
    }
}
