/*
 * The file is copied over HttpURLConnection on a background task while percentages are posted to
 * the bar. Then the bar is hidden and the file is loaded into the PDF view. afterViews and the
 * refresh button start the same download, so the views must exist first. Any IOException, while
 * fetching or loading, hides the bar and shows the refresh button.
 */
package fr.zenberel.modules.common.ui;

import android.util.Log;
import android.view.View;
import android.widget.IconButton;
import android.widget.ProgressBar;

import com.joanzapata.pdfview.PDFView;

import fr.zenberel.modules.common.AbstractModuleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Downloads the PDF at url into the app's cache, showing the progress, then shows it; a failed
 * download shows a button that tries again.
 */
@EFragment(resName = "pdf_fragment")
public class PdfFragment extends AbstractModuleFragment {

    @FragmentArg
    String titleActionBar;

    @FragmentArg
    String url;

    @ViewById
    IconButton refreshButton;

    @ViewById
    ProgressBar progressBarPdf;

    @ViewById
    PDFView pdfView;

    @Override
    protected String getTitle() {
        // Falls back to the parent's title when no title argument was passed.
        return titleActionBar != null ? titleActionBar : super.getTitle();
    }

    @AfterViews
    void afterViews() {
        download();
    }

    @Click
    void refreshButton() {
        download();
    }

    private void download() {
        refreshButton.setVisibility(View.GONE);
        progressBarPdf.setProgress(0);
        progressBarPdf.setVisibility(View.VISIBLE);
        // The same URL always maps to the same cache file, overwritten by each download.
        // String.valueOf turns a null url into the text null, so nothing throws here.
        final File file = new File(getActivity().getCacheDir(), "pdf-" + Integer.toHexString(String.valueOf(url).hashCode()) + ".pdf");
        // Runs the blocking copy off the main thread; the UI methods it calls post themselves back
        // there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    fetch(file);
                    // Hiding the bar is posted before the load, so both run on the main thread in
                    // this order.
                    downloadEnded();
                    displayPdf(file.getPath());
                } catch (IOException e) {
                    Log.w("PdfFragment", "download failed: " + url, e);
                    downloadFailed();
                }
            }
        });
    }

    private void fetch(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any final status but 200, such as 404, counts as a failure and leads to the refresh
            // button.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length. The percent then stays at -1, so nothing
            // is posted and the bar stays at 0.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = -1;
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long so done * 100 cannot overflow. With a length of 200000 and
                    // 50000 bytes read, the result is 5000000 / 200000 = 25.
                    int percent = length > 0 ? (int) (done * 100 / length) : shown;
                    // Posts only when the whole percent changes, not once per buffer.
                    if (percent != shown) {
                        shown = percent;
                        downloadProgressPercent(percent);
                    }
                }
            }
        } finally {
            // Closes the connection on every path, including a bad status or a failed copy.
            connection.disconnect();
        }
    }

    @UiThread
    void downloadEnded() {
        progressBarPdf.setVisibility(View.GONE);
    }

    @UiThread
    void downloadFailed() {
        progressBarPdf.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    @UiThread
    void displayPdf(String pdfPath) {
        // A file the view cannot open shows the refresh button, as a failed download does.
        try {
            pdfView.load(new File(pdfPath));
        } catch (IOException e) {
            Log.w("PdfFragment", "not shown: " + pdfPath, e);
            downloadFailed();
        }
    }

    @UiThread
    void downloadProgressPercent(int percent) {
        progressBarPdf.setProgress(percent);
    }
}
