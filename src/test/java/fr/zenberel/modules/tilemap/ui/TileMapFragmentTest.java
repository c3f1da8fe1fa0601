/*
 * Checks the tiled-photo screen. For a known source, the TileView gets the CMS tile URL pattern
 * and one label view per path node, placed at map positions. For an unknown source the screen
 * shows a "not loaded" toast, sets no tile pattern and hides the global loading view. The helpers
 * find the TileView inside its container, then lay it out at a fixed size so that node centres can
 * be read back.
 */
package fr.zenberel.modules.tilemap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qozix.tileview.TileView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.tilemap.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TileMapFragmentTest {

    @Test
    public void showsTheTilesAndPathNodesOfTheSource() {
        MainActivity activity = TestSupport.startApp();
        TileView tiles = tileView(TestSupport.open(activity, "Photo panoramique").getView());
        assertEquals("http://cms3.vendor.example:8080/cms/api/tiledphoto/tiles/{col}_{row}.png", tiles.getTilePattern());
        // Nodes are listed in child order, each as "label@x,y" with the centre rounded to tens.
        assertEquals(Arrays.asList("Village@100,180", "Eagles pass@380,120", "Summit@650,60"), nodes(tiles));
    }

    @Test
    public void aSourceTheCmsDoesNotKnowSaysSoAndLeavesTheScreenUsable() {
        MainActivity activity = TestSupport.startApp();
        // Source 99 has no CMS data, so the idle call lets the failed load run before the toast
        // and the views are checked.
        activity.showFragment(TileMapFragment_.builder().sourceId(99L).build());
        TestSupport.idle();
        View root = TestSupport.shown(activity).getView();
        assertEquals(activity.getString(R.string.tilemap_not_loaded), ShadowToast.getTextOfLatestToast());
        assertNull(tileView(root).getTilePattern());
        assertNotEquals(View.VISIBLE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());
    }

    private static TileView tileView(View root) {
        // The TileView is expected to be the first child of the tiledMap container.
        return (TileView) ((ViewGroup) root.findViewById(R.id.tiledMap)).getChildAt(0);
    }

    /**
     * The label of each node with the map position of its centre.
     */
    private static List<String> nodes(TileView tiles) {
        // Measuring and laying out at exactly 800 by 600 gives the node views real bounds. Without
        // it, getLeft() and the other bounds stay 0 and every centre would read 0,0.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 800, 600);
        List<String> nodes = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tiles.getChildAt(i) instanceof TextView) {
                View node = tiles.getChildAt(i);
                // Centres are rounded to the nearest 10. For example, left 90 and right 112 give
                // 101, then 10.1 after dividing by 10, which rounds to 10 and so becomes 100.
                nodes.add(((TextView) node).getText() + "@" + Math.round((node.getLeft() + node.getRight()) / 2f / 10) * 10
                        + "," + Math.round((node.getTop() + node.getBottom()) / 2f / 10) * 10);
            }
        }
        return nodes;
    }
}
