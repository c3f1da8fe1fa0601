/*
 * Extends PdfFragment with the wiring its lifecycle needs. In onCreate it copies values from the
 * argument Bundle into fields and fetches helper singletons for the host activity. Once the view
 * exists, it looks up the refresh button, progress bar and PDF view, hooks the button's click,
 * then calls afterViews(). The parent's UI methods are overridden so their work runs on the main
 * thread, either inline or through a Handler on the main Looper. FragmentBuilder_ creates
 * instances and writes each value under the same key that injectFragmentArguments_() reads back.
 */
package fr.zenberel.modules.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconButton;
import android.widget.ProgressBar;

import com.joanzapata.pdfview.PDFView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.R;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PdfFragment_
    extends PdfFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These Bundle keys are shared by FragmentBuilder_, which writes them, and
     * injectFragmentArguments_(), which reads them. Reads check containsKey first, so a key
     * changed on only one side makes that argument silently drop.
     */
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String TITLE_ACTION_BAR_ARG = "titleActionBar";
    public static final String URL_ARG = "url";
    /**
     * This per-instance notifier collects the listeners registered during init_ and tells them
     * about the view in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The Handler is bound to the main Looper, so every Runnable posted through it runs on the UI
     * thread, whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is static state. Installing this fragment's own notifier makes
        // registerOnViewChangedListener in init_ attach to it, and putting the previous one back
        // afterwards leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Holds the root view between onCreateView and onDestroyView, and is null outside that window.
     */
    private View contentView_;

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view. Only when it returns null is the default
        // pdf_fragment layout inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.pdf_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Runs from onCreate before super.onCreate, so arguments and helpers are already set when the
     * parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in init_, now that findViewById can reach
        // the inflated view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PdfFragment_.FragmentBuilder_ builder() {
        return new PdfFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshButton = ((IconButton) hasViews.findViewById(R.id.refreshButton));
        progressBarPdf = ((ProgressBar) hasViews.findViewById(R.id.progressBarPdf));
        pdfView = ((PDFView) hasViews.findViewById(R.id.pdfView));
        // findViewById yields null when the id is missing or the view is gone, so the click hookup
        // is skipped in that case.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PdfFragment_.this.refreshButton();
                }

            }
            );
        }
        // Runs last, so the parent's setup code sees the three bound views.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // With no Bundle, nothing is injected. With a Bundle, only keys that are present overwrite
        // a field, so an absent key keeps the field's initial value. A key put with a null value
        // still counts as present, so sourceId(null) sets sourceId to null.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(TITLE_ACTION_BAR_ARG)) {
                titleActionBar = args_.getString(TITLE_ACTION_BAR_ARG);
            }
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // On the main thread the parent runs at once and synchronously. From any other thread the
        // call is queued on handler_, and this method returns before the toast appears. setTitle,
        // redirectDataModel and setLoadingState use the same split.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    PdfFragment_.super.showToast(message, duration);
                }

            }
            );
        }
    }

    @Override
    public void setTitle(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    PdfFragment_.super.setTitle(title);
                }

            }
            );
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    PdfFragment_.super.redirectDataModel(dataModel);
                }

            }
            );
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    PdfFragment_.super.setLoadingState(active);
                }

            }
            );
        }
    }

    @Override
    public void downloadEnded() {
        // Unlike the methods above, this always posts, even from the main thread, so the parent's
        // downloadEnded runs only after the current message finishes. The same holds for
        // downloadFailed, displayPdf and downloadProgressPercent.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PdfFragment_.super.downloadEnded();
            }

        }
        );
    }

    @Override
    public void downloadFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PdfFragment_.super.downloadFailed();
            }

        }
        );
    }

    @Override
    public void displayPdf(final String pdfPath) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PdfFragment_.super.displayPdf(pdfPath);
            }

        }
        );
    }

    @Override
    public void downloadProgressPercent(final int percent) {
        // Each call queues its own Runnable with the percent captured. For example, calls with 10
        // and then 40 from one background thread reach the parent on the main thread in that
        // order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PdfFragment_.super.downloadProgressPercent(percent);
            }

        }
        );
    }

    /**
     * Collects arguments into the inherited args Bundle, and each setter returns the builder for
     * chaining, as in builder().url(u).sourceId(3L).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PdfFragment_.FragmentBuilder_, PdfFragment>
    {


        @Override
        public PdfFragment build() {
            // Creates PdfFragment_ rather than PdfFragment, so the wiring above applies even
            // though the declared return type is the parent.
            PdfFragment_ fragment_ = new PdfFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PdfFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            // Stored as Serializable to match the getSerializable cast to Long on the reading
            // side.
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public PdfFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public PdfFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public PdfFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public PdfFragment_.FragmentBuilder_ titleActionBar(String titleActionBar) {
            args.putString(TITLE_ACTION_BAR_ARG, titleActionBar);
            return this;
        }

        public PdfFragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }

}
