/*
 * Extends WebViewFragment with lifecycle wiring. onCreate copies arguments from the Bundle into
 * fields and fetches helper singletons for the host activity, and when the view is ready,
 * onViewChanged calls the parent's init(). Each UI method overridden here runs inline when called
 * on the main thread and is otherwise posted to a main-Looper Handler. FragmentBuilder_ creates
 * instances, writing under the same keys that injectFragmentArguments_() reads.
 */
package fr.zenberel.modules.common.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.zenberel.modules.common.LocalizedString;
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

public final class WebViewFragment_
    extends WebViewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_(), so both sides
     * must use the same strings or the argument is silently skipped.
     */
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String NOTIFICATION_ITEM_ARG = "notificationItem";
    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String URL_ARG = "url";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This main-Looper Handler moves calls from other threads onto the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration at the end of init_ targets it,
        // then restores the previous notifier so later components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    private View contentView_;

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback layout here: the parent's view is used as is, and if it is null,
        // findViewById returns null for every id.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Registration comes last here, but it still falls inside the notifier swap in onCreate, which
     * is what ties the listener to this fragment.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below once the hierarchy can be reached through findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewFragment_.FragmentBuilder_ builder() {
        return new WebViewFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite fields. notificationItem is read with getBoolean as
        // a primitive, while sourceId and fromSuperModule come from getSerializable and are null
        // if a null was put.
        if (args_!= null) {
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(NOTIFICATION_ITEM_ARG)) {
                notificationItem = args_.getBoolean(NOTIFICATION_ITEM_ARG);
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Delegates all view setup to the parent's init(), which is called only after the view
        // exists.
        init();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void load(final String url) {
        // On the main thread, super.load runs synchronously; elsewhere it is queued and runs later
        // with the captured url. showToast, displayError, setLoadingState, setTitle and
        // redirectDataModel follow the same pattern, and none of them post when already on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.load(url);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WebViewFragment_.super.load(url);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WebViewFragment_.super.showToast(message, duration);
                }

            }
            );
        }
    }

    @Override
    public void displayError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayError();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WebViewFragment_.super.displayError();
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
                    WebViewFragment_.super.setLoadingState(active);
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
                    WebViewFragment_.super.setTitle(title);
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
                    WebViewFragment_.super.redirectDataModel(dataModel);
                }

            }
            );
        }
    }

    /**
     * Fills the inherited args Bundle, and setters chain, as in
     * builder().url(u).notificationItem(true).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<WebViewFragment_.FragmentBuilder_, WebViewFragment>
    {


        @Override
        public WebViewFragment build() {
            // Returns the subclass so argument injection and main-thread routing apply to the new
            // fragment.
            WebViewFragment_ fragment_ = new WebViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WebViewFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ notificationItem(boolean notificationItem) {
            // Stored with putBoolean to match getBoolean on the reading side, while the boxed
            // values go through putSerializable.
            args.putBoolean(NOTIFICATION_ITEM_ARG, notificationItem);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public WebViewFragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

    }

}
