package fr.zenberel.modules.socialplus.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

/**
 * Holds the social networks' RestClient, configured with the shared request factory and headers.
 */
@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    /**
     * Gives the base class the same template that RestClient uses for its requests.
     */
    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }
}
