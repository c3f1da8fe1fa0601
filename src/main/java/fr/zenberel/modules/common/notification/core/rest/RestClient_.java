/*
 * Sends the push messages request through its own RestTemplate to the CMS root URL, with the
 * template's converters replaced by one custom Jackson converter. The call fills the appId path
 * variable and asks for the concrete subclass of the result wrapper, so the full generic list type
 * reaches the converter despite erasure.
 */
package fr.zenberel.modules.common.notification.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.BuildConfig;
import fr.zenberel.modules.common.notification.core.rest.dto.PushMessageDTO;
import fr.zenberel.modules.common.notification.core.rest.fr.zenberel.modules.common.rest.dto.ResultDTO_List_PushMessageDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate = new RestTemplate();
    private String rootUrl = BuildConfig.ZENBEREL_ROOT_URL;

    public RestClient_(Context context) {
        // Clearing first leaves the custom converter as the only one, so it reads every response
        // body.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public ResultDTO<List<PushMessageDTO>> getPushMessages(Integer appId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("appId", appId);
        return restTemplate.exchange(rootUrl.concat("/pushmessages/{appId}"), HttpMethod.GET, null, ResultDTO_List_PushMessageDTO.class, urlVariables).getBody();
    }

}
