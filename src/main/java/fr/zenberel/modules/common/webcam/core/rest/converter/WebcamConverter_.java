/*
 * Each getInstance_ call makes a new converter. The converter holds no state and needs no injected
 * fields, so init_ is empty and rebind only keeps the context.
 */
package fr.zenberel.modules.common.webcam.core.rest.converter;

import android.content.Context;

public final class WebcamConverter_
    extends WebcamConverter
{

    private Context context_;

    private WebcamConverter_(Context context) {
        context_ = context;
        init_();
    }

    public static WebcamConverter_ getInstance_(Context context) {
        return new WebcamConverter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
