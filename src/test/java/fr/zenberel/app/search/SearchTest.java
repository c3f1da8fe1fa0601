/*
 * Drives the search typed into the menu header and checks the result screen. Matches for a query
 * are grouped under one header per kind, the menu list is hidden once results show, and a row tap
 * opens its page in a web view. A query with no match shows the no-data view. Expected rows and
 * URLs come from the search data the local content server serves, so they change with those files.
 */
package fr.zenberel.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.R;
import fr.zenberel.app.TestSupport;
import fr.zenberel.app.search.ui.SearchResultFragment_;
import fr.zenberel.modules.common.ui.WebViewFragment_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types the query in the menu header's field and sends it with the keyboard's search key. */
    private static Fragment search(MainActivity activity, String query) {
        ListView menu = (ListView) activity.findViewById(R.id.menuList);
        // A search hides the menu list, as the first test asserts, so the list is shown again
        // before each query; the second query in that test relies on this.
        menu.setVisibility(View.VISIBLE);
        // Looked up from the window's root view, so the field is found wherever its header row is
        // attached.
        EditText field = (EditText) menu.getRootView().findViewById(R.id.searchEditText);
        field.setText(query);
        // Sending the editor action with the search id triggers the same listener that the
        // keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        return TestSupport.shown(activity);
    }

    /** The list as shown: "header: title" per row. */
    private static List<String> rows(Fragment screen) {
        StickyListHeadersListView list = (StickyListHeadersListView) screen.getView().findViewById(R.id.stickyList);
        StickyListHeadersAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each position asks for its own header view, so every row carries its section name,
            // as in Webcams: Village webcam; a null convertView makes the adapter build fresh
            // views, so no recycled text carries over.
            TextView header = (TextView) adapter.getHeaderView(i, null, list);
            TextView row = (TextView) adapter.getView(i, null, list);
            rows.add(header.getText() + ": " + row.getText());
        }
        return rows;
    }

    @Test
    public void aQueryFromTheMenuListsTheMatchingItemsUnderTheirKindsAndATapOpensOne() {
        MainActivity activity = TestSupport.startApp();

        Fragment screen = search(activity, "village");
        assertTrue(screen instanceof SearchResultFragment_);
        assertEquals(View.GONE, activity.findViewById(R.id.menuList).getVisibility());
        // Order matters: the webcam match must come before the practical one in the served
        // results.
        assertEquals(Arrays.asList("Webcams: Village webcam", "Practical: Village map"), rows(screen));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.listProgressBar).getVisibility());

        screen = search(activity, "lake");
        ListView rowsList = ((StickyListHeadersListView) screen.getView().findViewById(R.id.stickyList)).getWrappedList();
        // The click goes to the wrapped plain list, which takes item clicks; the opened page must
        // be the first lake result.
        rowsList.performItemClick(null, 0, 0);
        TestSupport.idle();
        Fragment opened = TestSupport.shown(activity);
        assertTrue(opened instanceof WebViewFragment_);
        assertEquals("http://cms.example:8080/content/api/search/pages/marmot-lake.html", opened.getArguments().getString("url"));
    }

    @Test
    public void aQueryWithoutMatchShowsTheNoDataView() {
        MainActivity activity = TestSupport.startApp();
        Fragment screen = search(activity, "zzz");
        assertTrue(screen instanceof SearchResultFragment_);
        // An empty adapter gives no rows, and the no-data view must then be visible in their
        // place.
        assertTrue(rows(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.noData).getVisibility());
    }
}
