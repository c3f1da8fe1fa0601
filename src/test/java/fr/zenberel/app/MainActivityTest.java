package fr.zenberel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;

import fr.zenberel.app.dashboard.DashboardFragment_;
import fr.zenberel.modules.common.ConfigArgs;

import java.util.List;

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
        List<ConfigArgs> entries = ((AbstractApplication) activity.getApplication()).getMenuEntries();
        assertTrue(entries.size() > 1);
        assertEquals(entries.size() + menu.getHeaderViewsCount(), menu.getAdapter().getCount());
        for (int i = 0; i < entries.size(); i++) {
            assertEquals(entries.get(i).getTitle(), menu.getAdapter().getItem(i + menu.getHeaderViewsCount()));
        }
    }

    @Test
    public void aMenuRowOpensItsModuleThroughTheFactoryWithTheEntrysSource() {
        MainActivity activity = TestSupport.startApp();
        ListView menu = (ListView) activity.findViewById(R.id.menuList);
        AbstractApplication application = (AbstractApplication) activity.getApplication();
        ConfigArgs entry = application.getMenuEntries().get(0);

        menu.performItemClick(null, menu.getHeaderViewsCount(), 0);
        Fragment shown = TestSupport.shown(activity);

        Fragment expected = application.getFactory(entry.getModule()).buildFragmentBuilder(activity, entry).build();
        assertEquals(expected.getClass(), shown.getClass());
        assertEquals(entry.getSourceId(), shown.getArguments().getSerializable("sourceIdArg"));
        assertEquals(entry.getTitle(), shown.getArguments().getString("moduleTitleArg"));
    }
}
