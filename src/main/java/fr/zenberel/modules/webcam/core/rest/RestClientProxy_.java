/*
 * Wraps RestClientProxy around an Android Context: getInstance_ builds a new proxy on each call,
 * and init_ sets the inherited interceptor, request factory, REST client and context from that
 * context, then calls configureRestClient; rebind repeats this wiring for another context.
 */
package fr.zenberel.modules.webcam.core.rest;

import android.content.Context;

import fr.zenberel.modules.common.rest.interceptor.CommonHeadersInterceptor_;
import fr.zenberel.modules.common.rest.request.BaseHttpRequestFactory_;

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
        commonHeadersInterceptor = CommonHeadersInterceptor_.getInstance_(context_);
        baseHttpRequestFactory = BaseHttpRequestFactory_.getInstance_(context_);
        restClient = new RestClient_(context_);
        context = context_;
        configureRestClient();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
