/*
 * Wraps the REST client so village data for a source id comes back as a plain VillagesDataDTO.
 * Each request runs through the inherited execute helper, which can throw RestException.
 */
package fr.zenberel.modules.villagemap.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    public VillagesDataDTO getVillages(final Long sourceId) throws RestException {
        // The executor holds the HTTP call until execute invokes it. getData then takes the
        // payload out of the ResultDTO envelope.
        return execute(new RestExecutor<VillagesDataDTO>() {
            @Override
            public ResultDTO<VillagesDataDTO> execute() {
                return restClient.getVillages(sourceId);
            }
        }).getData();
    }
}
