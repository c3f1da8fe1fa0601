/*
 * Checks the super-module screen opened from the dashboard entry "Découvrir". Its list shows an
 * image header, a description header and then the sub-modules. A pull refresh rebuilds the same
 * list and clears the refreshing state. A tap opens a sub-module with arguments marking where it
 * came from. A second test builds the fragment with no items and expects the no-data view in place
 * of the list.
 */
package fr.zenberel.modules.supermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.supermodule.core.model.ModuleItem;
import fr.zenberel.modules.supermodule.ui.ModuleSuperFragment_;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleSuperTest {

    @Test
    public void showsImageDescriptionAndSubModulesAndOpensOne() {
        MainActivity activity = TestSupport.startApp();
        Fragment fragment = TestSupport.open(activity, "Découvrir");
        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        // The two headers come first: position 0 is the image and position 1 the description.
        // getCount() of 5 includes both headers, so three sub-modules sit at positions 2 to 4.
        assertEquals(2, list.getHeaderViewsCount());
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list)).getDrawable());
        assertTrue(((TextView) list.getAdapter().getView(1, null, list)).getText().toString().contains("webcams"));
        assertEquals(5, list.getCount());
        assertEquals("Webcams", ((ModuleItem) list.getItemAtPosition(2)).getTitle());

        // a pull redoes the same list and stops the refreshing state
        ((ModuleSuperFragment_) fragment).onRefresh();
        // Idling lets the refresh finish before the count and the refreshing flag are read.
        TestSupport.idle();
        assertEquals(5, list.getCount());
        assertFalse(((SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe)).isRefreshing());

        // Position 4 is the third and last sub-module. The fragment shown afterwards must be a new
        // one carrying fromSuperModule true and source id 1L.
        list.performItemClick(null, 4, 4);
        Fragment opened = TestSupport.shown(activity);
        assertTrue(opened != fragment);
        assertEquals(Boolean.TRUE, opened.getArguments().getSerializable("fromSuperModule"));
        assertEquals(1L, opened.getArguments().getSerializable("sourceIdArg"));
    }

    @Test
    public void showsNoDataWithoutSubModules() {
        MainActivity activity = TestSupport.startApp();
        // Built straight from the fragment builder with an empty list, so no sub-module data
        // reaches the screen.
        activity.showFragment(ModuleSuperFragment_.builder().moduleItems(new ArrayList<ModuleItem>()).build());
        Fragment fragment = TestSupport.shown(activity);
        TestSupport.idle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.listView).getVisibility());
    }
}
