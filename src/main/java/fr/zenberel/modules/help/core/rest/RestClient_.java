/*
 * Implements RestClient with one Spring RestTemplate whose converters are cut down to the custom
 * Jackson one. sendPosition posts a PositionDTO to the root URL plus the endpoint path and returns
 * the decoded body.
 */
package fr.zenberel.modules.help.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.SimpleResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.help.core.rest.dto.PositionDTO;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate = new RestTemplate();
    private String rootUrl = "https://cms3.vendor.example:8443/cms/api";

    public RestClient_(Context context) {
        // Clearing first drops the template's default converters, leaving Jackson as the only
        // reader and writer of bodies.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public SimpleResultDTO sendPosition(PositionDTO positionDTO) {
        HttpEntity<Object> httpEntity = new HttpEntity<Object>(positionDTO);
        // With the default error handler, a 4xx or 5xx status throws, so getBody is reached only
        // on success.
        return restTemplate.exchange(rootUrl.concat("/postPosition.php"), HttpMethod.POST, httpEntity, SimpleResultDTO.class).getBody();
    }

}
