/*
 * Fetches a named picture from the Ski+ server on a background thread, decodes it and posts the
 * bitmap to the view on the main thread. A null name, a null or undecodable body, or a
 * RestClientException leaves the view as it was.
 */
package fr.zenberel.skiplus.modules.tracking.core.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.web.client.RestClientException;

/**
 * Shows a picture of the Ski+ server in an image view; the view keeps its placeholder when the
 * picture cannot be had.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(final ImageView imageView, final String name) {
        // A null name returns before any client is built or request made.
        if (name == null) {
            return;
        }
        final RestClient restClient = new RestClient_(imageView.getContext());
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = restClient.getImage(name);
                    // decodeByteArray returns null for bytes it cannot decode, and the check below
                    // then skips the update.
                    final Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (RestClientException e) {
                    Log.w("ImageLoader", "no picture " + name, e);
                }
            }
        });
    }
}
