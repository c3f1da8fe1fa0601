/*
 * Drives the webcam list from WebcamManager. The first load asks for CACHE_THEN_ASYNC with this
 * fragment as the callback. A pull-to-refresh uses a separate ASYNC callback that ends in
 * onRefreshFinished. Both paths end in showWebcams, which replaces the adapter's rows only when
 * data arrived, then sets the empty view and clears the loading state.
 */
package fr.zenberel.modules.webcam.ui;

import fr.zenberel.modules.common.AbstractListFragment;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.webcam.core.WebcamFetchedEvent;
import fr.zenberel.modules.webcam.core.WebcamManager;
import fr.zenberel.modules.webcam.ui.adapter.WebcamAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;

/**
 * The webcams of the entry's source: the stored list first, then the CMS's; a pull fetches the
 * CMS's again, and a tap opens the webcam's image.
 */
@EFragment
public class WebcamListFragment extends AbstractListFragment implements CacheManager.CacheCallback<WebcamFetchedEvent> {

    @Bean
    protected WebcamAdapter adapter;

    @Bean
    protected WebcamManager manager;

    @AfterViews
    void afterView() {
        listView.setAdapter(adapter);
        setLoadingState(true);
        // With CACHE_THEN_ASYNC, onRetrieveData can run twice: first with the stored list, then
        // with the fresh one.
        manager.retrieveWebcams(sourceId, CacheStrategy.CACHE_THEN_ASYNC, this);
    }

    @UiThread
    @Override
    public void onRetrieveData(WebcamFetchedEvent data, boolean wasInCache) {
        showWebcams(data);
    }

    /**
     * Keeps what is shown; the list stays empty (no-data view) when nothing came.
     */
    @Override
    public void onDataNotRetrieved(Exception e) {
        // Passes null through onRefreshFinished so that a failed first load still clears the
        // loading state and runs the base class's refresh handling.
        onRefreshFinished(null);
    }

    @Background
    @Override
    public void onRefresh() {
        refreshWebcams();
    }

    /**
     * Fetches the CMS's list past the stored one.
     */
    @Background
    public void refreshWebcams() {
        // Success and failure both go to onRefreshFinished, so the refresh indicator stops on
        // either outcome.
        manager.retrieveWebcams(sourceId, CacheStrategy.ASYNC, new CacheManager.CacheCallback<WebcamFetchedEvent>() {
            @Override
            public void onRetrieveData(WebcamFetchedEvent data, boolean wasInCache) {
                onRefreshFinished(data);
            }

            @Override
            public void onDataNotRetrieved(Exception e) {
                onRefreshFinished(null);
            }
        });
    }

    @UiThread
    @Override
    public void onRefreshFinished(Object data) {
        // A failed refresh arrives here as null, and showWebcams then keeps the rows already
        // shown.
        showWebcams((WebcamFetchedEvent) data);
        super.onRefreshFinished(data);
    }

    @ItemClick
    void listViewItemClicked(WebcamItem item) {
        // The row's URL and name become a URL data model, which the base class opens.
        redirectDataModel(DataModel.url(item.getUrl(), item.getName()));
    }

    private void showWebcams(WebcamFetchedEvent data) {
        if (data != null) {
            adapter.setItems(data.getWebcams());
        }
        // Checked after the update, so the empty view matches the rows now held. For example, an
        // old list kept after a failed refresh shows no empty view.
        showNoData(adapter.isEmpty());
        setLoadingState(false);
    }
}
