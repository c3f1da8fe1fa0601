/*
 * Holds a tiled photo's map data and path nodes as one event that CacheManager can store and hand
 * back to callbacks. The fields are final, but getNodeItems returns the list itself, so a caller
 * that changes it changes the event.
 */
package fr.zenberel.modules.tilemap.core.event;

import fr.zenberel.modules.common.cache.CacheableEvent;
import fr.zenberel.modules.common.pojo.MapData;
import fr.zenberel.modules.common.pojo.MapPathNodeItem;

import java.util.ArrayList;

/**
 * A tiled photo's map data and path nodes, as fetched or stored.
 */
public class TileInfoFetchedEvent extends CacheableEvent {

    /**
     * Kept fixed so that stored copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final MapData mapData;
    private final ArrayList<MapPathNodeItem> nodeItems;

    public TileInfoFetchedEvent(MapData mapData, ArrayList<MapPathNodeItem> nodeItems) {
        this.mapData = mapData;
        this.nodeItems = nodeItems;
    }

    public MapData getMapData() {
        return mapData;
    }

    public ArrayList<MapPathNodeItem> getNodeItems() {
        return nodeItems;
    }
}
