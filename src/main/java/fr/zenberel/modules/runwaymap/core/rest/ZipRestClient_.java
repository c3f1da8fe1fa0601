/*
 * Implements ZipRestClient with its own RestTemplate, whose only converter is the byte array one.
 * getZip therefore returns the whole archive body as a single in-memory byte array.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import android.content.Context;

import org.springframework.http.HttpMethod;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class ZipRestClient_
    implements ZipRestClient
{

    private String rootUrl;
    private RestTemplate restTemplate;

    public ZipRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "http://cms3.vendor.example:8080/portal/api";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
    }

    @Override
    public byte[] getZip() {
        // No URL variables are needed, and the full response is buffered into one array before it
        // is returned.
        return restTemplate.exchange((this.rootUrl + "/diaporama_tiles/map/hd.zip"), HttpMethod.GET, null, byte[].class).getBody();
    }

}
