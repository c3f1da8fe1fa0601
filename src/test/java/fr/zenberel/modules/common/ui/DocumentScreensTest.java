/*
 * Opens each redirect target through the data redirector and reads the screen it puts in the
 * content frame. When the download ends, the PDF tests expect a full progress bar that is hidden
 * and a text giving the page count; when the file is missing, they expect an empty text and a
 * retry button. The web test expects the URL to be loaded with JavaScript on, and the error string
 * to be shown after a load error.
 */
package fr.zenberel.modules.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.utils.DataRedirector_;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The URL targets of the redirect: a PDF (downloaded then shown, or a retry button) and a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {

    /**
     * Base of every target URL; paths under it are read from content/api/supermodule in the run's
     * data copy, which the retry test writes into.
     */
    private static final String ROOT = "http://cms3.content-host.example:8080/content/api/supermodule/";

    private static View open(MainActivity activity, String url) {
        // The title given here becomes the activity title, as the PDF test asserts.
        DataRedirector_.getInstance_(activity).redirect(activity, DataModel.url(url, "Guide"));
        TestSupport.idle();
        // Returns the fragment's root view; for a web page that root is the WebView itself, which
        // the cast in the third test relies on.
        return TestSupport.shown(activity).getView();
    }

    @Test
    public void downloadsAndShowsPdf() {
        MainActivity activity = TestSupport.startApp();
        View view = open(activity, ROOT + "guide.pdf");
        assertTrue(TestSupport.shown(activity) instanceof PdfFragment_);
        assertEquals("Guide", activity.getTitle().toString());
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBarPdf);
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        // The text must give the page count of the served guide, 2 pages.
        assertTrue(((TextView) view.findViewById(R.id.pdfView)).getText().toString().contains("2 pages"));
    }

    @Test
    public void failedPdfShowsRetryThatShowsItOnceItExists() throws Exception {
        // late.pdf is not in the data at first, so the first download fails; the copy made below
        // then stays in the run's data folder.
        File late = new File(TestSupport.dataDir(), "content/api/supermodule/late.pdf");
        MainActivity activity = TestSupport.startApp();
        View view = open(activity, ROOT + "late.pdf");
        View retry = view.findViewById(R.id.refreshButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("", ((TextView) view.findViewById(R.id.pdfView)).getText().toString());

        // Copying the guide to the missing name makes the same URL succeed, so the retry has to
        // fetch again rather than reuse the failed result.
        Files.copy(new File(TestSupport.dataDir(), "content/api/supermodule/guide.pdf").toPath(), late.toPath());
        retry.performClick();
        TestSupport.idle();
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(((TextView) view.findViewById(R.id.pdfView)).getText().toString().contains("2 pages"));
    }

    @Test
    public void loadsWebPageAndShowsErrorWhenItFails() {
        MainActivity activity = TestSupport.startApp();
        WebView webView = (WebView) open(activity, ROOT + "page.html");
        assertTrue(TestSupport.shown(activity) instanceof WebViewFragment_);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ROOT + "page.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Calls the client's error callback directly, because the shadow WebView loads nothing by
        // itself.
        shadow.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", ROOT + "page.html");
        assertEquals(activity.getString(R.string.web_page_error), shadow.getLastLoadDataWithBaseURL().data);
    }
}
