/*
 * Tests the Ski+ pass and day screens. savePass opens the Ski+ menu, then the pass screen at
 * drawer row 2, types a number, presses the resort button and waits. A valid number is formatted,
 * its two media files are downloaded byte for byte into the app's media folder, and the day screen
 * from row 1 shows that day's figures in imperial units. A short number is refused, with nothing
 * stored or downloaded. An unknown pass shows only the sync alert. openRow and text come from
 * SkiPlusMenuTest.
 */
package fr.zenberel.skiplus;

import static fr.zenberel.skiplus.SkiPlusMenuTest.openRow;
import static fr.zenberel.skiplus.SkiPlusMenuTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.db.chart.view.ChartView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.activity.ui.fragment.DetailActivityFragment_;
import fr.zenberel.skiplus.modules.activity.ui.fragment.ForfaitFragment;
import fr.zenberel.skiplus.modules.activity.ui.fragment.ForfaitFragment_;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkiPlusActivityTest {

    /**
     * Directory in the test data holding the media files for pass 1234567890123456. The downloaded
     * copies are compared byte for byte against the files in it.
     */
    private static final File STAND_IN = new File(TestSupport.dataDir(), "snowservice-ws/ws/pass/1234567890123456/media");

    private static Fragment savePass(MainActivity activity, String number) {
        TestSupport.open(activity, "Ski+");
        // Row 2 of the drawer must open the pass screen, which the instanceof check confirms.
        Fragment pass = openRow(activity, 2);
        assertTrue(pass instanceof ForfaitFragment_);
        ((EditText) pass.getView().findViewById(R.id.numberEditText)).setText(number);
        pass.getView().findViewById(R.id.resortButton).performClick();
        TestSupport.idle();
        return pass;
    }

    @Test
    public void aSavedPassDownloadsItsMediaAndTheActivityShowsItsDay() throws Exception {
        MainActivity activity = TestSupport.startApp();
        // Seventeen digits are typed, and the formatted view shows only the first sixteen in
        // groups of four: "1234 5678 9012 3456". The media then match the files of that
        // sixteen-digit pass.
        Fragment pass = savePass(activity, "12345678901234567");
        assertEquals("1234 5678 9012 3456", text(pass, R.id.numberFormatedTextView));
        assertEquals("2 media downloaded", ShadowToast.getTextOfLatestToast());
        // MEDIA_FOLDER under the app's files directory is where the downloads are expected.
        File media = new File(activity.getFilesDir(), ForfaitFragment.MEDIA_FOLDER);
        for (String name : new String[]{"photo-1.png", "photo-2.png"}) {
            assertArrayEquals(Files.readAllBytes(new File(STAND_IN, name).toPath()), Files.readAllBytes(new File(media, name).toPath()));
        }

        // Popping the pass screen returns to the menu, so openRow can find the drawer list again.
        activity.getFragmentManager().popBackStackImmediate();
        Fragment day = openRow(activity, 1);
        assertTrue(day instanceof DetailActivityFragment_);
        // The sync alert stays hidden when the pass is known.
        assertEquals(View.GONE, day.getView().findViewById(R.id.syncAlert).getVisibility());
        assertEquals("Last reading: 15:42", text(day, R.id.currentTimeTextView));
        assertEquals("Altitude: 7251 ft", text(day, R.id.currentAltitudeTextView));
        assertEquals("Time on skis: 4h12", text(day, R.id.timeTextView));
        assertEquals("Distance: 23.9", text(day, R.id.distanceTextView));
        assertEquals("mi", text(day, R.id.distanceUnitTextView));
        assertEquals("Max speed: 46.1", text(day, R.id.maxSpeedTextView));
        assertEquals("mph", text(day, R.id.maxSpeedUnitTextView));
        assertEquals("Max altitude: 9121", text(day, R.id.maxAltitudeTextView));
        assertEquals("Vertical drop: 17192", text(day, R.id.deniveleTextView));
        assertEquals("ft", text(day, R.id.deniveleUnitTextView));
        assertEquals("Runs: 9", text(day, R.id.downTextView));
        // 340 points plus 160 more gives 500 for the next level.
        assertEquals("340 points, 160 more to the next level", text(day, R.id.scoreHintTextView));
        assertEquals("Badges: 4", text(day, R.id.nbBadgeTextView));
        assertEquals("110 points for badges", text(day, R.id.pointsForBadges));
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.badgeDetail3).getVisibility());
        assertEquals(1, ((HListView) day.getView().findViewById(R.id.challengeListView)).getAdapter().getCount());
        // Each chart's first data set is checked by size only: 7 points for the graph and 9 for
        // the bars.
        assertEquals(7, ((ChartView) day.getView().findViewById(R.id.graphChart)).getData().get(0).size());
        assertEquals(9, ((ChartView) day.getView().findViewById(R.id.barChart)).getData().get(0).size());
    }

    @Test
    public void aShortNumberIsRefusedAndNothingIsDownloaded() {
        MainActivity activity = TestSupport.startApp();
        // "1234" has fewer than sixteen digits. The toast explains, PASS_KEY stays null and the
        // media folder is never created.
        savePass(activity, "1234");
        assertEquals("A ski pass number has 16 digits.", ShadowToast.getTextOfLatestToast());
        assertNull(SettingsManager_.getInstance_(activity).getString(ForfaitFragment.PASS_KEY));
        assertFalse(new File(activity.getFilesDir(), ForfaitFragment.MEDIA_FOLDER).exists());
    }

    @Test
    public void anUnknownPassShowsOnlyTheSyncAlert() {
        MainActivity activity = TestSupport.startApp();
        // The pass number is stored in settings before the menu opens, so the day screen reads
        // this unknown pass directly.
        SettingsManager_.getInstance_(activity).setString(ForfaitFragment.PASS_KEY, "9999999999999999");
        TestSupport.open(activity, "Ski+");
        Fragment day = openRow(activity, 1);
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.syncAlert).getVisibility());
        assertEquals(View.GONE, day.getView().findViewById(R.id.scrollView).getVisibility());
        // The figures are left empty, with timeTextView reading "", and only the alert is visible.
        assertEquals("", text(day, R.id.timeTextView));
    }
}
