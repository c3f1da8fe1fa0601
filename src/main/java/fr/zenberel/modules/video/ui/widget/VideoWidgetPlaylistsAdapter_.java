/*
 * Subclass of VideoWidgetPlaylistsAdapter that wraps its superclass methods by thread:
 * startFlipping, clearImages, loadItems and addImage are posted to the main Looper, and loadImage
 * runs on BackgroundExecutor. getInstance_ creates a new adapter each time and sets videoManager
 * from VideoManager_ through init_. Posted work is queued and runs in posting order after the
 * calling method returns, so state set by a posted call is not yet visible to the caller.
 */
package fr.zenberel.modules.video.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import fr.zenberel.modules.video.core.VideoManager_;
import fr.zenberel.modules.video.core.model.Item;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class VideoWidgetPlaylistsAdapter_
    extends VideoWidgetPlaylistsAdapter
{

    /**
     * Created on the main Looper, so every posted Runnable runs on the UI thread no matter which
     * thread called the method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Holds the context that init_ passes to VideoManager_; rebind is the only way to change it
     * after construction.
     */
    private Context context_;

    private VideoWidgetPlaylistsAdapter_(Context context) {
        super(context);
        context_ = context;
        // Called after the superclass constructor so videoManager is already set when the instance
        // reaches the caller.
        init_();
    }

    public static VideoWidgetPlaylistsAdapter_ getInstance_(Context context) {
        return new VideoWidgetPlaylistsAdapter_(context);
    }

    private void init_() {
        videoManager = VideoManager_.getInstance_(context_);
    }

    /**
     * Swaps only the context and the videoManager taken from it; data already loaded by the
     * superclass is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void startFlipping() {
        // Posting defers the call even from the main thread, so loadItems then startFlipping still
        // run in that order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VideoWidgetPlaylistsAdapter_.super.startFlipping();
            }
        }
        );
    }

    @Override
    public void clearImages() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VideoWidgetPlaylistsAdapter_.super.clearImages();
            }
        }
        );
    }

    @Override
    public void loadItems(final List<? extends Item> items) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VideoWidgetPlaylistsAdapter_.super.loadItems(items);
            }
        }
        );
    }

    @Override
    public void addImage(final Bitmap bitmap) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VideoWidgetPlaylistsAdapter_.super.addImage(bitmap);
            }
        }
        );
    }

    @Override
    public void loadImage(final String url, final boolean lookForPlaylistInfos, final Item item) {
        // Loading happens on a background thread, keeping slow network or decoding work off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoWidgetPlaylistsAdapter_.super.loadImage(url, lookForPlaylistInfos, item);
                } catch (Throwable _e) {
                    // A failure in the superclass loadImage goes to the default uncaught-exception
                    // handler rather than disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        }
        );
    }

}
