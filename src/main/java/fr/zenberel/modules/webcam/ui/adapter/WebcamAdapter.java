/*
 * Backs the webcam ListView with its own copy of the items and a cache of bitmaps keyed by URL.
 * getView draws each row from that cache and starts a background download on a miss. A finished
 * download fills the cache and posts notifyDataSetChanged to the main looper, so the rows redraw
 * and find the image. Rows change only through setItems.
 */
package fr.zenberel.modules.webcam.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.zenberel.modules.common.utils.ImageDownloader;
import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.webcam.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.api.BackgroundExecutor;

/**
 * The rows of the webcam list: each webcam's name and its image, fetched in the background.
 */
@EBean
public class WebcamAdapter extends BaseAdapter {

    private static final String TAG = "WebcamAdapter";

    @RootContext
    Context context;

    private final List<WebcamItem> webcams = new ArrayList<WebcamItem>();

    /**
     * LruCache's default sizing counts entries, so at most 20 bitmaps are held; putting a 21st
     * evicts the least recently used one.
     */
    private final LruCache<String, Bitmap> images = new LruCache<String, Bitmap>(20);

    /**
     * Bound to the main looper so that notifyDataSetChanged from the download task runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setItems(List<WebcamItem> items) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it; null leaves the list empty.
        webcams.clear();
        if (items != null) {
            webcams.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return webcams.size();
    }

    @Override
    public WebcamItem getItem(int position) {
        return webcams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.webcam_row, parent, false);
        WebcamItem webcam = getItem(position);
        ((TextView) view.findViewById(R.id.webcamName)).setText(webcam.getName());
        ImageView image = (ImageView) view.findViewById(R.id.webcamImage);
        Bitmap cached = webcam.getUrl() == null ? null : images.get(webcam.getUrl());
        // Set even when the cached bitmap is null, so a recycled row drops the previous webcam's
        // image.
        image.setImageBitmap(cached);
        // Rows without a URL get no image and start no download.
        if (webcam.getUrl() != null && cached == null) {
            loadImage(webcam.getUrl());
        }
        return view;
    }

    /**
     * Fetches the image in the background, then redraws the rows, which take it from the cache.
     */
    private void loadImage(final String url) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    Bitmap bitmap = ImageDownloader.download(url);
                    // A null download leaves the cache untouched, so the next getView of that row
                    // tries again.
                    if (bitmap == null) {
                        return;
                    }
                    images.put(url, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Errors are only logged; the row stays without an image and retries the next
                    // time it is drawn.
                    Log.w(TAG, "image " + url + " not loaded", e);
                }
            }
        });
    }
}
