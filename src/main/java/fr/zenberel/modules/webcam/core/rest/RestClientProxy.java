/*
 * Exposes the webcam endpoint as a plain list. Each call is wrapped in a RestExecutor and run by
 * the inherited execute. The ResultDTO that execute returns is unwrapped with getData before
 * reaching the caller.
 */
package fr.zenberel.modules.webcam.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.common.webcam.core.rest.dto.WebcamItemDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

/**
 * Wraps RestClient so that REST calls go through the shared execute logic of
 * AbstractRestClientProxy.
 */
@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    /**
     * Hands the RestClient's template to the base class. RestClientProxy_ assigns restClient
     * before calling configureRestClient, so the template exists when this is used.
     */
    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    /**
     * sourceId is captured by the anonymous executor, which is why it is final.
     */
    public List<WebcamItemDTO> getWebcams(final Long sourceId) throws RestException {
        return execute(new RestExecutor<List<WebcamItemDTO>>() {
            @Override
            public ResultDTO<List<WebcamItemDTO>> execute() {
                return restClient.getWebcams(sourceId);
            }
        }).getData();
    }
}
