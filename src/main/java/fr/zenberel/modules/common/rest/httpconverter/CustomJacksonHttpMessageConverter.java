package fr.zenberel.modules.common.rest.httpconverter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Spring's Jackson converter, ignoring the JSON fields that a DTO does not hold.
 */
public class CustomJacksonHttpMessageConverter extends MappingJackson2HttpMessageConverter {

    public CustomJacksonHttpMessageConverter() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        setObjectMapper(objectMapper);
    }
}
