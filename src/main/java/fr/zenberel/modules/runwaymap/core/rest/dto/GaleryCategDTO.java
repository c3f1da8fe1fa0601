package fr.zenberel.modules.runwaymap.core.rest.dto;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.runwaymap.core.model.TileMarker;

import java.util.ArrayList;

/**
 * A gallery category as the CMS sends it: its name in each language and its markers.
 */
public class GaleryCategDTO {

    private LocalizedString name;
    private ArrayList<TileMarker> markers = new ArrayList<>();

    public LocalizedString getName() {
        return name;
    }

    public ArrayList<TileMarker> getMarkers() {
        return markers;
    }
}
