/*
 * Shows village points of interest as markers on a Google map and opens an article screen when a
 * marker's info window is tapped. Data loading starts in afterViews, and the map becomes usable in
 * onMapReady; these can finish in either order. The mapReady and dataRetrieves flags make
 * whichever of onMapReady or onRetrieveData runs second call updateMapMarkers. Each marker's
 * snippet is the key into villageManager's marker dictionary, and both the info window adapter and
 * onInfoWindowClick use it to find the PointOfInterest.
 */
package fr.zenberel.modules.villagemap.ui;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.zenberel.modules.common.article.core.ArticleFactory;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.map.MapFragment;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.villagemap.R;
import fr.zenberel.modules.villagemap.core.VillageFetchedEvent;
import fr.zenberel.modules.villagemap.core.VillageManager;
import fr.zenberel.modules.villagemap.core.model.PointOfInterest;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
@OptionsMenu(resName = "menu_map")
public class VillageMapFragment extends MapFragment implements GoogleMap.OnInfoWindowClickListener, CacheManager.CacheCallback<VillageFetchedEvent> {

    @OptionsMenuItem
    MenuItem menuFilters;

    // They are used to check if VillageFetchedEvent is finished AND if Google Play Service are setup
    boolean mapReady = false;
    boolean dataRetrieves = false;

    @Bean
    VillageManager villageManager;

    @ViewById
    ImageView mapModeToggleImage;

    @OptionsItem
    void menuFiltersSelected() {
        analyticsHelper.event("Plan du village bouton cat\u00e9gories", "click");
        startFragment(VillageListFilterFragment_.builder());
    }

    @AfterViews
    public void afterViews() {
        // The source id must reach the manager before retrieveVillages so that the request is made
        // for this fragment's source.
        villageManager.setSourceId(sourceId);
        setLoadingState(true);
        // This fragment is the callback, and both onRetrieveData and onDataNotRetrieved clear the
        // loading state set just above, so either outcome ends the spinner.
        villageManager.retrieveVillages(CacheStrategy.CACHE_THEN_ASYNC, this);
        // Because of @UiThread this call is queued on the main thread rather than run inline, so
        // the camera move happens after afterViews returns.
        setLocationToUserPosition();
    }

    @Override
    protected void mapModeToggleImageClicked() {
        super.mapModeToggleImageClicked();
        analyticsHelper.event("Plan du village bouton carte", "click");
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();
        // For module-designer PointOfInterest icons markers
        map.setInfoWindowAdapter(infoWindowAdapter);
        // For action on click on InfoWindow
        map.setOnInfoWindowClickListener(this);
        // CAMERA STUFFS
        MapsInitializer.initialize(getActivity());
        // The flag is set before dataRetrieves is checked. If the data arrived first, markers are
        // drawn here; otherwise onRetrieveData draws them once its data is stored.
        mapReady = true;
        if (dataRetrieves) {
            updateMapMarkers(villageManager.getVillagesAsMarker());
        }
    }

    @Override
    protected String getTitle() {
        // A non-empty overidedTitle from the fragment arguments takes precedence over the module's
        // default title string.
        return StringUtils.hasLength(overidedTitle) ? overidedTitle : getString(R.string.village_map_fragment_title);
    }

    /**
     * A marker with no matching point gets null contents, which makes the Maps API fall back to
     * its default info window.
     */
    public GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null here keeps the default window frame, and the Maps API then calls
            // getInfoContents for the inner view.
            return null;
        }

        @Override
        public final View getInfoContents(Marker marker) {
            View v = null;
            // The snippet is the lookup key. If it is missing from the dictionary, v stays null
            // and the default contents are shown.
            PointOfInterest point = villageManager.getMarkerDictionnary().get(marker.getSnippet());
            if (point != null) {
                // Getting view from the layout file module_villagemap_map_info_layout
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                v = inflater.inflate(R.layout.module_villagemap_map_info_layout, null);
                ((TextView) v.findViewById(R.id.titlePoi)).setText(point.getName());
                ((TextView) v.findViewById(R.id.labelPoiCategory)).setText((CharSequence) point.getArgs().get("address"));
            }
            return v;
        }
    };

    @UiThread
    public void setLocationToUserPosition() {
        // CAMERA STUFFS ... go to current position
        Location location = map.getMyLocation(); // long way to get current coordinates
        // getMyLocation can return null before any fix is known, and in that case the camera is
        // left where it is.
        if (location != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0f);
            centerCamera(cu);
        }
    }

    @UiThread
    public void updateMapMarkers(List<MarkerOptions> markerOptionsArrayList) {
        // A null or empty list returns early without clearing, so markers already on the map stay
        // visible.
        if (markerOptionsArrayList != null && !markerOptionsArrayList.isEmpty()) {
            map.clear();
            CameraUpdate cu = null;
            // Creating a LatLngBounds that contains every
            // displayed marker by calculating their limits
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasMarker = false;
            for (MarkerOptions markerOpts : markerOptionsArrayList) {
                // A marker is skipped when either coordinate is exactly 0. For example, (0.0,
                // 2.35) is dropped because its latitude is 0, while (48.85, 2.35) is drawn and
                // widens the bounds.
                if (markerOpts.getPosition().latitude != 0 && markerOpts.getPosition().longitude != 0) {
                    builder.include(markerOpts.getPosition());
                    map.addMarker(markerOpts);
                    hasMarker = true;
                }
            }
            // Bounds can't be built without any included point
            if (hasMarker) {
                LatLngBounds bounds = builder.build();
                int padding = 50; // offset from edges of the map in pixels
                // The bounds cover only the markers that were added, so the camera frames exactly
                // the drawn points with 50 px of margin.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                map.animateCamera(cu);
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        analyticsHelper.event("Plan du village pin", "click");
        // The same snippet lookup as the info window. A marker with no matching point is still
        // logged as a pin click but opens nothing.
        PointOfInterest point = villageManager.getMarkerDictionnary().get(marker.getSnippet());
        if (point != null) {
            analyticsHelper.sendCategory("Plan village", "Tap", "Affichage d\u00e9tail", 0L);
            // The point's subtype selects the article type, and its id selects the item within
            // that type.
            startActivity(ArticleFactory.getActivity(getActivity(), ArticleFactory.getArticleType(point.getSubType()), point.getId()));
        }
    }

    @Override
    public void onRetrieveData(VillageFetchedEvent data, boolean wasInCache) {
        setLoadingState(false);
        // The data is stored first because getVillagesAsMarker builds its options, and the snippet
        // dictionary, from what is stored here.
        villageManager.setVillagesData(data.getVillages());
        dataRetrieves = true;
        if (mapReady) {
            updateMapMarkers(villageManager.getVillagesAsMarker());
        }
    }

    @Override
    public void onDataNotRetrieved(Exception e) {
        // On failure only the spinner is cleared. dataRetrieves stays false, so a later onMapReady
        // draws nothing.
        setLoadingState(false);
    }
    
    @Override
    protected void onMapTypeChange(int mapType) {
        // A map type change logs the same view event that onResume sends, rather than a separate
        // toggle event.
        analyticsHelper.event("Plan du village", "view");
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsHelper.event("Plan du village", "view");
        analyticsHelper.pageViewed("Plan du village");
    }

}
