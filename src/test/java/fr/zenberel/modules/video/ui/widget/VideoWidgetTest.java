/*
 * Checks the dashboard's two video tiles, "Vidéos" and "Playlists". Each tile's flipper holds one
 * child per item in the module's data file and is flipping. A dashboard refresh run while the
 * videos file is withheld leaves the flipper as it was. flipperOf finds a tile by the title in its
 * ConfigArgs tag, and items reads the expected count from the data file, so the asserts follow
 * whatever that file holds.
 */
package fr.zenberel.modules.video.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.R;
import fr.zenberel.app.TestSupport;
import fr.zenberel.app.dashboard.DashboardFragment_;
import fr.zenberel.modules.common.ConfigArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoWidgetTest {

    private static int items(String file) throws Exception {
        // Counts the items in a data file under the module's "resort" folder, so the expected
        // child count comes from the data itself.
        return TestSupport.dataItems("modules/api/modulevideo/resort/" + file);
    }

    private static ViewFlipper flipperOf(MainActivity activity, String title) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.dashboardGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every grid child must carry a ConfigArgs tag, or the cast fails. The first tile
            // whose title matches is used.
            if (title.equals(((ConfigArgs) grid.getChildAt(i).getTag()).getTitle())) {
                return (ViewFlipper) grid.getChildAt(i).findViewById(R.id.videoFlipper);
            }
        }
        // A missing tile fails the test with its title rather than a null flipper later.
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void theChannelAndPlaylistsWidgetsFlipThroughTheStandInsThumbnails() throws Exception {
        MainActivity activity = TestSupport.startApp();

        ViewFlipper videos = flipperOf(activity, "Vidéos");
        assertEquals(items("videos.json"), videos.getChildCount());
        assertTrue(videos.getChildAt(0) instanceof ImageView);
        assertTrue(videos.isFlipping());

        // Each playlist's image comes from its infos.
        ViewFlipper playlists = flipperOf(activity, "Playlists");
        assertEquals(items("playlists.json"), playlists.getChildCount());
        assertTrue(playlists.isFlipping());
    }

    @Test
    public void aRefreshThatFailsAfterAGoodFetchKeepsTheStoredThumbnails() throws Exception {
        MainActivity activity = TestSupport.startApp();
        // The refresh and its idle run inside TestSupport.without for the videos file. The checks
        // below run after it, on the flipper looked up again.
        TestSupport.without("modules/api/modulevideo/resort/videos.json", () -> {
            ((DashboardFragment_) TestSupport.shown(activity)).onRefresh();
            TestSupport.idle();
        });
        assertEquals(items("videos.json"), flipperOf(activity, "Vidéos").getChildCount());
        assertTrue(flipperOf(activity, "Vidéos").isFlipping());
    }
}
