/*
 * The web view is built in code instead of from a layout. After the views exist, it gets an error
 * handler and then loads url with JavaScript on. A load error replaces the page with a localized
 * error text.
 */
package fr.zenberel.modules.common.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

/**
 * Shows the web page at url, or an error text when it cannot be loaded.
 */
@EFragment
public class WebViewFragment extends AbstractModuleFragment {

    @FragmentArg
    boolean notificationItem;

    @FragmentArg
    String url;

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        return webView;
    }

    @AfterViews
    void init() {
        // Set before loading, so an error on the very first load is caught too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                displayError();
            }
        });
        load(url);
    }

    /**
     * REUSE runs the method at once when already on the main thread, else posts it there.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void load(String url) {
        // Turned on before loadUrl, so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void displayError() {
        // A null base URL and text/plain show the error string as plain text, not as HTML.
        webView.loadDataWithBaseURL(null, webView.getContext().getString(R.string.web_page_error), "text/plain", "UTF-8", null);
    }
}
