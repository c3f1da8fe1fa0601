/*
 * Header of the side menu. Its search field reacts only to the keyboard's search action, which
 * sends the trimmed text to search. search reads the search source id from the application, hides
 * the keyboard, shows a SearchResultFragment for that query and source in MainActivity, and closes
 * the menu. It relies on its context being a MainActivity and on the application being an
 * AbstractApplication.
 */
package fr.zenberel.app.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zenberel.app.AbstractApplication;
import fr.zenberel.app.MainActivity;
import fr.zenberel.app.search.ui.SearchResultFragment_;
import fr.zenberel.modules.common.utils.ThemeHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The header of the side menu: the logo, the search field and two buttons. A query sent with the
 * keyboard's search key opens its results.
 */
@EViewGroup(resName = "component_slidingmenu_header")
public class MenuHeaderView extends LinearLayout {

    @Bean
    ThemeHelper themeHelper;

    @ViewById
    ImageView logoImage;

    @ViewById
    EditText searchEditText;

    @ViewById
    Button button1;

    @ViewById
    Button button2;

    /**
     * Constructors for creating the view in code and for inflating it from XML with or without a
     * style.
     */
    public MenuHeaderView(Context context) {
        super(context);
    }

    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    void initViews() {
        // Orientation is set here, after the views are bound.
        setOrientation(VERTICAL);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Other actions return false, so the field keeps its default handling for them.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Trimmed, so " lake " is searched as "lake".
                search(view.getText().toString().trim());
                return true;
            }
        });
    }

    /**
     * Opens the results of the query in the search source of conf.json and closes the menu.
     */
    void search(String query) {
        // This is the activity itself, because MainActivity builds this header with itself as
        // context; the casts below depend on that.
        Context context = getContext();
        // Read through JsonNode.asLong, so a conf.json without searchSourceId gives 0, not null.
        Long sourceId = ((AbstractApplication) context.getApplicationContext()).getSearchSourceId();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        ((MainActivity) context).showFragment(SearchResultFragment_.builder().query(query).sourceId(sourceId).build());
        ((MainActivity) context).showMenu(false);
    }
}
