/*
 * Lets the user enter a pass number and mirrors it, grouped by four, in a text view while typing.
 * The button saves a complete number under PASS_KEY, which DetailActivityFragment reads. After
 * saving, the pass's media are downloaded on a background thread: first the list of media names,
 * then each file's bytes, written into the MEDIA_FOLDER folder of the app's files. The file count
 * or the failure is reported through a CallbackMedia, which shows a toast.
 */
package fr.zenberel.skiplus.modules.activity.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.activity.media.CallbackMedia;
import fr.zenberel.skiplus.modules.activity.rfid.SkiPassEditText;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

/**
 * The ski pass: its number, saved in the settings, and the download of its media into the app's
 * files (folder {@link #MEDIA_FOLDER}).
 */
@EFragment(resName = "fragment_forfait_layout")
public class ForfaitFragment extends AbstractModuleFragment {

    /** The settings key of the pass number. */
    public static final String PASS_KEY = "skiplus_pass";
    public static final String MEDIA_FOLDER = "skiplus";

    @ViewById
    MaterialRippleLayout materialLayout;

    @ViewById
    SkiPassEditText numberEditText;

    @ViewById
    Button resortButton;

    @ViewById
    TextView numberFormatedTextView;

    private Context context;

    @AfterViews
    void afterViews() {
        // The application context is kept for the background download and its toasts, since it
        // outlives the fragment's activity.
        context = getActivity().getApplicationContext();
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt from the whole field after each change; for example, "123456" shows as
                // "1234 56".
                numberFormatedTextView.setText(numberEditText.getFormattedNumber());
            }
        });
        String saved = settingsManager.getString(PASS_KEY);
        // The watcher is already attached, so setText also shows the restored number formatted.
        if (saved != null) {
            numberEditText.setText(saved);
        }
        resortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePass();
            }
        });
    }

    /**
     * Saves a complete number and downloads its media; an incomplete one is refused.
     */
    void savePass() {
        // Only exactly LENGTH digits count as complete; the toast names the required length.
        if (!numberEditText.isComplete()) {
            showToast(getString(R.string.sp_pass_too_short, SkiPassEditText.LENGTH), Toast.LENGTH_LONG);
            return;
        }
        // The number is saved before the download, so it stays saved even if the media fail.
        settingsManager.setString(PASS_KEY, numberEditText.getNumber());
        downloadContent(new CallbackMedia() {
            @Override
            public void onMediaDownloaded(int count) {
                // These callbacks run on downloadContent's background thread and take their
                // strings from the kept application context.
                showToast(context.getString(R.string.sp_media_downloaded, count), Toast.LENGTH_LONG);
            }

            @Override
            public void onMediaFailed(Exception e) {
                showToast(context.getString(R.string.sp_media_failed), Toast.LENGTH_LONG);
            }
        });
    }

    @Background
    void downloadContent(CallbackMedia callback) {
        // Read back from the settings, so this is the value savePass has just stored.
        String pass = settingsManager.getString(PASS_KEY);
        RestClient restClient = new RestClient_(context);
        File folder = new File(context.getFilesDir(), MEDIA_FOLDER);
        setLoadingState(true);
        try {
            String[] names = restClient.getMediaNames(pass);
            // The folder is created only after the names arrive; a file with the same name is
            // overwritten.
            folder.mkdirs();
            for (String name : names) {
                byte[] bytes = restClient.getMedia(pass, name);
                // new File(name).getName() keeps only the last path segment, so "a/b.jpg" is
                // written as "b.jpg" in the folder.
                try (OutputStream out = new FileOutputStream(new File(folder, new File(name).getName()))) {
                    // A null body is written as an empty file.
                    out.write(bytes != null ? bytes : new byte[0]);
                }
            }
            // The count is the number of names, and it includes files written empty.
            callback.onMediaDownloaded(names.length);
        } catch (RestClientException | IOException e) {
            // Any REST or file error stops the loop; files already written stay on disk.
            callback.onMediaFailed(e);
        } finally {
            // The loading state is cleared on both outcomes.
            setLoadingState(false);
        }
    }
}
