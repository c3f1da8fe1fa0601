/*
 * Subclass of WebcamListFragment that wires it up at runtime. onCreate injects the arguments and
 * helper instances before the parent's onCreate runs. Once the view exists, onViewChanged binds
 * the swipe layout, the empty-data view and the list, attaches the item-click handler, then calls
 * configureSwipeRefreshLayout and afterView. Several overrides move the parent's methods onto the
 * right thread: UI updates run at once on the main thread or are posted to it through handler_,
 * while onRefresh and refreshWebcams run the parent's work on BackgroundExecutor. FragmentBuilder_
 * writes four arguments into the Bundle that injectFragmentArguments_ reads back under the same
 * keys.
 */
package fr.zenberel.modules.webcam.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.common.webcam.WebcamItem;
import fr.zenberel.modules.webcam.R;
import fr.zenberel.modules.webcam.core.WebcamFetchedEvent;
import fr.zenberel.modules.webcam.core.WebcamManager_;
import fr.zenberel.modules.webcam.ui.adapter.WebcamAdapter_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebcamListFragment_
    extends WebcamListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are written by FragmentBuilder_ and read by injectFragmentArguments_, so both
     * sides must use the same constants.
     */
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    /**
     * Collects this fragment as a listener during onCreate and later tells it when the view is
     * ready.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreateView and cleared in onDestroyView, so findViewById only sees a live view.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed while init_ runs, so registerOnViewChangedListener attaches
        // this fragment to it. The previous notifier is then restored, so components created
        // afterwards register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so injected fields and arguments are already set when
        // the parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, instead of throwing.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so any lookup during or after destruction gets
        // null and not a stale view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity is already attached when onCreate runs, so each helper is created against
        // the host activity.
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        adapter = WebcamAdapter_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        manager = WebcamManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, so onViewChanged binds fields against a
        // fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. Only listView is checked before use here.
        swipe = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe));
        noData = ((ViewGroup) hasViews.findViewById(R.id.noData));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's item is cast to WebcamItem, so the list's adapter must hold
                    // WebcamItem objects.
                    WebcamListFragment_.this.listViewItemClicked(((WebcamItem) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs after the views are bound, so both methods can rely on swipe, noData and listView
        // being set.
        configureSwipeRefreshLayout();
        afterView();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves that field at its existing value. A key stored with a
        // null value sets the field to null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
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
    public void setRefreshingState(final boolean isRefreshing) {
        // Always posted, even from the main thread, so the refresh indicator changes on a later
        // loop pass and not immediately.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WebcamListFragment_.super.setRefreshingState(isRefreshing);
            }

        }
        );
    }

    @Override
    public void showToast(final String message, final int duration) {
        // On the main thread the call runs at once; from any other thread it is posted so the
        // parent still touches views only on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    WebcamListFragment_.super.showToast(message, duration);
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
                    WebcamListFragment_.super.setTitle(title);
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
                    WebcamListFragment_.super.setLoadingState(active);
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
                    WebcamListFragment_.super.redirectDataModel(dataModel);
                }

            }
            );
        }
    }

    @Override
    public void onRefreshFinished(final Object data) {
        // Always posted, so the parent handles finished refreshes on the UI thread after the
        // current message completes.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WebcamListFragment_.super.onRefreshFinished(data);
            }

        }
        );
    }

    @Override
    public void onRetrieveData(final WebcamFetchedEvent data, final boolean wasInCache) {
        // Always posted, so the parent receives fetched webcams on the UI thread whether they came
        // from cache or from the network.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WebcamListFragment_.super.onRetrieveData(data, wasInCache);
            }

        }
        );
    }

    @Override
    public void onRefresh() {
        // Runs with zero delay, and with an empty id and serial, so the task is not grouped with
        // or queued behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    WebcamListFragment_.super.onRefresh();
                } catch (Throwable e) {
                    // A failure on the background thread is handed to the process's default
                    // uncaught-exception handler instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshWebcams() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    // Fetching runs off the UI thread, and its result reaches the UI through the
                    // posted callbacks above.
                    WebcamListFragment_.super.refreshWebcams();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds configured fragments. Each setter stores one argument under the same key that
     * injectFragmentArguments_ reads back.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WebcamListFragment>
    {


        @Override
        public WebcamListFragment build() {
            // Builds the subclass rather than WebcamListFragment itself, so injection and view
            // binding happen for the returned fragment.
            WebcamListFragment_ fragment_ = new WebcamListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public FragmentBuilder_ sourceId(Long sourceId) {
            // Stored as Serializable, which injectFragmentArguments_ casts back to Long.
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

    }

}
