/*
 * Carries the result list of one search through CacheManager from the fetch to the callback.
 */
package fr.zenberel.app.search.core;

import fr.zenberel.app.search.core.model.SearchableItem;
import fr.zenberel.modules.common.cache.CacheableEvent;

import java.util.ArrayList;

/**
 * The results of one search.
 */
public class SearchFetchedEvent extends CacheableEvent {

    /**
     * Fixed version id, so stored copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final ArrayList<SearchableItem> results;

    public SearchFetchedEvent(ArrayList<SearchableItem> results) {
        this.results = results;
    }

    public ArrayList<SearchableItem> getResults() {
        return results;
    }
}
