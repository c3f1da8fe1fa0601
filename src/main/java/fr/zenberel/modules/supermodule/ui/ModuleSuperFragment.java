/*
 * Builds the super module's list once its views exist: an optional image header, a description
 * header, then the adapter filled from the moduleItems argument. A refresh refills the adapter
 * from that same argument. Tapping a row opens the chosen sub-module as a DataModel flagged as
 * coming from a super module. The image is read on a background task and handed back to the main
 * thread.
 */
package fr.zenberel.modules.supermodule.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import fr.zenberel.modules.common.AbstractListFragment;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.utils.ImageDownloader;
import fr.zenberel.modules.supermodule.core.model.ModuleItem;
import fr.zenberel.modules.supermodule.ui.adapter.ModuleSuperAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

/**
 * A module made of other modules: the entry's image and description above the list of its
 * sub-modules; a tap opens one.
 */
@EFragment
public class ModuleSuperFragment extends AbstractListFragment {

    @Bean
    ModuleSuperAdapter adapter;

    @FragmentArg
    ArrayList<ModuleItem> moduleItems;

    @FragmentArg
    String img;

    @FragmentArg
    String imgFile;

    @FragmentArg
    LocalizedString localizedDescription;

    @AfterViews
    void afterViews() {
        // The image header is added only when a source is set; if both are null it is skipped.
        // Headers go in before setAdapter, as older ListView versions require.
        if (img != null || imgFile != null) {
            ImageView image = new ImageView(getActivity());
            image.setAdjustViewBounds(true);
            // Null data and not selectable, so tapping the image is not treated as an item click.
            listView.addHeaderView(image, null, false);
            loadImage(image);
        }
        addDescriptionHeader(localizedDescription);
        listView.setAdapter(adapter);
        fillList();
    }

    @UiThread
    @Override
    public void onRefreshFinished(Object data) {
        fillList();
        super.onRefreshFinished(data);
    }

    @ItemClick
    void listViewItemClicked(ModuleItem item) {
        // Passes the sub-module's key, source and title on unchanged, flagged so the opened module
        // knows it came from a super module.
        redirectDataModel(DataModel.module(item.getModule(), item.getSourceId(), item.getTitle()).setFromSuperModule(true));
    }

    private void fillList() {
        adapter.setItems(moduleItems);
        // Shows the empty state when moduleItems is null or empty, because setItems turns null
        // into an empty list.
        showNoData(adapter.isEmpty());
    }

    /**
     * Reads the image (downloaded from img, else the bundled asset imgFile) in the background.
     */
    private void loadImage(final ImageView image) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // When img is set the stream is null, and try-with-resources skips closing a null.
                // Otherwise the asset imgFile is opened and then closed after decoding. An
                // IOException is logged and leaves the header blank.
                try (InputStream in = img != null ? null : image.getContext().getAssets().open(imgFile)) {
                    final Bitmap bitmap = img != null ? ImageDownloader.download(img) : BitmapFactory.decodeStream(in);
                    // Views may only be touched on the main thread, so the bitmap is posted to the
                    // main looper. If decoding fails, the null bitmap leaves the view empty.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.w("ModuleSuperFragment", "image not loaded", e);
                }
            }
        });
    }
}
