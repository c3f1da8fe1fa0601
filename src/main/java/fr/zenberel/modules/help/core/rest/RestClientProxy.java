/*
 * The help module's REST proxy plugs the injected client's template into the shared proxy base. It
 * wraps the position post in the base's call logic, which turns a failed or non-OK answer into a
 * RestException.
 */
package fr.zenberel.modules.help.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.SimpleResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.help.core.rest.dto.PositionDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    @Override
    protected RestTemplate getRestTemplate() {
        // Returns the injected client's own template, so the base class works with the same
        // template the client posts through.
        return restClient.getRestTemplate();
    }

    /**
     * Posts the position; a failed call or an answer that is not OK gives a RestException.
     */
    public void sendPosition(final PositionDTO positionDTO) throws RestException {
        call(new ResultExecutor<SimpleResultDTO>() {
            @Override
            public SimpleResultDTO execute() {
                return restClient.sendPosition(positionDTO);
            }
        });
    }
}
