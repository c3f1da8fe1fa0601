/*
 * Carries the categories list from the manager to the fragment's callback; the list is stored as
 * passed in, and getCategs returns that same object, not a copy.
 */
package fr.zenberel.modules.runwaymap.core.event;

import fr.zenberel.modules.common.cache.CacheableEvent;
import fr.zenberel.modules.runwaymap.core.model.GaleryCateg;

import java.util.ArrayList;

/**
 * The gallery categories of a runway map, as fetched or stored.
 */
public class TileMarkerFetchedEvent extends CacheableEvent {

    private static final long serialVersionUID = 1L;

    private final ArrayList<GaleryCateg> categs;

    public TileMarkerFetchedEvent(ArrayList<GaleryCateg> categs) {
        this.categs = categs;
    }

    public ArrayList<GaleryCateg> getCategs() {
        return categs;
    }
}
