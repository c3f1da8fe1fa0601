/*
 * Subclass of HelpListFragment that injects its helpers and builder arguments at creation, binds
 * views once the layout exists, and routes chosen calls to the right thread. onCreate registers
 * this fragment on its own view-change notifier, so onViewCreated later triggers onViewChanged.
 * That method looks up the list, the empty view and the swipe layout, wires item clicks, then runs
 * configureSwipeRefreshLayout and afterViews. UI methods here run on the main thread through a
 * main-looper Handler, while onRefresh and sendPosition run on BackgroundExecutor.
 * FragmentBuilder_ writes arguments under the same Bundle keys that injectFragmentArguments_ reads
 * back.
 */
package fr.zenberel.modules.help.ui;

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
import fr.zenberel.modules.common.location.LocationManager_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.help.core.HelpManager_;
import fr.zenberel.modules.help.core.model.Phone;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpListFragment_
    extends HelpListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_ when writing arguments and by
     * injectFragmentArguments_ when reading them; both sides must use the same string.
     */
    public final static String DESCRIPTION_ARG = "description";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public final static String PHONES_ARG = "phones";
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whatever
     * thread posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out and restored after super.onCreate, so the register
        // call inside init_ lands on this fragment's own notifier rather than another component's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the helper fields and arguments are already set
        // while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so lookups return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call so findViewById stops returning views from a destroyed
        // layout.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Arguments are injected first, then each helper is fetched with the attached activity as its
     * context.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        manager = HelpManager_.getInstance_(getActivity());
        locationManager = LocationManager_.getInstance_(getActivity());
        adapter = HelpAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent finishes its own view setup, with this
        // fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups go through findViewById above and so resolve against contentView_ set in
        // onCreateView.
        noData = ((ViewGroup) hasViews.findViewById(fr.zenberel.modules.help.R.id.noData));
        listView = ((ListView) hasViews.findViewById(fr.zenberel.modules.help.R.id.listView));
        swipe = ((SwipeRefreshLayout) hasViews.findViewById(fr.zenberel.modules.help.R.id.swipe));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's item at the tapped position is cast to Phone, so a non-Phone
                    // item throws ClassCastException.
                    HelpListFragment_.this.listViewItemClicked(((Phone) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs after the fields are assigned so both calls can use noData, listView and swipe.
        configureSwipeRefreshLayout();
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each field is set only when its key is present, so a missing argument leaves the
            // parent's default untouched, and a null Bundle skips all of them.
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                // Long and Boolean are stored as Serializable, so a value of another type under
                // this key fails here with ClassCastException.
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(PHONES_ARG)) {
                phones = ((ArrayList<Phone> ) args_.getSerializable(PHONES_ARG));
            }
            if (args_.containsKey(DESCRIPTION_ARG)) {
                description = ((LocalizedString) args_.getParcelable(DESCRIPTION_ARG));
            }
        }
    }

    @Override
    public void onRefreshFinished(final Object data) {
        // Posted even when already on the main thread, so the parent's handler runs on a later
        // loop pass rather than at once.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HelpListFragment_.super.onRefreshFinished(data);
            }

        }
        );
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        // When the caller is already on the main looper's thread the parent runs at once;
        // otherwise the call is queued on handler_.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    HelpListFragment_.super.redirectDataModel(dataModel);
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
                    HelpListFragment_.super.setTitle(title);
                }

            }
            );
        }
    }

    @Override
    public void setRefreshingState(final boolean isRefreshing) {
        // Always posted, so a call made on the main thread takes effect only after the current
        // message finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HelpListFragment_.super.setRefreshingState(isRefreshing);
            }

        }
        );
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    HelpListFragment_.super.showToast(message, duration);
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
                    HelpListFragment_.super.setLoadingState(active);
                }

            }
            );
        }
    }

    @Override
    public void changeGPSStateFromUser() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HelpListFragment_.super.changeGPSStateFromUser();
            }

        }
        );
    }

    /**
     * The same list reference is passed to the parent later on the main thread, so changes made to
     * it before the post runs are seen there.
     */
    @Override
    public void refreshList(final List<Phone> phones) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HelpListFragment_.super.refreshList(phones);
            }

        }
        );
    }

    @Override
    public void onRefresh() {
        // Runs the parent's refresh on a background thread with an empty id, no delay and an empty
        // serial; any Throwable goes to the default uncaught handler instead of being dropped
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HelpListFragment_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendPosition(final Phone item, final String userPhone) {
        // Same background pattern as onRefresh, so the parent's sendPosition never runs on the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HelpListFragment_.super.sendPosition(item, userPhone);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args Bundle; build passes that same Bundle to each
     * fragment it creates and returns the subclass, so the injection above runs.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HelpListFragment>
    {


        @Override
        public HelpListFragment build() {
            HelpListFragment_ fragment_ = new HelpListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns this for chaining; a null value still stores the key, so injection then sets the
         * field to null.
         */
        public FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        /**
         * Takes ArrayList rather than List so the value can be stored as Serializable in the
         * Bundle.
         */
        public FragmentBuilder_ phones(ArrayList<Phone> phones) {
            args.putSerializable(PHONES_ARG, phones);
            return this;
        }

        public FragmentBuilder_ description(LocalizedString description) {
            args.putParcelable(DESCRIPTION_ARG, description);
            return this;
        }

    }

}
