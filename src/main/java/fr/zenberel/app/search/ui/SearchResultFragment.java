/*
 * Shows the results of one query. Once the views are bound, it attaches the adapter, shows the
 * progress bar and calls onRefresh. onRefresh asks SearchManager on a background thread for the
 * query in the inherited sourceId, with this fragment as the callback. Success fills the adapter
 * and toggles the no-data view; failure shows a toast. Both paths then hide the progress bar and
 * stop the swipe spinner on the UI thread.
 */
package fr.zenberel.app.search.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import fr.zenberel.app.R;
import fr.zenberel.app.search.core.SearchFetchedEvent;
import fr.zenberel.app.search.core.SearchManager;
import fr.zenberel.app.search.core.model.SearchableItem;
import fr.zenberel.app.search.ui.adapter.SearchResultAdapter;
import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.cache.CacheManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The results of a search, under one sticky header per kind; a tap opens the result.
 */
@EFragment
public class SearchResultFragment extends AbstractModuleFragment
        implements SwipeRefreshLayout.OnRefreshListener, CacheManager.CacheCallback<SearchFetchedEvent> {

    @Bean
    SearchResultAdapter adapter;

    @Bean
    SearchManager searchManager;

    @FragmentArg
    String query;

    @ViewById
    SwipeRefreshLayout swipe;

    @ViewById
    FrameLayout optionalHeader;

    @ViewById
    FrameLayout optionalFooter;

    @ViewById
    StickyListHeadersListView stickyList;

    @ViewById
    ProgressBar listProgressBar;

    @ViewById
    RelativeLayout noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    protected String getTitle() {
        // The title includes the query, taken from the fragment arguments.
        return getString(R.string.search_title, query);
    }

    @AfterViews
    void configureSwipeRefreshLayout() {
        swipe.setOnRefreshListener(this);
    }

    @AfterViews
    void afterViews() {
        stickyList.setAdapter(adapter);
        // Hidden until a result arrives, so an empty list is not reported before the fetch ends.
        noData.setVisibility(View.GONE);
        listProgressBar.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        // sourceId is not declared here and comes from the superclass.
        searchManager.search(sourceId, query, this);
    }

    @UiThread
    @Override
    public void onRetrieveData(SearchFetchedEvent data, boolean wasInCache) {
        refreshSearch(data.getResults());
        onRefreshFinished(data);
    }

    @UiThread
    @Override
    public void onDataNotRetrieved(Exception exception) {
        // getActivity is null once the fragment is detached, and getString would then fail.
        if (getActivity() != null) {
            showToast(getString(R.string.search_failed), Toast.LENGTH_LONG);
        }
        onRefreshFinished(null);
    }

    @UiThread
    public void refreshSearch(List<SearchableItem> searchResult) {
        adapter.setItems(searchResult);
        // An empty result shows the no-data view; any result hides it.
        noData.setVisibility(searchResult.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void onRefreshFinished(Object data) {
        listProgressBar.setVisibility(View.GONE);
        setRefreshingState(false);
    }

    @UiThread
    public void setRefreshingState(boolean isRefreshing) {
        swipe.setRefreshing(isRefreshing);
    }

    @ItemClick
    void stickyListItemClicked(SearchableItem item) {
        // The superclass opens what the item points to, whether a URL or a module.
        redirectDataModel(item.getDataModel());
    }
}
