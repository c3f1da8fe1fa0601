/*
 * Runs a search through CacheManager. The cache key is built from the source and the query. The
 * fetch is done in an AsyncExecutor: it calls the REST proxy and converts the DTOs into
 * SearchableItems in the current language. The result, or the failure, goes to the caller's
 * callback.
 */
package fr.zenberel.app.search.core;

import android.content.Context;

import fr.zenberel.app.search.core.rest.RestClientProxy;
import fr.zenberel.app.search.core.rest.converter.Converter;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.language.LanguageHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SearchManager {

    /**
     * One cache entry per source and query, e.g. "Search_1_lake".
     */
    private static final String CACHE_KEY_SEARCH = "Search_%d_%s";

    @Bean
    LanguageHelper languageHelper;

    @Bean
    Converter converter;

    @Bean
    CacheManager cacheManager;

    @Bean
    RestClientProxy restClientProxy;

    @RootContext
    Context context;

    /**
     * Asks the CMS for the items of that source that match the query; the callback gets them
     * fresh, or the failure.
     */
    public void search(final Long sourceId, final String query, CacheManager.CacheCallback<SearchFetchedEvent> callback) {
        // For example, source 1 and query "lake" give "Search_1_lake". A null source formats as
        // "Search_null_lake", since %d prints null as "null".
        cacheManager.execute(String.format(CACHE_KEY_SEARCH, sourceId, query), CacheStrategy.ASYNC, SearchFetchedEvent.class,
                new CacheManager.AsyncExecutor<SearchFetchedEvent>() {
                    @Override
                    public SearchFetchedEvent execute() throws Exception {
                        // The language is read when the executor runs, not when search is called.
                        // A RestException from the proxy leaves execute and goes to CacheManager,
                        // which reports it to the callback.
                        return new SearchFetchedEvent(converter.fromDTO(restClientProxy.search(sourceId, query), languageHelper.getLanguage()));
                    }
                }, callback);
    }
}
