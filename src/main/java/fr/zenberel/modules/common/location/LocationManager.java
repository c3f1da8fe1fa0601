/*
 * Wraps the platform location service, fetched from the bound context on each call. It tells
 * whether the GPS or the network provider is on, and it finds the most recent fix among the last
 * known positions of the enabled providers.
 */
package fr.zenberel.modules.common.location;

import android.content.Context;
import android.location.Location;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The user's last known position, from the device's location service.
 */
@EBean
public class LocationManager {

    @RootContext
    Context context;

    private android.location.LocationManager service() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Whether a provider of positions is on.
     */
    public boolean isLocationEnabled() {
        android.location.LocationManager service = service();
        return service.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || service.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The newest position that any provider knows, or null.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLastKnownLocation() {
        Location best = null;
        android.location.LocationManager service = service();
        for (String provider : service.getProviders(true)) {
            Location location = service.getLastKnownLocation(provider);
            // Keeps the fix with the latest time stamp. For example, a network fix at 2000 wins
            // over a GPS fix at 1000, and when times are equal the first fix found stays.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
