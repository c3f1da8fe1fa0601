package fr.zenberel.modules.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A module screen made of a list that a pull refreshes, with a view shown when it is empty.
 */
public abstract class AbstractListFragment extends AbstractModuleFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    protected SwipeRefreshLayout swipe;

    @ViewById
    protected ViewGroup noData;

    @ViewById
    protected ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @AfterViews
    public void configureSwipeRefreshLayout() {
        swipe.setOnRefreshListener(this);
    }

    /**
     * Ends the refresh (onRefreshFinished); the screens that reload their list override it.
     */
    @Background
    @Override
    public void onRefresh() {
        onRefreshFinished(null);
    }

    @UiThread
    public void onRefreshFinished(Object data) {
        setRefreshingState(false);
    }

    @UiThread
    public void setRefreshingState(boolean isRefreshing) {
        if (swipe != null) {
            swipe.setRefreshing(isRefreshing);
        }
    }

    /**
     * Adds the description, if there is one, above the list.
     */
    protected void addDescriptionHeader(LocalizedString description) {
        if (description != null) {
            TextView header = new TextView(getActivity());
            int padding = getResources().getDimensionPixelSize(R.dimen.description_padding);
            header.setPadding(padding, padding, padding, padding);
            header.setText(languageHelper.getText(description));
            listView.addHeaderView(header, null, false);
        }
    }

    /**
     * Shows the empty view instead of the list when the list has nothing.
     */
    protected void showNoData(boolean empty) {
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
