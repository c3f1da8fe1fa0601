/*
 * Tests the Ski+ navigation drawer and the station detail screen, and provides the openRow and
 * text helpers that SkiPlusActivityTest also uses. The menu shows the station name and five rows.
 * Row 4 opens a settings text, and back leaves that row checked. The back-to-app button returns to
 * the dashboard with an empty back stack. Row 0 shows the snow report, and a challenge opens a
 * dialog. An unknown station gives an error dialog, but gives none when the screen was already
 * left before its data loaded.
 */
package fr.zenberel.skiplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.app.dashboard.DashboardFragment_;
import fr.zenberel.skiplus.modules.core.R;
import fr.zenberel.skiplus.modules.core.menu.NavigationDrawerFragment_;
import fr.zenberel.skiplus.modules.settings.fragment.SettingsTextFragment_;
import fr.zenberel.skiplus.modules.stations.ui.fragment.DetailStationFragment_;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SkiPlusMenuTest {

    /**
     * Rows count from the first real row: the header count is added to the position, so row 2
     * under one header clicks position 3, with id 2. The shown fragment must hold drawerListView.
     * After idling, the newly shown fragment is returned.
     */
    static Fragment openRow(MainActivity activity, int row) {
        ListView list = (ListView) TestSupport.shown(activity).getView().findViewById(R.id.drawerListView);
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        TestSupport.idle();
        return TestSupport.shown(activity);
    }

    static String text(Fragment fragment, int id) {
        // Reads the text of a view in the fragment. The view must exist and be a TextView.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuShowsTheStationAndOpensASettingsTextThenBackToTheDashboard() {
        MainActivity activity = TestSupport.startApp();
        Fragment menu = TestSupport.open(activity, "Ski+");
        assertTrue(menu instanceof NavigationDrawerFragment_);
        assertEquals("by Zenberel Mountain", text(menu, R.id.byStationName));
        ListView list = (ListView) menu.getView().findViewById(R.id.drawerListView);
        // The adapter's count includes the header views, so subtracting them leaves the five menu
        // rows.
        assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount());

        Fragment settings = openRow(activity, 4);
        assertTrue(settings instanceof SettingsTextFragment_);
        assertEquals("Privacy", activity.getTitle());
        assertTrue(text(settings, R.id.sp_settings_text).startsWith("Your ski pass number is kept"));

        activity.getFragmentManager().popBackStackImmediate();
        // The drawer list is looked up again from the fragment now shown instead of reusing the
        // earlier reference. Position 4 plus the headers must still be checked.
        list = (ListView) TestSupport.shown(activity).getView().findViewById(R.id.drawerListView);
        assertEquals(4 + list.getHeaderViewsCount(), list.getCheckedItemPosition());
        TestSupport.shown(activity).getView().findViewById(R.id.backToApplicationLayout).performClick();
        assertTrue(TestSupport.shown(activity) instanceof DashboardFragment_);
        // Returning to the dashboard also clears every back stack entry.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theStationRowShowsItsSnowReportAndChallenges() {
        MainActivity activity = TestSupport.startApp();
        TestSupport.open(activity, "Ski+");
        Fragment station = openRow(activity, 0);
        assertTrue(station instanceof DetailStationFragment_);
        assertEquals("Zenberel Mountain", activity.getTitle());
        assertEquals("Snow at the bottom: 31 in", text(station, R.id.lowSnowHeightTextView));
        assertEquals("Snow at the top: 65 in", text(station, R.id.heightSnowHeightTextView));
        assertEquals("Fresh snow: 5 in", text(station, R.id.freshSnowHeightTextView));
        assertEquals("2016-02-18", text(station, R.id.freshSnowDateTextView));
        assertEquals("Bottom: 28 °F", text(station, R.id.lowTempTextView));
        assertEquals("Top: 16 °F", text(station, R.id.heightTempTextView));
        assertEquals("Lifts open: 14 / 18", text(station, R.id.skiLiftTextView));
        assertEquals("Tracks open: 41 / 52", text(station, R.id.trackTextView));

        HListView challenges = (HListView) station.getView().findViewById(R.id.challengeList);
        assertEquals(2, challenges.getAdapter().getCount());
        ((ViewGroup) challenges.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Top to bottom", dialog.getTitle().toString());
        assertEquals("Ski 10,000 m of vertical drop in one day.", dialog.getMessage().toString());
    }

    @Test
    public void anUnknownStationSaysItCouldNotBeLoaded() {
        MainActivity activity = TestSupport.startApp();
        activity.showFragment(DetailStationFragment_.builder().station(new Station(999, "Nowhere")).build());
        // Pending transactions are run so the fragment is attached before idling lets its load
        // fail.
        activity.getFragmentManager().executePendingTransactions();
        TestSupport.idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Nowhere", dialog.getTitle().toString());
        assertEquals("This station could not be loaded.", dialog.getMessage().toString());
        // After the failure, the snow fields stay empty.
        assertEquals("", text(TestSupport.shown(activity), R.id.lowSnowHeightTextView));
    }

    @Test
    public void aStationLeftBeforeItsAnswerFailsQuietly() {
        MainActivity activity = TestSupport.startApp();
        DetailStationFragment_ station = (DetailStationFragment_) DetailStationFragment_.builder().station(new Station(999, "Nowhere")).build();
        activity.showFragment(station);
        activity.getFragmentManager().executePendingTransactions();
        // The fragment is popped before loading. ShadowAlertDialog.reset() clears any earlier
        // dialog, so the null check below sees only what loadData shows.
        activity.getFragmentManager().popBackStackImmediate();
        ShadowAlertDialog.reset();
        station.loadData();
        TestSupport.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
