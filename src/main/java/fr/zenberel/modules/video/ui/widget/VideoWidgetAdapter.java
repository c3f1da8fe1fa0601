/*
 * Shows a dashboard widget that cycles through the thumbnails of a channel's items. getView
 * inflates the layout and keeps its ViewFlipper. onLayoutFinished asks VideoManager for the items
 * of the entry's channelId, and each result goes to loadItems on the UI thread, which records the
 * list, clears the flipper and starts one background loadImage per item. Each downloaded image is
 * added on the UI thread, and flipping starts once two are present. The volatile items field is
 * read by the background downloads, so those that belong to a replaced list are dropped.
 */
package fr.zenberel.modules.video.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.utils.ImageDownloader;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.common.widget.BaseWidgetView;
import fr.zenberel.modules.common.widget.WidgetHolder;
import fr.zenberel.modules.video.core.VideoFetchedEvent;
import fr.zenberel.modules.video.core.VideoManager;
import fr.zenberel.modules.video.core.model.Item;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.UiThread;

/**
 * The video widget of the dashboard: the thumbnails of a channel's items (its videos, or its
 * playlists) shown in turn. The channel is the "channelId" of the widget's conf entry.
 */
public abstract class VideoWidgetAdapter extends BaseWidgetAdapter implements CacheManager.CacheCallback<VideoFetchedEvent> {

    private static final String TAG = "VideoWidget";

    /**
     * Each thumbnail stays for 3000 ms, that is 3 s, before the next one.
     */
    private static final int FLIP_INTERVAL_MS = 3000;

    @Bean
    VideoManager videoManager;

    /**
     * Set by the subclass; when true, playlists are fetched and each one's image is looked up from
     * its infos.
     */
    private final boolean playlists;

    /**
     * Set in getView; loadItems, addImage and clearImages all use it, so getView must run before
     * any data arrives.
     */
    private ViewFlipper flipper;

    /** The items shown: the stored copy's, then the fresh answer's, whose images replace them. */
    private volatile List<? extends Item> items;

    protected VideoWidgetAdapter(Context context, boolean playlists) {
        super(context);
        this.playlists = playlists;
    }

    @Override
    public BaseWidgetView getView(ViewGroup parent, WidgetHolder holder) {
        BaseWidgetView view = new BaseWidgetView(context);
        View.inflate(context, R.layout.video_widget, view);
        ((TextView) view.findViewById(R.id.videoWidgetTitle)).setText(holder.getConfigArgs().getTitle());
        flipper = (ViewFlipper) view.findViewById(R.id.videoFlipper);
        return view;
    }

    @Override
    public void onLayoutFinished(WidgetHolder holder) {
        // This adapter is the callback, so onRetrieveData may be called once for the stored copy
        // and again for the fresh answer.
        videoManager.retrieveItems(holder.getConfigArgs().getString("channelId"), playlists, this);
    }

    @Override
    public void onRetrieveData(VideoFetchedEvent data, boolean wasInCache) {
        // This may run off the UI thread; loadItems switches to the UI thread itself.
        loadItems(data.getItems());
    }

    @Override
    public void onDataNotRetrieved(Exception e) {
        // A failed fetch is only logged, and the widget keeps the images it already has.
        Log.w(TAG, "no video items", e);
    }

    @UiThread
    public void loadItems(List<? extends Item> items) {
        // Set before the downloads start. Item does not override equals, so the contains check in
        // loadImage compares identity, and an image from an older list's item is dropped even when
        // a new item has the same id.
        this.items = items;
        clearImages();
        for (Item item : items) {
            // playlists makes loadImage replace the item's thumbnail with the one from its
            // playlist infos.
            loadImage(item.getThumbnail(), playlists, item);
        }
    }

    /**
     * Downloads the item's image, added unless other items replaced it meanwhile; a playlist's
     * image is the one its infos give.
     */
    @Background
    public void loadImage(String url, boolean lookForPlaylistInfos, Item item) {
        try {
            if (lookForPlaylistInfos) {
                // This adds one blocking request per playlist; if it fails, the catch below skips
                // only this item.
                url = videoManager.getPlaylistInfos(item.getId()).getThumbnail();
            }
            Bitmap bitmap = ImageDownloader.download(url);
            // A null bitmap, or an item that is no longer in the current list, adds nothing.
            if (bitmap != null && items.contains(item)) {
                addImage(bitmap);
            }
        } catch (Exception e) {
            Log.w(TAG, "no image for video item " + item.getId(), e);
        }
    }

    @UiThread
    public void addImage(Bitmap bitmap) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        flipper.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Flipping starts with the second image, since a single image has nothing to cycle to.
        if (flipper.getChildCount() > 1) {
            startFlipping();
        }
    }

    @UiThread
    public void startFlipping() {
        flipper.setFlipInterval(FLIP_INTERVAL_MS);
        flipper.startFlipping();
    }

    @UiThread
    public void clearImages() {
        // Flipping stops here and restarts only when addImage has two images again.
        flipper.stopFlipping();
        flipper.removeAllViews();
    }
}
