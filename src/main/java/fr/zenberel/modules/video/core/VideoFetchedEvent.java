/*
 * Carries a channel's video or playlist items for CacheManager; the constructor copies the list
 * and turns null into an empty list, so getItems never returns null.
 */
package fr.zenberel.modules.video.core;

import fr.zenberel.modules.common.cache.CacheableEvent;
import fr.zenberel.modules.video.core.model.Item;

import java.util.ArrayList;
import java.util.List;

public class VideoFetchedEvent extends CacheableEvent {

    private static final long serialVersionUID = 1L;

    private final ArrayList<Item> items;

    public VideoFetchedEvent(List<Item> items) {
        this.items = items == null ? new ArrayList<Item>() : new ArrayList<Item>(items);
    }

    public List<Item> getItems() {
        return items;
    }
}
