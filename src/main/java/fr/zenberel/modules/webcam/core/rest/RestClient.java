/*
 * Declares the webcam REST call in AndroidAnnotations' @Rest form. getWebcams sends a GET to
 * /modulewebcam/{sourceID} with the id substituted into the path, and returns a ResultDTO wrapping
 * a list of WebcamItemDTO. getRestTemplate exposes the template that makes the calls.
 */
package fr.zenberel.modules.webcam.core.rest;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.common.webcam.core.rest.dto.WebcamItemDTO;
import fr.zenberel.modules.webcam.BuildConfig;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

/**
 * Base URL comes from BuildConfig.ZENBEREL_ROOT_URL. Only the custom Jackson converter is
 * registered for responses.
 */
@Rest(rootUrl = BuildConfig.ZENBEREL_ROOT_URL, converters = { CustomJacksonHttpMessageConverter.class })
public interface RestClient {

    @Get("/modulewebcam/{sourceID}")
    ResultDTO<List<WebcamItemDTO>> getWebcams(Long sourceID);

    RestTemplate getRestTemplate();
}
