package fr.zenberel.modules.webcam.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.webcam.R;

import java.io.InputStream;
import java.net.URL;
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

    private final LruCache<String, Bitmap> images = new LruCache<String, Bitmap>(20);

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setItems(List<WebcamItem> items) {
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
        image.setTag(webcam.getUrl());
        image.setImageBitmap(webcam.getUrl() == null ? null : images.get(webcam.getUrl()));
        if (webcam.getUrl() != null && images.get(webcam.getUrl()) == null) {
            loadImage(image, webcam.getUrl());
        }
        return view;
    }

    /**
     * Fetches the image in the background and shows it if the row still shows that webcam.
     */
    private void loadImage(final ImageView image, final String url) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    images.put(url, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(image.getTag())) {
                                image.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "image " + url + " not loaded", e);
                }
            }
        });
    }
}
