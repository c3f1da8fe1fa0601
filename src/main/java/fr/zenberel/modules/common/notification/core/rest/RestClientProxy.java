/*
 * Wraps the push messages REST client in the shared proxy logic. Each call is handed to execute as
 * a RestExecutor, and only the data inside the returned result wrapper reaches the caller.
 */
package fr.zenberel.modules.common.notification.core.rest;

import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;

import java.util.List;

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

    public List<PushMessageDTO> getPushMessages(final Integer appId) throws RestException {
        return execute(new RestExecutor<List<PushMessageDTO>>() {
            @Override
            public ResultDTO<List<PushMessageDTO>> execute() {
                // appId is final so that the anonymous executor can capture it.
                return restClient.getPushMessages(appId);
            }
        }).getData();
    }
}
