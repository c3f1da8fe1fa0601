package fr.zenberel.app.search.core.rest;

import fr.zenberel.app.search.core.rest.dto.SearchItemDTO;
import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

/**
 * Wraps RestClient so that the search goes through the shared execute logic of
 * AbstractRestClientProxy.
 */
@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    /**
     * The items of that source that match the query. Failures are reported through RestException.
     */
    public List<SearchItemDTO> search(final Long sourceId, final String query) throws RestException {
        return execute(new RestExecutor<List<SearchItemDTO>>() {
            @Override
            public ResultDTO<List<SearchItemDTO>> execute() {
                return restClient.search(sourceId, query);
            }
        }).getData();
    }
}
