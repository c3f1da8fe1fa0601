/*
 * Implements RestClient over Spring's RestTemplate. Each method fills a map of URL variables,
 * sends a GET to rootUrl joined with the path template, and returns the converted body. The
 * constructor replaces the template's default converters with two, Jackson for JSON and one for
 * byte arrays, so every response type must be readable by one of them. Error statuses and I/O
 * failures surface as RestClientException subclasses, which the callers here catch. Each instance
 * owns its own template.
 */
package fr.zenberel.skiplus.modules.tracking.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.skiplus.modules.tracking.core.model.Badge;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.model.Statistic;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Client of the Ski+ server (the server of the resort's area): stations, passes and their media.
 */
public final class RestClient_
    implements RestClient
{

    private RestTemplate restTemplate;

    private String rootUrl;

    public RestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = ROOT_URL;
        // Clearing first drops the defaults, so a response that neither remaining converter can
        // read fails with a RestClientException.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new CustomJacksonHttpMessageConverter());
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public Station getStation(Integer stationId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("stationId", stationId);
        // exchange expands {stationId} from the map and encodes the value, so id 12 requests
        // rootUrl + /station/12.
        return restTemplate.exchange(rootUrl.concat("/station/{stationId}"), HttpMethod.GET, null, Station.class, urlVariables).getBody();
    }

    @Override
    public DetailStation getDetailStation(Integer stationId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("stationId", stationId);
        return restTemplate.exchange(rootUrl.concat("/station/{stationId}/detail"), HttpMethod.GET, null, DetailStation.class, urlVariables).getBody();
    }

    @Override
    public Challenge[] getStationChallenges(Integer stationId) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("stationId", stationId);
        // Challenge[].class lets Jackson read a JSON array straight into an array.
        return restTemplate.exchange(rootUrl.concat("/station/{stationId}/challenges"), HttpMethod.GET, null, Challenge[].class, urlVariables).getBody();
    }

    @Override
    public byte[] getImage(String name) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("name", name);
        // A response with no body yields null, which ImageLoader checks before decoding.
        return restTemplate.exchange(rootUrl.concat("/images/{name}"), HttpMethod.GET, null, byte[].class, urlVariables).getBody();
    }

    @Override
    public Statistic getStatistic(String pass) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pass", pass);
        return restTemplate.exchange(rootUrl.concat("/pass/{pass}/statistic"), HttpMethod.GET, null, Statistic.class, urlVariables).getBody();
    }

    @Override
    public Challenge[] getPassChallenges(String pass) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pass", pass);
        return restTemplate.exchange(rootUrl.concat("/pass/{pass}/challenges"), HttpMethod.GET, null, Challenge[].class, urlVariables).getBody();
    }

    @Override
    public Badge[] getBadges(String pass) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pass", pass);
        return restTemplate.exchange(rootUrl.concat("/pass/{pass}/badges"), HttpMethod.GET, null, Badge[].class, urlVariables).getBody();
    }

    @Override
    public String[] getMediaNames(String pass) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pass", pass);
        // The media names come back as a JSON array of strings.
        return restTemplate.exchange(rootUrl.concat("/pass/{pass}/media"), HttpMethod.GET, null, String[].class, urlVariables).getBody();
    }

    @Override
    public byte[] getMedia(String pass, String name) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pass", pass);
        urlVariables.put("name", name);
        // Both variables fill the template by name, so map order does not matter; pass A1 and name
        // p.jpg request /pass/A1/media/p.jpg.
        return restTemplate.exchange(rootUrl.concat("/pass/{pass}/media/{name}"), HttpMethod.GET, null, byte[].class, urlVariables).getBody();
    }

}
