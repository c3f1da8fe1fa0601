package fr.zenberel.modules.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the images that the screens show.
 */
public final class ImageDownloader {

    private static final int TIMEOUT_MS = 15000;

    private ImageDownloader() {
    }

    /**
     * Downloads and decodes an image, blocking: call it in the background. Null when the answer
     * is not an image.
     */
    public static Bitmap download(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
