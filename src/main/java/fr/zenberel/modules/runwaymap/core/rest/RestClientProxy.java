/*
 * Two injected clients back this proxy: the regular one also supplies the template to the base
 * class, while the zip client is called directly.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import fr.zenberel.modules.common.rest.AbstractRestClientProxy;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.runwaymap.core.rest.dto.GaleryCategDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestTemplate;

/**
 * The runway map's calls: its gallery categories through the shared execute logic, and the HD
 * map's zip.
 */
@EBean
public class RestClientProxy extends AbstractRestClientProxy {

    @RestService
    RestClient restClient;

    @RestService
    ZipRestClient zipRestClient;

    @Override
    protected RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    public List<GaleryCategDTO> getRunwayMap(final Long sourceId) throws RestException {
        // execute returns the ResultDTO, and getData then takes the list out of it, so callers see
        // only the payload or a RestException.
        return execute(new RestExecutor<List<GaleryCategDTO>>() {
            @Override
            public ResultDTO<List<GaleryCategDTO>> execute() {
                return restClient.getRunwayMap(sourceId);
            }
        }).getData();
    }

    public byte[] getZip() {
        // Not wrapped in execute, so it declares no RestException and returns the bytes exactly as
        // the zip client gives them.
        return zipRestClient.getZip();
    }
}
