/*
 * Fetches a source's webcams through CacheManager. The cache key is built from the source id. When
 * CacheManager runs the executor, the REST proxy's DTOs are converted to WebcamItem objects and
 * wrapped in a WebcamFetchedEvent. The CacheStrategy passed in decides whether the cache or the
 * network answers, and in what order. Results and failures both reach the caller's callback.
 */
package fr.zenberel.modules.webcam.core;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.webcam.core.rest.converter.WebcamConverter;
import fr.zenberel.modules.webcam.core.rest.RestClientProxy;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class WebcamManager
{
    /**
     * One cache entry per source, e.g. "ModuleWebcam_3_webcams".
     */
    private static final String CACHE_KEY_WEBCAMS = "ModuleWebcam_%d_webcams";

    @Bean LanguageHelper languageHelper;

    @Bean CacheManager cacheManager;

    @Bean WebcamConverter webcamConverter;

    @Bean RestClientProxy restClient;

    /**
     * A null sourceId formats as "null" with %d, giving the key "ModuleWebcam_null_webcams".
     */
    public void retrieveWebcams(final Long sourceId, CacheStrategy cacheStrategy, CacheManager.CacheCallback<WebcamFetchedEvent> callback)
    {
        cacheManager.execute(String.format(CACHE_KEY_WEBCAMS, sourceId), cacheStrategy, WebcamFetchedEvent.class, new CacheManager.AsyncExecutor<WebcamFetchedEvent>()
        {
            @Override
            public WebcamFetchedEvent execute() throws Exception
            {
                // A RestException from the proxy leaves execute() and is handled by CacheManager,
                // which passes failures on to the callback.
                return new WebcamFetchedEvent(webcamConverter.fromDTO(restClient.getWebcams(sourceId)));
            }
        }, callback);
    }
}
