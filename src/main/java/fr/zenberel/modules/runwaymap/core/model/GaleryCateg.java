package fr.zenberel.modules.runwaymap.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of the runway map's gallery, in the user's language, with its markers.
 */
public class GaleryCateg implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String label;
    private final ArrayList<TileMarker> markers;

    public GaleryCateg(String label, ArrayList<TileMarker> markers) {
        this.label = label;
        this.markers = markers;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<TileMarker> getMarkers() {
        return markers;
    }
}
