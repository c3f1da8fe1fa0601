package fr.zenberel.modules.common.rest.request;

import org.androidannotations.annotations.EBean;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * The HTTP connections of every REST client, with time limits.
 */
@EBean
public class BaseHttpRequestFactory extends SimpleClientHttpRequestFactory {

    private static final int TIMEOUT_MS = 15000;

    public BaseHttpRequestFactory() {
        setConnectTimeout(TIMEOUT_MS);
        setReadTimeout(TIMEOUT_MS);
    }
}
