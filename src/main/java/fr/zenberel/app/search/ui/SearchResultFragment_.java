/*
 * Extends SearchResultFragment to inject its arguments, collaborators and views, and to control
 * which thread its callbacks run on. Arguments and singleton helpers are set in onCreate; once the
 * view exists, onViewChanged binds the views, attaches the list click handler, then calls
 * configureSwipeRefreshLayout and afterViews. UI callbacks go through a main-looper Handler, some
 * always posted and some run inline when already on the main thread, while onRefresh runs the
 * parent's refresh in the background. The nested builder writes arguments under the same keys
 * injection reads.
 */
package fr.zenberel.app.search.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import fr.zenberel.app.search.core.SearchFetchedEvent;
import fr.zenberel.app.search.core.SearchManager_;
import fr.zenberel.app.search.core.model.SearchableItem;
import fr.zenberel.app.search.ui.adapter.SearchResultAdapter_;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class SearchResultFragment_
    extends SearchResultFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them; changing a value on one side only drops that argument silently.
     */
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    public final static String QUERY_ARG = "query";
    /**
     * Root view returned by the parent's onCreateView, kept so findViewById can search it and
     * cleared in onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable it posts runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is made current so init_ registers this fragment with it, and the
        // previous one is restored afterwards; init_ runs before super.onCreate so the injected
        // fields are already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only the stored root view and yield null while no view exists, before
        // onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to this fragment's
        // own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each collaborator comes from its getInstance_ factory with the hosting activity as
        // context.
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        adapter = SearchResultAdapter_.getInstance_(getActivity());
        searchManager = SearchManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so views are bound only once the view tree
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchResultFragment_.FragmentBuilder_ builder() {
        return new SearchResultFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; of these fields only stickyList is
        // null-checked here.
        swipe = ((SwipeRefreshLayout) hasViews.findViewById(fr.zenberel.app.R.id.swipe));
        optionalFooter = ((FrameLayout) hasViews.findViewById(fr.zenberel.app.R.id.optionalFooter));
        stickyList = ((StickyListHeadersListView) hasViews.findViewById(fr.zenberel.app.R.id.stickyList));
        listProgressBar = ((ProgressBar) hasViews.findViewById(fr.zenberel.app.R.id.listProgressBar));
        optionalHeader = ((FrameLayout) hasViews.findViewById(fr.zenberel.app.R.id.optionalHeader));
        noData = ((RelativeLayout) hasViews.findViewById(fr.zenberel.app.R.id.noData));
        if (stickyList!= null) {
            // A click passes the adapter's item at that position, cast to SearchableItem, to
            // stickyListItemClicked; any other item type fails the cast.
            stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchResultFragment_.this.stickyListItemClicked(
                            ((SearchableItem) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after every view field and the click listener are set, so both methods see them.
        configureSwipeRefreshLayout();
        afterViews();
    }

    private void injectFragmentArguments_() {
        // A field is assigned only when its key is present, so absent keys keep the field's
        // existing value, and a null Bundle skips them all.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                // Read back with getSerializable and cast, matching the builder's putSerializable
                // for these boxed values.
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(QUERY_ARG)) {
                query = args_.getString(QUERY_ARG);
            }
        }
    }

    @Override
    public void onRefreshFinished(final Object data) {
        // Always posted, even from the main thread, so the parent's handling runs on a later loop
        // pass rather than immediately.
        handler_.post(new Runnable() {


            public void run() {
                SearchResultFragment_.super.onRefreshFinished(data);
            }
        });
    }

    @Override
    public void setLoadingState(final boolean active) {
        // Runs inline on the main thread and posts otherwise, so a UI-thread caller sees the
        // change before this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    SearchResultFragment_.super.setLoadingState(active);
                }
            });
        }
    }

    @Override
    public void setTitle(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    SearchResultFragment_.super.setTitle(title);
                }
            });
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    SearchResultFragment_.super.redirectDataModel(dataModel);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    SearchResultFragment_.super.showToast(message, duration);
                }
            });
        }
    }

    /**
     * Unlike setLoadingState, this always posts, so the change is deferred even when called on the
     * main thread.
     */
    @Override
    public void setRefreshingState(final boolean isRefreshing) {
        handler_.post(new Runnable() {


            public void run() {
                SearchResultFragment_.super.setRefreshingState(isRefreshing);
            }
        });
    }

    @Override
    public void onDataNotRetrieved(final Exception exception) {
        handler_.post(new Runnable() {


            public void run() {
                SearchResultFragment_.super.onDataNotRetrieved(exception);
            }
        });
    }

    @Override
    public void onRetrieveData(final SearchFetchedEvent data, final boolean wasInCache) {
        handler_.post(new Runnable() {


            public void run() {
                SearchResultFragment_.super.onRetrieveData(data, wasInCache);
            }
        });
    }

    @Override
    public void refreshSearch(final List<SearchableItem> searchResult) {
        handler_.post(new Runnable() {


            public void run() {
                SearchResultFragment_.super.refreshSearch(searchResult);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The parent's refresh runs off the main thread through BackgroundExecutor with empty id
        // and serial and zero delay, so its UI work depends on the posting overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SearchResultFragment_.super.onRefresh();
                } catch (Throwable e) {
                    // Any throwable, errors included, is handed to the default uncaught exception
                    // handler along with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args Bundle; each setter returns the builder for
     * chaining, e.g. builder().sourceId(3L).query("ski").build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SearchResultFragment_.FragmentBuilder_, SearchResultFragment>
    {


        @Override
        public SearchResultFragment build() {
            // Instantiates this subclass rather than the parent, so the injection and threading
            // above apply, then attaches the collected Bundle.
            SearchResultFragment_ fragment_ = new SearchResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchResultFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public SearchResultFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public SearchResultFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public SearchResultFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        /**
         * A null query still stores the key, so injection then assigns null instead of keeping the
         * field's default.
         */
        public SearchResultFragment_.FragmentBuilder_ query(String query) {
            args.putString(QUERY_ARG, query);
            return this;
        }

    }

}
