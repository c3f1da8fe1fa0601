package fr.zenberel.modules.video.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.R;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetView;
import fr.zenberel.modules.common.widget.WidgetHolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoWidgetTest {

    private static int items(String file) throws Exception {
        return new ObjectMapper().readTree(new File(TestSupport.dataDir(), "modules/api/modulevideo/resort/" + file)).get("data").size();
    }

    private static ViewFlipper flipperOf(MainActivity activity, String title) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.dashboardGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((ConfigArgs) grid.getChildAt(i).getTag()).getTitle())) {
                return (ViewFlipper) grid.getChildAt(i).findViewById(R.id.videoFlipper);
            }
        }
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
    public void aReloadReplacesTheImagesAndAFailedFetchKeepsThem() throws Exception {
        MainActivity activity = TestSupport.startApp();
        VideoWidgetChannelAdapter adapter = VideoWidgetChannelAdapter_.getInstance_(activity);
        WidgetHolder holder = new WidgetHolder(new ConfigArgs(new ObjectMapper().readTree("{\"title\": \"V\", \"channelId\": \"resort\"}")));
        BaseWidgetView view = adapter.getView(new FrameLayout(activity), holder);
        ViewFlipper flipper = (ViewFlipper) view.findViewById(R.id.videoFlipper);

        adapter.onLayoutFinished(holder);
        adapter.onLayoutFinished(holder);
        TestSupport.idle();
        assertEquals(items("videos.json"), flipper.getChildCount());

        WidgetHolder unknown = new WidgetHolder(new ConfigArgs(new ObjectMapper().readTree("{\"title\": \"V\", \"channelId\": \"none\"}")));
        adapter.onLayoutFinished(unknown);
        TestSupport.idle();
        assertEquals(items("videos.json"), flipper.getChildCount());
        assertTrue(flipper.isFlipping());
    }
}
