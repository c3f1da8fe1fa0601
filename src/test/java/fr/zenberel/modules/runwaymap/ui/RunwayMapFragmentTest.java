/*
 * Opens the Plan des pistes entry before each test and checks the runway map: its tile URL
 * pattern, and the category wheel whose chosen item decides which markers are children of the tile
 * view. It tests the GPS button, which places or removes a user marker or says why it cannot, and
 * the HD button, which downloads tiles into app storage and switches the pattern to them. It also
 * checks that a failed refresh keeps the stored markers and hides the loading view. Each click is
 * followed by idle() so that background work and posted UI updates have run before the assertions.
 */
package fr.zenberel.modules.runwaymap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.lukedeighton.wheelview.WheelView;
import com.qozix.tileview.TileView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.runwaymap.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunwayMapFragmentTest {

    private MainActivity activity;
    /**
     * Set in openRunwayMap; the last test sets root and tiles again after reopening the screen.
     */
    private View root;
    private TileView tiles;

    @Before
    public void openRunwayMap() {
        activity = TestSupport.startApp();
        root = TestSupport.open(activity, "Plan des pistes").getView();
        tiles = root.findViewById(R.id.tileView);
    }

    @Test
    public void showsTilesAndTheMarkersOfTheCategoryChosenOnTheWheel() {
        assertEquals("http://cms3.vendor.example:8080/portal/api/diaporama_tiles/map/{col}_{row}.png", tiles.getTilePattern());
        WheelView wheel = root.findViewById(R.id.wheelView);
        assertEquals("Lifts", ((TextView) wheel.getChildAt(0)).getText().toString());
        assertEquals("Viewpoints", ((TextView) wheel.getChildAt(1)).getText().toString());
        // Lifts, the wheel's first item, is the category chosen at opening, so its two markers are
        // shown.
        assertEquals(Arrays.asList("Télésiège du Col", "Téléski des Crêtes"), markers());

        // Tapping the second wheel item switches to Viewpoints, and the label below the wheel
        // follows it.
        wheel.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("Belvédère"), markers());
        assertEquals("Viewpoints", ((TextView) root.findViewById(R.id.item_label)).getText().toString());
    }

    @Test
    public void gpsPlacesTheUserOrSaysWhyNot() {
        // The GPS provider has not been enabled yet, so this first tap only gives the no-GPS
        // toast.
        click(R.id.iconGPS);
        assertEquals(activity.getString(R.string.runwaymap_no_gps), ShadowToast.getTextOfLatestToast());

        LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(service).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // At this position the tap gives the too-far toast, and no user marker is added.
        shadowOf(service).simulateLocation(TestSupport.location(45.40, 6.59));
        click(R.id.iconGPS);
        assertEquals(activity.getString(R.string.runwaymap_too_far), ShadowToast.getTextOfLatestToast());

        // The marker count before the user is placed; the user view is appended at this index.
        int before = tiles.getChildCount();
        // This position is inside the map and, as the layout check below shows, is drawn at the
        // centre of a 512 by 512 tile view.
        shadowOf(service).simulateLocation(TestSupport.location(45.28, 6.59));
        click(R.id.iconGPS);
        assertEquals(before + 1, tiles.getChildCount());
        View user = tiles.getChildAt(before);
        // Measured and laid out by hand so that the marker's edges are set; both centre values
        // must be 256, within 1.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 512, 512);
        assertEquals(256, (user.getLeft() + user.getRight()) / 2, 1);
        assertEquals(256, (user.getTop() + user.getBottom()) / 2, 1);

        // Moving out of range again and tapping removes the user marker, which brings the count
        // back to its earlier value.
        shadowOf(service).simulateLocation(TestSupport.location(45.40, 6.59));
        click(R.id.iconGPS);
        assertEquals(before, tiles.getChildCount());
    }

    @Test
    public void hdButtonDownloadsTheHdMapOrSaysItFailed() {
        // The HD folder is moved away only during the first tap, so that download fails; the
        // folder is back in place for the second tap.
        TestSupport.without("portal/api/diaporama_tiles/map/hd", () -> click(R.id.iconHD));
        assertEquals(activity.getString(R.string.runwaymap_hd_failed), ShadowToast.getTextOfLatestToast());
        // The button stays enabled after a failure so that the user can try again.
        assertTrue(root.findViewById(R.id.iconHD).isEnabled());

        click(R.id.iconHD);
        File folder = new File(activity.getFilesDir(), "runwaymap_hd");
        assertEquals("file://" + folder.getAbsolutePath() + "/{col}_{row}.png", tiles.getTilePattern());
        // Tile 1_1 must now exist in the download folder under the app's files directory.
        assertTrue(new File(folder, "1_1.png").isFile());
        assertEquals(activity.getString(R.string.runwaymap_hd_ended), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.iconHD).getVisibility());

        // Reopening the screen shows that the choice persists: the new tile view uses the
        // downloaded tiles and the button stays hidden.
        root = TestSupport.open(activity, "Plan des pistes").getView();
        assertEquals("file://" + folder.getAbsolutePath() + "/{col}_{row}.png", ((TileView) root.findViewById(R.id.tileView)).getTilePattern());
        assertEquals(View.GONE, root.findViewById(R.id.iconHD).getVisibility());
    }

    @Test
    public void theStoredCopyStaysAndTheLoadingStopsWhenTheRefreshFails() {
        // The module's data file is absent only while the screen opens, so its refresh fails and
        // the markers come from the copy stored when openRunwayMap opened the screen.
        TestSupport.without("portal/api/modulerunawaymap/5.json", () -> {
            root = TestSupport.open(activity, "Plan des pistes").getView();
            tiles = root.findViewById(R.id.tileView);
        });
        assertEquals(Arrays.asList("Télésiège du Col", "Téléski des Crêtes"), markers());
        // The loading view belongs to the activity layout, so the app's R is used here, not the
        // module's.
        assertEquals(View.GONE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Only children with a content description count as markers; other children of the tile view
     * are skipped.
     */
    private List<String> markers() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            CharSequence title = tiles.getChildAt(i).getContentDescription();
            if (title != null) {
                titles.add(title.toString());
            }
        }
        return titles;
    }
}
