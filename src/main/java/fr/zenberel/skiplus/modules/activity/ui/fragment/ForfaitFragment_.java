/*
 * Extends ForfaitFragment so that AndroidAnnotations can inject its arguments, helper singletons
 * and four views. Fields are filled in onCreate, and views are bound once onViewCreated fires the
 * notifier, which ends in afterViews. showToast, redirectDataModel, setTitle and setLoadingState
 * run the superclass method on the main thread. downloadContent runs the superclass method on
 * BackgroundExecutor.
 */
package fr.zenberel.skiplus.modules.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.activity.media.CallbackMedia;
import fr.zenberel.skiplus.modules.activity.rfid.SkiPassEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForfaitFragment_ extends ForfaitFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; both sides use these
     * constants, so values round-trip under the same names.
     */
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    /**
     * Non-null only between onCreateView and onDestroyView, which is the window in which
     * findViewById can find anything.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created with the main looper, so posted runnables run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment while onViewChangedNotifier_ is the current notifier, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so the superclass sees the arguments and the
        // helper fields already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_forfait_layout is inflated only if the superclass supplies no view, and it is
        // not attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forfait_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // With the reference cleared, later findViewById calls return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        settingsManager = SettingsManager_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so afterViews comes after the superclass's own setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForfaitFragment_.FragmentBuilder_ builder() {
        return new ForfaitFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; a view of the wrong class fails the cast with
        // ClassCastException.
        materialLayout = ((MaterialRippleLayout) hasViews.findViewById(R.id.materialLayout));
        numberEditText = ((SkiPassEditText) hasViews.findViewById(R.id.numberEditText));
        resortButton = ((Button) hasViews.findViewById(R.id.resortButton));
        numberFormatedTextView = ((TextView) hasViews.findViewById(R.id.numberFormatedTextView));
        // Runs only after all four fields have been assigned.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the Bundle overwrite fields; a fragment built without a setter
        // keeps the field's existing value.
        if (args_ != null) {
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = args_.getParcelable(MODULE_MESSAGE_ARG);
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // A direct call on the main thread; from other threads the work is posted and the method
        // returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ForfaitFragment_.super.showToast(message, duration);
                }


            });
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ForfaitFragment_.super.redirectDataModel(dataModel);
                }


            });
        }
    }

    @Override
    public void setTitle(final String title) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ForfaitFragment_.super.setTitle(title);
                }


            });
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        // Lets code running on the background executor toggle the loading state without touching
        // views from a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ForfaitFragment_.super.setLoadingState(active);
                }


            });
        }
    }

    @Override
    public void downloadContent(final CallbackMedia callback) {
        // The superclass downloadContent runs off the main thread; the caller returns at once, and
        // the callback is handed over unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForfaitFragment_.super.downloadContent(callback);
                } catch (Throwable e) {
                    // Exceptions thrown on the worker thread are passed to the default
                    // uncaught-exception handler instead of being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    /**
     * Chainable builder over the inherited args Bundle; calling a setter twice keeps only the last
     * value for that key.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ForfaitFragment_.FragmentBuilder_, ForfaitFragment> {


        @Override
        public ForfaitFragment build() {
            // A new fragment per call, given the collected arguments for onCreate to inject.
            ForfaitFragment_ fragment_ = new ForfaitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ForfaitFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public ForfaitFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public ForfaitFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public ForfaitFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }


    }


}
