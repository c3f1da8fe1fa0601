/*
 * Subclass of RestClientProxy that fills its collaborators from an Android Context: the request
 * factory, the header interceptor, the byte and JSON REST clients, and the context itself.
 * configureRestClient runs only after all of them are assigned. Instances come only from
 * getInstance_, and rebind runs the same wiring again for another context.
 */
package fr.zenberel.modules.runwaymap.core.rest;

import android.content.Context;

public final class RestClientProxy_
    extends RestClientProxy
{

    private Context context_;

    private RestClientProxy_(Context context) {
        context_ = context;
        init_();
    }

    public static RestClientProxy_ getInstance_(Context context) {
        return new RestClientProxy_(context);
    }

    private void init_() {
        baseHttpRequestFactory = fr.zenberel.modules.common.rest.request.BaseHttpRequestFactory_
            .getInstance_(context_);
        commonHeadersInterceptor = fr.zenberel.modules.common.rest.interceptor.CommonHeadersInterceptor_
            .getInstance_(context_);
        zipRestClient = new ZipRestClient_(context_);
        restClient = new RestClient_(context_);
        context = context_;
        // Called after every field above is set, so it sees the instances built for the current
        // context.
        configureRestClient();
    }

    /**
     * Swaps in the new context and reruns init_, which rebuilds both REST clients and fetches the
     * factory and interceptor again for that context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
