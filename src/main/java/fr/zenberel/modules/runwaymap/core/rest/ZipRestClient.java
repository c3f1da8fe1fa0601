/*
 * Declares a single GET that downloads the HD map tile archive as raw bytes, decoded by Spring's
 * byte array converter.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;

@Rest(rootUrl = "http://cms3.vendor.example:8080/portal/api", converters = { ByteArrayHttpMessageConverter.class })
public interface ZipRestClient {

    @Get("/diaporama_tiles/map/hd.zip")
    byte[] getZip();

}
