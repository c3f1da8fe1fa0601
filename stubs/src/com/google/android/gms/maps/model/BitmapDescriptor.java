// Stand-in for the map library's BitmapDescriptor (no map service here): the hue of a default marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
