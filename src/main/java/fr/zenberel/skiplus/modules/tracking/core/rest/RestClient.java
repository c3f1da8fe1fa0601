/*
 * Declares the Ski+ server's GET endpoints for stations, station reports and challenges, pictures,
 * and each pass's statistics, challenges, badges and media. Each path variable in braces is filled
 * from the method parameter of the same name. JSON bodies are read by the Jackson converter and
 * raw bytes by the byte-array converter.
 */
package fr.zenberel.skiplus.modules.tracking.core.rest;

import fr.zenberel.modules.common.rest.httpconverter.CustomJacksonHttpMessageConverter;
import fr.zenberel.modules.skiplus.BuildConfig;
import fr.zenberel.skiplus.modules.tracking.core.model.Badge;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.model.Statistic;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Client of the Ski+ server (the server of the resort's area): stations, passes and their media.
 */
@Rest(rootUrl = RestClient.ROOT_URL, converters = {
    CustomJacksonHttpMessageConverter.class, ByteArrayHttpMessageConverter.class })
public interface RestClient {

    /** The Ski+ server of the resort's area. */
    String ROOT_URL = "FR" == BuildConfig.SKIPLUS_RESORT_AREA ? BuildConfig.SKI_PLUS_ROOT_URL_FR : BuildConfig.SKI_PLUS_ROOT_URL_US;

    @Get("/station/{stationId}")
    Station getStation(Integer stationId);

    @Get("/station/{stationId}/detail")
    DetailStation getDetailStation(Integer stationId);

    @Get("/station/{stationId}/challenges")
    Challenge[] getStationChallenges(Integer stationId);

    // Returns the raw body bytes through the byte-array converter; ImageLoader decodes them.
    @Get("/images/{name}")
    byte[] getImage(String name);

    @Get("/pass/{pass}/statistic")
    Statistic getStatistic(String pass);

    @Get("/pass/{pass}/challenges")
    Challenge[] getPassChallenges(String pass);

    @Get("/pass/{pass}/badges")
    Badge[] getBadges(String pass);

    /** The names of the pass's media files. */
    @Get("/pass/{pass}/media")
    String[] getMediaNames(String pass);

    @Get("/pass/{pass}/media/{name}")
    byte[] getMedia(String pass, String name);

    // Returns the template that every call uses, so changes made to it affect all later calls on
    // this client.
    RestTemplate getRestTemplate();
}
