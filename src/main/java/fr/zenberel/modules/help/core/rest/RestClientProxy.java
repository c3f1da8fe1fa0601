package fr.zenberel.modules.help.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.SimpleResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.help.core.rest.dto.PositionDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    /**
     * Posts the position; a failed call or an answer that is not OK gives a RestException.
     */
    public void sendPosition(PositionDTO positionDTO) throws RestException {
        SimpleResultDTO result;
        try {
            result = restClient.sendPosition(positionDTO);
        } catch (RestClientException e) {
            throw new RestException("REST call failed: " + e.getMessage(), e);
        }
        if (result == null || !result.isOk()) {
            throw new RestException("REST call answered " + (result == null ? "nothing" : result.getStatus()));
        }
    }
}
