/*
 * Declares the search REST contract, rooted at a fixed API base with replies decoded by the custom
 * Jackson converter, and exposes the underlying RestTemplate.
 */
package fr.zenberel.app.search.core.rest;

import fr.zenberel.app.search.core.rest.dto.SearchItemDTO;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://cms.example:8080/content/api", converters = CustomJacksonHttpMessageConverter.class)
public interface RestClient {

	RestTemplate getRestTemplate();

	/**
	 * Both placeholders are filled by name from the two arguments.
	 */
	@Get("/search/{sourceId}/?search={query}")
	ResultDTO<List<SearchItemDTO>> search(Long sourceId, String query);

}
