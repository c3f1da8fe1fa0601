/*
 * Checks the dashboard that startApp leaves in the content frame. It expects one tile per menu
 * conf entry, each tagged with its entry: a widget view when the entry's module factory builds a
 * dynamic widget adapter, and a plain title text otherwise. It also checks the notification item's
 * count, read from the served push-message file, that a tile tap opens the same screen as the
 * menu, and that pull-to-refresh rebuilds every tile and clears the refreshing state. Each test
 * starts a fresh app and sets the activity field that factory() reads.
 */
package fr.zenberel.app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import fr.zenberel.app.AbstractApplication;
import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetView;
import fr.zenberel.modules.villagemap.ui.VillageMapFragment_;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Set by start(), and factory() reads it, so start() must run first in each test.
     */
    private MainActivity activity;

    private DashboardFragment_ start() {
        activity = TestSupport.startApp();
        // The dashboard is the screen shown right after start-up; the cast fails if another screen
        // is in the content frame.
        return (DashboardFragment_) TestSupport.shown(activity);
    }

    private BaseModuleFactory factory(ConfigArgs entry) {
        // Asks the application for the same factory the dashboard asked, so the test can predict
        // which tiles become widgets.
        return ((AbstractApplication) activity.getApplication()).getFactory(entry.getModule());
    }

    @Test
    public void showsATilePerConfEntryAndTheStandInsMessageCount() throws Exception {
        DashboardFragment_ dashboard = start();
        List<ConfigArgs> entries = TestSupport.entries(activity);
        assertEquals(entries.size(), dashboard.dashboardGrid.getChildCount());
        int widgets = 0;
        for (int i = 0; i < entries.size(); i++) {
            ConfigArgs entry = entries.get(i);
            View tile = dashboard.dashboardGrid.getChildAt(i);
            assertSame(entry, tile.getTag());
            // An adapter is built here only to learn whether the factory offers one; only null
            // versus non-null matters.
            if (factory(entry).buildDynamicWidgetAdapter(activity, entry) == null) {
                // No widget from the factory: a plain tile with the entry's title.
                assertEquals(entry.getTitle(), ((TextView) tile).getText().toString());
            } else {
                assertTrue(tile instanceof BaseWidgetView);
                widgets++;
            }
        }
        // Both kinds must appear, so the served conf has to keep at least one widget entry and at
        // least one plain entry.
        assertTrue(widgets > 0 && widgets < entries.size());

        // The count comes from the file the server serves, so editing that file's data array
        // changes the expected title: three items give Messages (3).
        int messages = TestSupport.dataItems("content/api/pushmessages/3.json");
        assertEquals("Messages (" + messages + ")", dashboard.menuNotification.getTitle().toString());
    }

    @Test
    public void aTapOnATileOpensItsModuleAsTheMenuDoes() {
        DashboardFragment_ dashboard = start();
        ConfigArgs entry = TestSupport.entries(activity).get(0);
        // Entry 0 of the served conf is expected to be the village map module, and the opened
        // fragment's arguments must carry its source id and title.
        dashboard.dashboardGrid.getChildAt(0).performClick();
        Fragment shown = TestSupport.shown(activity);
        assertEquals(VillageMapFragment_.class, shown.getClass());
        assertEquals(entry.getSourceId(), shown.getArguments().getSerializable("sourceIdArg"));
        assertEquals(entry.getTitle(), shown.getArguments().getString("moduleTitleArg"));
    }

    @Test
    public void pullingToRefreshRebuildsTheTilesAndEnds() {
        DashboardFragment_ dashboard = start();
        View before = dashboard.dashboardGrid.getChildAt(0);
        // Turned on by hand so that the assertion below proves onRefresh turned it off, rather
        // than it never being on.
        dashboard.swipeLayout.setRefreshing(true);

        dashboard.onRefresh();
        TestSupport.idle();

        assertFalse(dashboard.swipeLayout.isRefreshing());
        assertEquals(TestSupport.entries(activity).size(), dashboard.dashboardGrid.getChildCount());
        // A different view at index 0 shows that the grid was rebuilt, not merely kept.
        assertNotSame(before, dashboard.dashboardGrid.getChildAt(0));
    }
}
