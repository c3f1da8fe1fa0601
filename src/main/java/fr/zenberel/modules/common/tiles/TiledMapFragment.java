package fr.zenberel.modules.common.tiles;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.qozix.tileview.TileView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BuildConfig;
import fr.zenberel.modules.common.pojo.MapData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

/**
 * Base of the screens that show a tiled map (runway map, tiled photo): the map's data, the frame
 * size of its markers and its tiles, read from the expansion file when the build ships one
 * (BuildConfig.EXPANSION_FILE_SIZE &gt; 0), else from the online tile URLs.
 */
public abstract class TiledMapFragment extends AbstractModuleFragment {

    private static final String TAG = "TiledMapFragment";

    @DimensionPixelSizeRes(resName = "map_marker_border_size")
    protected int mapMarkerBorderSize;

    @FragmentArg("tiledMapArgs")
    protected MapData mapData;

    protected TileView tileView;

    protected Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    /**
     * Unpacks the tiles of the expansion file once, then shows the map.
     */
    @Background
    public void unzipExpansionMap() {
        File folder = expansionFolder();
        if (BuildConfig.EXPANSION_FILE_SIZE > 0 && !folder.isDirectory()) {
            File obb = new File(appContext.getObbDir(),
                    "main." + BuildConfig.EXPANSION_FILE_VERSION + "." + appContext.getPackageName() + ".obb");
            try (InputStream in = new FileInputStream(obb)) {
                unzip(in, folder);
            } catch (IOException e) {
                Log.w(TAG, "expansion file unreadable, online tiles used", e);
            }
        }
        loadExpansionMapFromFolder();
    }

    @UiThread
    public void loadExpansionMapFromFolder() {
        if (getActivity() == null || mapData == null) {
            return;
        }
        File folder = expansionFolder();
        boolean local = BuildConfig.EXPANSION_FILE_SIZE > 0 && folder.isDirectory();
        showMap(local ? folderPattern(folder) : mapData.getTileUrl());
    }

    private File expansionFolder() {
        return new File(appContext.getFilesDir(), "expansion");
    }

    /**
     * Shows the tiles of this URL pattern on the tile view.
     */
    protected void showMap(String tilePattern) {
        tileView.setSize(mapData.getWidth(), mapData.getHeight());
        tileView.setTilePattern(tilePattern);
    }

    /**
     * The pattern of the map's tiles in a local folder: the same file names as online.
     */
    protected String folderPattern(File folder) {
        String url = mapData.getTileUrl();
        return "file://" + folder.getAbsolutePath() + url.substring(url.lastIndexOf('/'));
    }

    protected static void unzip(InputStream in, File folder) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
