package fr.zenberel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.zenberel.modules.common.ConfigArgs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;

import standin.ContentServer;

/**
 * Starts the app as its manifest joins it, over the content stand-in, with background work run
 * inline so that a test reads its results once the main looper is idle.
 */
public final class TestSupport {

    private static ContentServer server;
    private static Path data;

    private TestSupport() {
    }

    /**
     * The data folder given: stubs/data, or the system property standin.data.
     */
    public static File givenData() {
        return new File(System.getProperty("standin.data", "stubs/data"));
    }

    /**
     * The folder the tests' stand-in serves: a copy of givenData() in a temporary folder, made
     * once per run and deleted when the run ends, so that tests may change it.
     */
    public static synchronized File dataDir() {
        if (data == null) {
            Path from = givenData().toPath();
            try (Stream<Path> files = Files.walk(from)) {
                Path to = Files.createTempDirectory("standin").resolve("data");
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, to.resolve(from.relativize(file).toString()));
                }
                data = to;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try (Stream<Path> files = Files.walk(data.getParent())) {
                    files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                } catch (IOException e) {
                    // left in the temporary folder
                }
            }));
        }
        return data.toFile();
    }

    /**
     * Runs the action with that file or folder of the run's data copy moved away, then puts it
     * back for the next tests.
     */
    public static void without(String path, Runnable action) {
        File file = new File(dataDir(), path);
        File away = new File(file.getPath() + ".away");
        if (!file.renameTo(away)) {
            throw new IllegalStateException("not moved away: " + file);
        }
        try {
            action.run();
        } finally {
            away.renameTo(file);
        }
    }

    /**
     * The content stand-in on ports 8080 (HTTP) and 8443 (HTTPS), serving dataDir() (started once per test run).
     */
    public static synchronized ContentServer server() {
        return server != null ? server : serve(dataDir());
    }

    /**
     * Starts the content stand-in on ports 8080 and 8443 serving that folder, unless it runs already.
     */
    public static synchronized ContentServer serve(File folder) {
        if (server == null) {
            try {
                server = ContentServer.start(folder, 8080, 8443);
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
     * A fresh GPS fix at that position.
     */
    public static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The conf entries that the menu lists, in their order.
     */
    public static List<ConfigArgs> entries(MainActivity activity) {
        return ((AbstractApplication) activity.getApplication()).getMenuEntries();
    }

    /**
     * The number of items under "data" in that file of the run's data folder.
     */
    public static int dataItems(String path) throws IOException {
        return new ObjectMapper().readTree(new File(dataDir(), path)).get("data").size();
    }

    /**
     * Opens the menu entry of that title with a tap on its row, and gives the screen shown.
     */
    public static Fragment open(MainActivity activity, String title) {
        List<ConfigArgs> entries = entries(activity);
        ListView menu = (ListView) activity.findViewById(R.id.menuList);
        for (int i = 0; i < entries.size(); i++) {
            if (title.equals(entries.get(i).getTitle())) {
                menu.performItemClick(null, i + menu.getHeaderViewsCount(), 0);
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
