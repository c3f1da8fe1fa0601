/*
 * Stamps each outgoing REST request with an Accept-Language header from the language helper and an
 * X-App-Id header holding the app's package name. It then hands the request and its unchanged body
 * on down the chain. Both fields are filled by the injecting subclass before the first call.
 */
package fr.zenberel.modules.common.rest.interceptor;

import android.content.Context;

import fr.zenberel.modules.common.language.LanguageHelper;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Adds the user's language and the app's id to every request.
 */
@EBean
public class CommonHeadersInterceptor implements ClientHttpRequestInterceptor {

    @RootContext
    Context context;

    @Bean
    LanguageHelper languageHelper;

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // set replaces any value already put under this header rather than adding a second one.
        request.getHeaders().set("Accept-Language", languageHelper.getLanguage());
        request.getHeaders().set("X-App-Id", context.getPackageName());
        return execution.execute(request, body);
    }
}
