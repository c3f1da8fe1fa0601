/*
 * Builds the app's main screen from the application's menu entries. onCreate fills the side menu
 * with the entry titles under a search header and shows the dashboard in the content frame. A tap
 * in the menu or on a dashboard tile reaches openEntry, which asks DataRedirector for a fragment
 * and swaps it in with a back-stack entry. The home button toggles the menu's visibility, and
 * setLoading counts overlapping requests so the indicator stays up until each one has ended.
 */
package fr.zenberel.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fr.zenberel.app.dashboard.DashboardFragment_;
import fr.zenberel.app.menu.MenuHeaderView_;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.utils.DataRedirector;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screen: a side menu of the conf.json entries under the search header, the content
 * frame that shows the dashboard first, and a loading indicator.
 */
public class MainActivity extends Activity {

    private ListView menuList;
    private View loading;
    /**
     * Number of loading requests started and not yet ended; setLoading keeps it at zero or above.
     */
    private int loadingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menuList = (ListView) findViewById(R.id.menuList);
        loading = findViewById(R.id.loading);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Final so the click listener can index into it. The titles below come from this same list
        // in the same order, so a row's position maps straight back to its entry.
        final List<ConfigArgs> entries = ((AbstractApplication) getApplication()).getMenuEntries();
        List<String> titles = new ArrayList<String>();
        for (ConfigArgs entry : entries) {
            titles.add(entry.getTitle());
        }
        // Added before setAdapter, as ListView on older platform versions requires.
        menuList.addHeaderView(MenuHeaderView_.build(this));
        menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so positions are shifted by the header count. With
                // one header, position 1 gives entry 0, and a tap on the header gives -1, which is
                // ignored.
                int index = position - menuList.getHeaderViewsCount();
                if (index >= 0) {
                    openEntry(entries.get(index));
                }
            }
        });
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // that was shown, and replacing it here would drop it.
        if (savedInstanceState == null) {
            // Not added to the back stack, so the dashboard is the base screen that later screens
            // return to.
            getFragmentManager().beginTransaction().replace(R.id.contentFrame, DashboardFragment_.builder().build()).commit();
        }
    }

    /**
     * Opens the screen of a conf entry, with its source and title, and closes the menu.
     */
    public void openEntry(ConfigArgs entry) {
        Fragment fragment = DataRedirector.buildFragment(this, entry, false);
        // buildFragment can return null. The content then stays as it is, but the menu still
        // closes.
        if (fragment != null) {
            showFragment(fragment);
        }
        showMenu(false);
    }

    public void showMenu(boolean shown) {
        menuList.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public boolean isMenuShown() {
        return menuList.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showMenu(!isMenuShown());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showFragment(Fragment fragment) {
        // Each opened screen is pushed on the back stack, so Back returns to the previous one.
        getFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).addToBackStack(null).commit();
    }

    public void setLoading(boolean active) {
        // For example, two starts and one end leave the count at 1, so the indicator stays
        // visible. An extra end is clamped at 0 rather than going negative.
        loadingCount = Math.max(0, loadingCount + (active ? 1 : -1));
        loading.setVisibility(loadingCount > 0 ? View.VISIBLE : View.GONE);
    }
}
