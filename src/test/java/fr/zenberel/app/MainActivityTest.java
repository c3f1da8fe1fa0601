/*
 * Robolectric tests of the app's start. One test checks that the app opens on the dashboard with a
 * menu listing every configured entry after its header views. The other checks that the loading
 * indicator turns off when a screen is left while its background fetch is still pending.
 */
package fr.zenberel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import fr.zenberel.app.dashboard.DashboardFragment_;
import fr.zenberel.modules.common.ConfigArgs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheDashboardWithTheConfEntriesInTheMenu() {
        MainActivity activity = TestSupport.startApp();
        assertTrue(activity.getApplication() instanceof CMSApplication_);
        assertTrue(TestSupport.shown(activity) instanceof DashboardFragment_);

        ListView menu = (ListView) activity.findViewById(R.id.menuList);
        List<ConfigArgs> entries = TestSupport.entries(activity);
        assertTrue(entries.size() > 1);
        // The adapter count includes the header views, so it equals entries plus headers, and
        // getItem below is offset by the same count.
        assertEquals(entries.size() + menu.getHeaderViewsCount(), menu.getAdapter().getCount());
        for (int i = 0; i < entries.size(); i++) {
            assertEquals(entries.get(i).getTitle(), menu.getAdapter().getItem(i + menu.getHeaderViewsCount()));
        }
    }

    @Test
    public void leavingAScreenBeforeItsWorkEndsTurnsTheIndicatorOff() {
        MainActivity activity = TestSupport.startApp();
        // Using a list's add as the executor queues each background task without running it, so
        // the opened screen stays in its loading state.
        BackgroundExecutor.setExecutor(new ArrayList<Runnable>()::add); // the screen's fetch never ends
        TestSupport.open(activity, "Plan du village");
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // popBackStackImmediate pops synchronously, so the indicator can be checked right after
        // it.
        activity.getFragmentManager().popBackStackImmediate();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
