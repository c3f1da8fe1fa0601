/*
 * Declares the REST contract for sending a position: one POST endpoint that returns a
 * SimpleResultDTO, with bodies handled by the custom Jackson converter.
 */
package fr.zenberel.modules.help.core.rest;

import fr.zenberel.modules.common.rest.dto.SimpleResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.help.core.rest.dto.PositionDTO;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "https://cms3.vendor.example:8443/cms/api", converters = {
        CustomJacksonHttpMessageConverter.class })
public interface RestClient {

    // Exposes the underlying Spring template behind this interface.
    RestTemplate getRestTemplate();

    @Post("/postPosition.php")
    SimpleResultDTO sendPosition(PositionDTO positionDTO);
}
