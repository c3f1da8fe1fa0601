package fr.zenberel.modules.runwaymap.core.rest.dto;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.runwaymap.core.model.TileMarker;

import java.util.ArrayList;

/**
 * A gallery category as the CMS sends it: its id, its name in each language and its markers.
 */
public class GaleryCategDTO {

    private Long id;
    private LocalizedString name;
    private ArrayList<TileMarker> markers = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString name) {
        this.name = name;
    }

    public ArrayList<TileMarker> getMarkers() {
        return markers;
    }

    public void setMarkers(ArrayList<TileMarker> markers) {
        this.markers = markers;
    }
}
