/*
 * Fetches a tiled photo's info for a source id. getTileInfo wraps the RestClient call in a
 * RestExecutor, runs it through the inherited execute, and unwraps the data of the returned
 * ResultDTO; it is declared to throw RestException.
 */
package fr.zenberel.modules.tilemap.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.tilemap.core.rest.dto.TileInfoDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

/**
 * Runs the tiled photo's call through the shared execute logic of AbstractRestClientProxy.
 */
@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    /**
     * Gives the base class the RestClient's own RestTemplate.
     */
    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    /**
     * sourceId is final so that the anonymous executor can capture it.
     */
    public TileInfoDTO getTileInfo(final Long sourceId) throws RestException {
        return execute(new RestExecutor<TileInfoDTO>() {
            @Override
            public ResultDTO<TileInfoDTO> execute() {
                return restClient.getTileInfo(sourceId);
            }
        }).getData();
    }
}
