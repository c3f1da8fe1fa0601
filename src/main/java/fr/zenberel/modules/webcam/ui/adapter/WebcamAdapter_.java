/*
 * Supplies the RootContext for WebcamAdapter. Each getInstance_ builds a new adapter, and rebind
 * swaps the context used to inflate its rows.
 */
package fr.zenberel.modules.webcam.ui.adapter;

import android.content.Context;

public final class WebcamAdapter_
    extends WebcamAdapter
{

    private Context context_;

    private WebcamAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static WebcamAdapter_ getInstance_(Context context) {
        return new WebcamAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
