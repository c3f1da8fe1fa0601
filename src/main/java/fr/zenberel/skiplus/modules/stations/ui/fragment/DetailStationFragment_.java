/*
 * Extends DetailStationFragment by supplying its helpers, copying its arguments, including a
 * Station, out of the fragment Bundle, binding fourteen views and fixing the thread each call runs
 * on. onCreate installs a notifier while init_ registers with it. onViewCreated then makes it call
 * onViewChanged, which assigns every view field before afterViews. loadData and loadChallenges run
 * on BackgroundExecutor. refresh, refreshChallengeList and displayDialog are always posted to the
 * main looper, and four other methods are posted only when called off the main thread.
 */
package fr.zenberel.skiplus.modules.stations.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.skiplus.modules.stations.R;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.rest.DetailStation;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailStationFragment_
    extends DetailStationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys pair the builder's writes with injectFragmentArguments_'s reads. A mismatch
     * leaves the field unset with no error.
     */
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";

    public final static String SOURCE_ID_ARG = "sourceIdArg";

    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";

    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";

    public final static String STATION_ARG = "station";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Main-looper handler; everything posted here runs on the UI thread in the order it was
     * posted.
     */
    private android.os.Handler handler_ = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only across init_ and super.onCreate, so init_'s registration
        // attaches to it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first so the superclass's onCreate sees the injected station, arguments and
        // helpers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made then gives
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is kept if it returns one. Otherwise the layout is inflated
        // without being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_detail_station, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown so no lookup reaches the detached hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each helper is fetched with getActivity(), so this must run while the fragment is
        // attached.
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass callback and leads to onViewChanged with this fragment as the
        // view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetailStationFragment_.FragmentBuilder_ builder() {
        return new DetailStationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup uses contentView_. An id missing from the layout leaves a null field without
        // failing here. afterViews runs only after all fourteen fields are set.
        this.trackTextView = ((TextView) hasViews.findViewById(R.id.trackTextView));
        this.heightImageView = ((ImageView) hasViews.findViewById(R.id.heightImageView));
        this.lowImageView = ((ImageView) hasViews.findViewById(R.id.lowImageView));
        this.stationImage = ((ImageView) hasViews.findViewById(R.id.stationImage));
        this.heightTempTextView = ((TextView) hasViews.findViewById(R.id.heightTempTextView));
        this.skiLiftTextView = ((TextView) hasViews.findViewById(R.id.skiLiftTextView));
        this.freshSnowHeightTextView = ((TextView) hasViews.findViewById(R.id.freshSnowHeightTextView));
        this.downloadApplicationLayout = ((RelativeLayout) hasViews.findViewById(R.id.downloadApplicationLayout));
        this.freshSnowDateTextView = ((TextView) hasViews.findViewById(R.id.freshSnowDateTextView));
        this.lowSnowHeightTextView = ((TextView) hasViews.findViewById(R.id.lowSnowHeightTextView));
        this.heightSnowHeightTextView = ((TextView) hasViews.findViewById(R.id.heightSnowHeightTextView));
        this.lowTempTextView = ((TextView) hasViews.findViewById(R.id.lowTempTextView));
        this.challengeList = ((HListView) hasViews.findViewById(R.id.challengeList));
        this.seasonChallengeLayout = ((LinearLayout) hasViews.findViewById(R.id.seasonChallengeLayout));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no Bundle, every field keeps its value. A missing key keeps only that field.
        if (args!= null) {
            if (args.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args.getString(OVERIDED_TITLE_ARG);
            }
            if (args.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args.getSerializable(SOURCE_ID_ARG));
            }
            if (args.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = args.getParcelable(MODULE_MESSAGE_ARG);
            }
            if (args.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args.containsKey(STATION_ARG)) {
                // Cast to Station from getSerializable. Any other type under the key throws
                // ClassCastException.
                station = ((Station) args.getSerializable(STATION_ARG));
            }
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        // On the main thread the superclass runs at once. From other threads it is posted and this
        // returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailStationFragment_.super.redirectDataModel(dataModel);
                }
            });
        }
    }

    @Override
    public void setTitle(final String title) {
        // Same main-thread routing as redirectDataModel.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailStationFragment_.super.setTitle(title);
                }
            });
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        // Same main-thread routing; active is final so the posted Runnable can capture it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailStationFragment_.super.setLoadingState(active);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // Same routing; a toast asked for off the main thread appears only once the UI thread
        // reaches it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailStationFragment_.super.showToast(message, duration);
                }
            });
        }
    }

    @Override
    public void displayDialog(final int icon, final String title, final String description) {
        // Unlike the four methods above, this posts even when called on the main thread. The
        // dialog is shown on a later loop pass, after the current callback returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailStationFragment_.super.displayDialog(icon, title, description);
            }
        });
    }

    @Override
    public void refresh(final DetailStation detailStation) {
        // Always posted, so the superclass refresh runs on the UI thread even when called from a
        // BackgroundExecutor thread. A call from the main thread is deferred too.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailStationFragment_.super.refresh(detailStation);
            }
        });
    }

    @Override
    public void refreshChallengeList(final List<Challenge> challenges) {
        // Always posted like refresh, so the list reaches the superclass on the UI thread. Two
        // calls run in the order they were posted.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailStationFragment_.super.refreshChallengeList(challenges);
            }
        });
    }

    @Override
    public void loadChallenges() {
        // Returns at once and the superclass method runs on a BackgroundExecutor thread. Any
        // Throwable it raises is passed to the process-wide default uncaught-exception handler
        // together with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetailStationFragment_.super.loadChallenges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Runs the superclass loadData off the caller's thread, with the same handling of a thrown
        // Throwable as loadChallenges.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetailStationFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DetailStationFragment_.FragmentBuilder_, DetailStationFragment>
    {


        @Override
        public DetailStationFragment build() {
            // Builds the subclass so that injection, view binding and thread routing apply, then
            // attaches the collected args.
            DetailStationFragment_ fragment_ = new DetailStationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DetailStationFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public DetailStationFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public DetailStationFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public DetailStationFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public DetailStationFragment_.FragmentBuilder_ station(Station station) {
            // The Station is stored with putSerializable, matching the getSerializable cast in
            // injectFragmentArguments_.
            args.putSerializable(STATION_ARG, station);
            return this;
        }

    }

}
