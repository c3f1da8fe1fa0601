package fr.zenberel.modules.common.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.common.rest.dto.SimpleResultDTO;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.common.rest.interceptor.CommonHeadersInterceptor;
import fr.zenberel.modules.common.rest.request.BaseHttpRequestFactory;

import java.util.Collections;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.RootContext;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Runs the calls of a REST client: the shared request factory and headers, and one error path.
 */
public abstract class AbstractRestClientProxy {

    @Bean
    protected BaseHttpRequestFactory baseHttpRequestFactory;

    @Bean
    protected CommonHeadersInterceptor commonHeadersInterceptor;

    @RootContext
    protected Context context;

    public interface ResultExecutor<R extends SimpleResultDTO> {
        R execute();
    }

    public interface RestExecutor<T> extends ResultExecutor<ResultDTO<T>> {
        ResultDTO<T> execute();
    }

    /**
     * The template of the wrapped client.
     */
    protected abstract RestTemplate getRestTemplate();

    @AfterInject
    protected void configureRestClient() {
        RestTemplate restTemplate = getRestTemplate();
        restTemplate.setRequestFactory(baseHttpRequestFactory);
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(commonHeadersInterceptor));
    }

    /**
     * The answer of the call, or a RestException when the call fails or its status is not OK.
     */
    protected <T> ResultDTO<T> execute(RestExecutor<T> executor) throws RestException {
        return call(executor);
    }

    /**
     * The same for a call that answers any result (status and message).
     */
    protected <R extends SimpleResultDTO> R call(ResultExecutor<R> executor) throws RestException {
        R result;
        try {
            result = executor.execute();
        } catch (RestClientException e) {
            throw new RestException("REST call failed: " + e.getMessage(), e);
        }
        if (result == null || !result.isOk()) {
            throw new RestException("REST call answered " + (result == null ? "nothing" : result.getStatus()));
        }
        return result;
    }
}
