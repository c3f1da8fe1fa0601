/*
 * Base of a map screen: it inflates a layout holding a map view, takes its map in onCreateView,
 * then calls the onMapReady hook from onViewCreated. One click handler switches the map between
 * normal and satellite and reports the new type to onMapTypeChange. The other moves the camera to
 * the user, using the map's own position first and otherwise the last known fix of an enabled
 * provider.
 */
package fr.zenberel.modules.common.map;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Base of a map screen: the map with its buttons (map type, user's position). The map is set when
 * the view is made, and onMapReady runs before the subclass's views are bound.
 */
public abstract class MapFragment extends AbstractModuleFragment {

    /**
     * Zoom level used when centring on the user; a higher value is closer.
     */
    private static final float USER_ZOOM = 15.0f;

    @SystemService
    protected LocationManager locationManager;

    @ViewById
    protected ViewGroup buttonsContainer;

    protected GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment, container, false);
        map = ((MapView) view.findViewById(R.id.mapView)).getMap();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onMapReady();
    }

    /**
     * The map can be set up from here on.
     */
    protected void onMapReady() {
    }

    @Click
    protected void mapModeToggleImageClicked() {
        // Any type other than normal, such as terrain or hybrid, also switches to normal.
        int mapType = map.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
        map.setMapType(mapType);
        onMapTypeChange(mapType);
    }

    protected void onMapTypeChange(int mapType) {
    }

    @Click
    protected void userLocationImageClicked() {
        Location location = map.getMyLocation();
        if (location == null) {
            // Falls back to the location service when the map knows no position.
            location = lastKnownLocation();
        }
        // With no position from either source, the camera is left where it is.
        if (location != null) {
            centerCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), USER_ZOOM));
        }
    }

    protected void centerCamera(CameraUpdate cameraUpdate) {
        map.animateCamera(cameraUpdate);
    }

    private Location lastKnownLocation() {
        try {
            // Takes the first enabled provider that has a fix, in the service's order, rather than
            // the newest fix as the module's own LocationManager does.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the camera stays where it is
        }
        return null;
    }
}
