/*
 * Runs one fetch on a background task for each call to execute and keeps each fresh result as a
 * serialized file in the app cache directory. Under CACHE_THEN_ASYNC a readable stored copy goes
 * to the callback first and the fetch runs after it; under ASYNC only the fetch runs. Each fresh
 * result is written to disk before the callback sees it.
 */
package fr.zenberel.modules.common.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs a fetch in the background and keeps its result in the app's cache directory, under a key.
 * The callback is called from the background thread.
 */
@EBean
public class CacheManager {

    private static final String TAG = "CacheManager";

    @RootContext
    Context context;

    public interface AsyncExecutor<T> {
        T execute() throws Exception;
    }

    public interface CacheCallback<T> {
        void onRetrieveData(T data, boolean wasInCache);

        void onDataNotRetrieved(Exception e);
    }

    public <T extends CacheableEvent> void execute(final String key, final CacheStrategy strategy, final Class<T> type,
                                                   final AsyncExecutor<T> executor, final CacheCallback<T> callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // Set only when the stored copy reached the callback without throwing, so a later
                // fetch failure is not reported after data was already shown.
                boolean delivered = false;
                if (strategy == CacheStrategy.CACHE_THEN_ASYNC) {
                    T cached = read(key, type);
                    if (cached != null) {
                        try {
                            callback.onRetrieveData(cached, true);
                            delivered = true;
                        } catch (Exception e) {
                            Log.w(TAG, "stored copy of " + key + " not shown", e);
                        }
                    }
                }
                try {
                    T fresh = executor.execute();
                    // Writing before the callback lets the next CACHE_THEN_ASYNC call find this
                    // result even if the callback throws; such a throw lands in the catch below
                    // just like a failed fetch.
                    write(key, fresh);
                    callback.onRetrieveData(fresh, false);
                } catch (Exception e) {
                    Log.w(TAG, "fetch of " + key + " failed", e);
                    if (!delivered) {
                        callback.onDataNotRetrieved(e);
                    }
                }
            }
        });
    }

    private File file(String key) {
        // Each character outside letters, digits, underscore, dot and hyphen becomes an
        // underscore, so "a/b" and "a?b" both map to the file "a_b".
        return new File(context.getCacheDir(), key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    private <T> T read(String key, Class<T> type) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A missing file, an unreadable stream and a stored object of another type all give
            // null, and the caller treats each of them as no stored copy.
            return type.cast(in.readObject());
        } catch (Exception e) {
            Log.w(TAG, "stored copy of " + key + " unreadable", e);
            return null;
        }
    }

    private void write(String key, Object event) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(event);
        } catch (Exception e) {
            Log.w(TAG, "could not store " + key, e);
        }
    }
}
