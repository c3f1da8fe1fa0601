/*
 * Shows the tiled runway map and, once the cache manager answers, fills a wheel with the gallery
 * categories. Selecting a category clears the previous photo markers and places the new ones in
 * the background, with each step checked against the category currently shown so that stale work
 * stops. Other buttons place the user on the map's pixel grid, show a help text, and fetch, unzip
 * and display the HD map. On later starts the HD map replaces the online tiles when its folder
 * exists.
 */
package fr.zenberel.modules.runwaymap.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lukedeighton.wheelview.WheelView;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.location.LocationManager;
import fr.zenberel.modules.common.tiles.TiledMapFragment;
import fr.zenberel.modules.common.utils.ImageDownloader;
import fr.zenberel.modules.common.xmlparser.ResourcesParser;
import fr.zenberel.modules.runwaymap.R;
import fr.zenberel.modules.runwaymap.core.TileMarkerManager;
import fr.zenberel.modules.runwaymap.core.event.TileMarkerFetchedEvent;
import fr.zenberel.modules.runwaymap.core.model.GaleryCateg;
import fr.zenberel.modules.runwaymap.core.model.TileMarker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoredWhenDetached;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The runway map: its tiles, the wheel of gallery categories whose photos are placed on the map,
 * the user's position and the download of the HD map.
 */
@EFragment(resName = "runway_map_fragment")
public class RunwayMapFragment extends TiledMapFragment implements CacheManager.CacheCallback<TileMarkerFetchedEvent> {

    private static final String TAG = "RunwayMapFragment";

    @Bean
    TileMarkerManager tileMarkerManager;

    @Bean
    LocationManager locationManager;

    @Bean
    ResourcesParser resourcesParser;

    @ViewById
    IconButton iconGPS;

    @ViewById
    WheelView wheelView;

    @ViewById
    ProgressBar pbDownloadHD;

    @ViewById(resName = "item_label")
    TextView itemLabel;

    @ViewById
    ImageView needle;

    @ViewById
    ViewGroup layoutGallery;

    @ViewById
    IconButton iconHD;

    /**
     * Each cache answer replaces this list wholesale; the wheel's positions index into it.
     */
    private List<GaleryCateg> categs = new ArrayList<>();
    /**
     * Volatile because the background placeMarkers loop reads it while the UI thread changes it;
     * it tells that loop whether its category is still the one shown.
     */
    private volatile GaleryCateg currentCateg;
    private volatile int direction;
    /**
     * Holds the views currently on the map for the shown category, so removeMarkers can take off
     * exactly those.
     */
    private final List<View> markerViews = new ArrayList<>();
    private View userView;

    @AfterViews
    void afterViews() {
        setLoadingState(true);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int position) {
                // The direction is -1 only when moving to a lower index than the current category:
                // with the current category at 3, selecting 1 gives -1 and selecting 4 gives 1.
                // With no current category, indexOf gives -1, so the direction is 1.
                removeMarkers(position < categs.indexOf(currentCateg) ? -1 : 1);
                setupMarkers(categs.get(position));
            }
        });
        unzipExpansionMap();
        tileMarkerManager.setSourceId(sourceId);
        tileMarkerManager.retrieveCategories(CacheStrategy.CACHE_THEN_ASYNC, this);
    }

    @UiThread
    @Override
    public void onRetrieveData(TileMarkerFetchedEvent data, boolean fromCache) {
        if (getActivity() == null) {
            return;
        }
        setLoadingState(false);
        // Keeps the wheel where it was across a refresh; a negative position becomes 0.
        int position = Math.max(0, wheelView.getSelectedPosition());
        categs = data.getCategs();
        List<String> labels = new ArrayList<>();
        for (GaleryCateg categ : categs) {
            labels.add(categ.getLabel());
        }
        wheelView.setItems(labels);
        layoutGallery.setVisibility(categs.isEmpty() ? View.GONE : View.VISIBLE);
        if (!categs.isEmpty()) {
            // Clamped to the new list: a selection of 5 with 3 categories lands on index 2.
            wheelView.selectItem(Math.min(position, categs.size() - 1));
        }
    }

    @UiThread
    @Override
    public void onDataNotRetrieved(Exception exception) {
        if (getActivity() == null) {
            return;
        }
        setLoadingState(false);
        showToast(getString(R.string.runwaymap_not_loaded), Toast.LENGTH_LONG);
    }

    /**
     * Takes the markers of the shown category off the map; direction is the wheel's turn (-1 or 1).
     */
    @UiThread
    void removeMarkers(int direction) {
        // placeMarkers reads this at its end to choose which marker to centre.
        this.direction = direction;
        for (View view : markerViews) {
            tileView.removeMarker(view);
        }
        markerViews.clear();
    }

    @UiThread
    void setupMarkers(GaleryCateg categ) {
        // Setting the current category first makes any placeMarkers loop still running for the
        // previous category stop at its next check.
        currentCateg = categ;
        itemLabel.setText(categ.getLabel());
        placeMarkers(categ);
    }

    /**
     * Builds the view of each marker, adds it to the map and fetches its image; then brings into view
     * the first marker, or the last when the wheel turned back.
     */
    @Background
    void placeMarkers(GaleryCateg categ) {
        for (TileMarker marker : categ.getMarkers()) {
            // Checked before each marker: once another category is current, the loop stops and no
            // marker is centred.
            if (categ != currentCateg) {
                return;
            }
            ImageView markerView = new ImageView(appContext);
            markerView.setPadding(mapMarkerBorderSize, mapMarkerBorderSize, mapMarkerBorderSize, mapMarkerBorderSize);
            markerView.setBackgroundResource(R.color.runwaymap_marker_frame);
            markerView.setContentDescription(marker.getTitle());
            addMarkerView(markerView, marker);
            // The placeholder goes first, so the marker shows something while the blocking
            // download below runs on this background thread.
            loadImage(markerView, marker.getImage());
            try {
                // Any exception while fetching or sizing the image is logged, the marker keeps its
                // placeholder, and the loop goes on with the next marker.
                Bitmap image = ImageDownloader.download(marker.getImage());
                showBitmapToImageView(markerView, new BitmapDrawable(appContext.getResources(), image), image.getWidth(), image.getHeight());
            } catch (Exception e) {
                Log.w(TAG, "marker image not loaded: " + marker.getImage(), e);
            }
        }
        // After turning back (direction -1) the last marker is centred, otherwise the first; with
        // 4 markers that is index 3 or 0. An empty category gives index -1 or 0, and showMarker
        // rejects both.
        showMarker(direction < 0 ? categ.getMarkers().size() - 1 : 0);
    }

    @UiThread
    void addMarkerView(View markerView, TileMarker marker) {
        // The category may have changed since the background loop checked; only markers of the
        // category now shown are kept and put on the map.
        if (getActivity() != null && currentCateg != null && currentCateg.getMarkers().contains(marker)) {
            markerViews.add(markerView);
            tileView.addMarker(markerView, marker.getX(), marker.getY());
        }
    }

    /**
     * Shows a placeholder while the image of that URL is fetched.
     */
    @UiThread
    void loadImage(ImageView imageView, String url) {
        imageView.setImageResource(android.R.drawable.ic_menu_gallery);
    }

    @UiThread
    void showBitmapToImageView(ImageView iv, Drawable bmp, double width, double height) {
        iv.setImageDrawable(bmp);
        // The marker's size is the image plus the padding on both sides: a 120 by 80 image with a
        // border of 4 gives 128 by 88.
        iv.setLayoutParams(new ViewGroup.LayoutParams((int) width + 2 * mapMarkerBorderSize, (int) height + 2 * mapMarkerBorderSize));
    }

    @UiThread
    void showMarker(int index) {
        if (getActivity() != null && currentCateg != null && index >= 0 && index < currentCateg.getMarkers().size()) {
            TileMarker marker = currentCateg.getMarkers().get(index);
            tileView.moveToAndCenter(marker.getX(), marker.getY());
        }
    }

    @Click
    void iconGPS() {
        Location location = locationManager.getLastKnownLocation();
        // The previous dot is always taken off first, so a failed check leaves no old position on
        // the map.
        if (userView != null) {
            tileView.removeMarker(userView);
        }
        if (location == null || mapData == null || mapData.getNorth() == null) {
            noGpsData();
            return;
        }
        // The location maps linearly from the bounds to pixels, with x growing west to east and y
        // growing north to south. For example, west 6.0, east 6.2, width 2000 and longitude 6.05
        // give x = 0.05 / 0.2 * 2000 = 500. North 45.5, south 45.3, height 1600 and latitude 45.45
        // give y = 0.05 / 0.2 * 1600 = 400.
        double x = (location.getLongitude() - mapData.getWest()) / (mapData.getEast() - mapData.getWest()) * mapData.getWidth();
        double y = (mapData.getNorth() - location.getLatitude()) / (mapData.getNorth() - mapData.getSouth()) * mapData.getHeight();
        // Anything outside the map's pixel rectangle shows the too-far toast instead; points
        // exactly on an edge count as inside.
        if (x < 0 || y < 0 || x > mapData.getWidth() || y > mapData.getHeight()) {
            userTooFar();
            return;
        }
        if (userView == null) {
            int size = 6 * mapMarkerBorderSize;
            userView = new View(getActivity());
            userView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            userView.setBackgroundResource(R.color.runwaymap_user);
        }
        tileView.addMarker(userView, x, y);
        tileView.moveToAndCenter(x, y);
    }

    @UiThread
    void noGpsData() {
        showToast(getString(R.string.runwaymap_no_gps), Toast.LENGTH_LONG);
    }

    @UiThread
    void userTooFar() {
        showToast(getString(R.string.runwaymap_too_far), Toast.LENGTH_LONG);
    }

    @Click
    void iconHelp() {
        showMessage("runwaymap_help");
    }

    /**
     * Shows the text of the string resource of that name.
     */
    @UiThread
    @IgnoredWhenDetached
    void showMessage(String messageKey) {
        // getIdentifier gives 0 when no string of that name exists, and the key itself is then
        // shown as the message.
        int id = getResources().getIdentifier(messageKey, "string", getActivity().getPackageName());
        new AlertDialog.Builder(getActivity())
                .setMessage(id == 0 ? messageKey : getString(id))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Click
    void iconHD() {
        // The button stays disabled while the download runs: downloadFailed enables it again, and
        // success hides it.
        iconHD.setEnabled(false);
        pbDownloadHD.setProgress(0);
        pbDownloadHD.setVisibility(View.VISIBLE);
        unzipHDMap();
    }

    /**
     * Downloads the HD map's zip, unpacks it into the app's files and shows it.
     */
    @Background
    void unzipHDMap() {
        try {
            // A blocking download on this background thread; progress moves in only two steps, to
            // 50 after the download and to 100 after unpacking.
            byte[] zip = tileMarkerManager.downloadHDMap();
            downloadProgressPercent(50);
            File folder = hdFolder();
            unzip(new ByteArrayInputStream(zip), folder);
            downloadProgressPercent(100);
            setMapWithHD(folder);
            downloadEnded();
        } catch (Exception e) {
            Log.w(TAG, "HD map not downloaded", e);
            downloadFailed();
        }
    }

    @UiThread
    @IgnoredWhenDetached
    void downloadProgressPercent(int percent) {
        pbDownloadHD.setProgress(percent);
    }

    /**
     * Shows the HD map instead of the online tiles once it was downloaded, and hides its button.
     */
    @UiThread
    @Override
    public void loadExpansionMapFromFolder() {
        File hd = hdFolder();
        // The HD folder is used only while the fragment is attached and map data exists; otherwise
        // the base class loads its own expansion map.
        if (getActivity() != null && mapData != null && hd.isDirectory()) {
            iconHD.setVisibility(View.GONE);
            setMapWithHD(hd);
        } else {
            super.loadExpansionMapFromFolder();
        }
    }

    private File hdFolder() {
        return new File(appContext.getFilesDir(), "runwaymap_hd");
    }

    @UiThread
    void setMapWithHD(File mapHD) {
        if (getActivity() != null) {
            showMap(folderPattern(mapHD));
        }
    }

    @UiThread
    @IgnoredWhenDetached
    void downloadEnded() {
        pbDownloadHD.setVisibility(View.GONE);
        iconHD.setVisibility(View.GONE);
        showToast(getString(R.string.runwaymap_hd_ended), Toast.LENGTH_SHORT);
    }

    @UiThread
    @IgnoredWhenDetached
    void downloadFailed() {
        pbDownloadHD.setVisibility(View.GONE);
        iconHD.setEnabled(true);
        showToast(getString(R.string.runwaymap_hd_failed), Toast.LENGTH_LONG);
    }
}
