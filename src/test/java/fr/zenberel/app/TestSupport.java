package fr.zenberel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import fr.zenberel.modules.common.ConfigArgs;

import java.io.File;
import java.io.IOException;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;

import standin.ContentServer;

/**
 * Starts the app as its manifest joins it, over the content stand-in, with background work run
 * inline so that a test reads its results once the main looper is idle.
 */
public final class TestSupport {

    private static ContentServer server;

    private TestSupport() {
    }

    /**
     * The folder the stand-in serves: stubs/data, or the system property standin.data.
     */
    public static File dataDir() {
        return new File(System.getProperty("standin.data", "stubs/data"));
    }

    /**
     * The content stand-in on port 8080, serving dataDir() (started once per test run).
     */
    public static synchronized ContentServer server() {
        if (server == null) {
            try {
                server = ContentServer.start(dataDir(), 8080);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static MainActivity startApp() {
        server();
        BackgroundExecutor.setExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs what is posted to the main looper, until nothing is left.
     */
    public static void idle() {
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the menu entry of that title, as a tap on its row does, and gives the screen shown.
     */
    public static Fragment open(MainActivity activity, String title) {
        for (ConfigArgs entry : ((AbstractApplication) activity.getApplication()).getMenuEntries()) {
            if (title.equals(entry.getTitle())) {
                activity.openEntry(entry);
                activity.getFragmentManager().executePendingTransactions();
                idle();
                return shown(activity);
            }
        }
        throw new IllegalArgumentException("no menu entry " + title);
    }

    /**
     * The screen in the content frame.
     */
    public static Fragment shown(MainActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.contentFrame);
    }
}
