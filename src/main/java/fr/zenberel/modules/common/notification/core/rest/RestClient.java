/*
 * Declares the push messages call against the CMS root URL, with response bodies decoded by the
 * custom Jackson converter; the concrete client fills the appId path variable and returns the
 * result wrapper holding the list.
 */
package fr.zenberel.modules.common.notification.core.rest;

import fr.zenberel.modules.common.BuildConfig;
import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = BuildConfig.ZENBEREL_ROOT_URL, converters = {
        CustomJacksonHttpMessageConverter.class })
public interface RestClient {

    RestTemplate getRestTemplate();

    /** The push messages of the app. */
    @Get("/pushmessages/{appId}")
    ResultDTO<List<PushMessageDTO>> getPushMessages(Integer appId);
}
