/*
 * Checks the webcam list screen. For the "Webcams" entry it lists two webcams, loads each row's
 * image, hides the loading view, and opens a tapped webcam's URL in a WebView fragment. For source
 * 93 it seeds a serialized cached list and opens the screen while the CMS has no file. It then
 * writes two answers in turn into the run's data copy, each followed by onRefresh and an idle
 * call: first a two-item list, then an empty one.
 */
package fr.zenberel.modules.webcam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.ui.WebViewFragment_;
import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.webcam.R;
import fr.zenberel.modules.webcam.core.WebcamFetchedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebcamListFragmentTest {

    @Test
    public void listsTheWebcamsWithTheirImagesAndATapOpensTheImage() {
        MainActivity activity = TestSupport.startApp();
        WebcamListFragment fragment = (WebcamListFragment) TestSupport.open(activity, "Webcams");
        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);

        // The adapter holds the two webcams of this source, the first named "Village".
        assertEquals(2, list.getAdapter().getCount());
        WebcamItem first = (WebcamItem) list.getAdapter().getItem(0);
        assertEquals("Village", first.getName());
        // Idling first lets the image load finish, so the first row's image must be a
        // BitmapDrawable with a bitmap.
        TestSupport.idle();
        assertNotNull(((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.webcamImage)).getDrawable()).getBitmap());
        assertEquals(View.GONE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());

        // Tapping row 0 must open a WebViewFragment_ whose "url" argument equals that item's URL.
        list.performItemClick(null, 0, 0);
        WebViewFragment_ shown = (WebViewFragment_) TestSupport.shown(activity);
        assertEquals(first.getUrl(), shown.getArguments().getString("url"));
    }

    /**
     * A stored list stays when the CMS fails; a pull replaces it with the CMS's new list; an empty
     * list shows the no-data view. Source 93 has no data file until the test writes one in the
     * run's copy.
     */
    @Test
    public void aFailureKeepsTheStoredListAndAPullShowsTheFreshOne() throws Exception {
        File data = new File(TestSupport.dataDir(), "cms/api/modulewebcam/93.json");
        MainActivity activity = TestSupport.startApp();
        // The cache file name must follow ModuleWebcam_<id>_webcams for the screen to find it. It
        // holds a serialized WebcamFetchedEvent with one item, "Stored", with a null URL.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(activity.getCacheDir(), "ModuleWebcam_93_webcams")))) {
            out.writeObject(new WebcamFetchedEvent(new ArrayList<WebcamItem>(Collections.singletonList(new WebcamItem("Stored", null)))));
        }
        activity.showFragment(WebcamListFragment_.builder().sourceId(93L).build());
        WebcamListFragment fragment = (WebcamListFragment) TestSupport.shown(activity);
        TestSupport.idle();
        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        // With no CMS file for 93 the fetch fails, yet the single stored item is shown and the
        // loading view is hidden.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Stored", ((WebcamItem) list.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());

        Files.write(data.toPath(), "{\"status\":\"OK\",\"data\":[{\"name\":\"Fresh\"},{\"name\":\"Fresh 2\"}]}".getBytes(StandardCharsets.UTF_8));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe);
        // The refreshing state is set by hand, as a pull would set it, so the assertFalse below
        // shows that the completed refresh clears it.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        TestSupport.idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Fresh", ((WebcamItem) list.getAdapter().getItem(0)).getName());
        assertFalse(swipe.isRefreshing());

        // An OK answer with an empty list empties the adapter and shows the noData view instead of
        // keeping the old rows.
        Files.write(data.toPath(), "{\"status\":\"OK\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        fragment.onRefresh();
        TestSupport.idle();
        assertTrue(list.getAdapter().isEmpty());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.noData).getVisibility());
    }
}
