/*
 * Extends DetailActivityFragment so that AndroidAnnotations can inject its arguments, helper
 * singletons and views. builder() stores arguments in a Bundle. onCreate copies those arguments
 * and the helpers into fields. onCreateView keeps the root view, and onViewCreated fires the
 * notifier so that onViewChanged binds the view fields and then calls afterViews. Overrides that
 * touch the UI run the superclass method on the main thread, either directly or through a
 * main-looper Handler, while loadData runs the superclass method on BackgroundExecutor.
 */
package fr.zenberel.skiplus.modules.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.chart.view.BarChartView;
import com.db.chart.view.LineChartView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.activity.ui.view.BadgeDetailLayout;
import fr.zenberel.skiplus.modules.tracking.core.model.Badge;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Statistic;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailActivityFragment_ extends DetailActivityFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_, so a value written by
     * one setter is read back under the same key; changing a string here changes both sides
     * together.
     */
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    /**
     * Root view of the fragment, non-null only between onCreateView and onDestroyView;
     * findViewById depends on it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the fragment object is constructed, so runnables posted from
     * any thread execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier becomes the current one while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_; the
        // previous notifier is restored afterwards so that notifiers set up outside this call keep
        // working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and helpers are injected before super.onCreate runs, so superclass code in
        // onCreate already sees sourceId, settingsManager and the other fields filled in.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks views up only in the fragment's own root view; before onCreateView or after
        // onDestroyView every lookup returns null.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_detail_activity is inflated
        // only when the superclass returns null, with attachToRoot false because the fragment
        // machinery adds the view to its container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_detail_activity, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null once the view hierarchy is torn
        // down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        settingsManager = SettingsManager_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass handles onViewCreated first, and only then are the view fields bound and
        // afterViews called.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetailActivityFragment_.FragmentBuilder_ builder() {
        return new DetailActivityFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the type that the field expects; an id missing from the layout
        // leaves its field null, and a view of another type throws ClassCastException.
        mapLayout = ((MaterialRippleLayout) hasViews.findViewById(R.id.mapLayout));
        syncAlert = ((RelativeLayout) hasViews.findViewById(R.id.syncAlert));
        scoreHintTextView = ((TextView) hasViews.findViewById(R.id.scoreHintTextView));
        maxAltitudeTextView = ((TextView) hasViews.findViewById(R.id.maxAltitudeTextView));
        maxAltitudeUnitTextView = ((TextView) hasViews.findViewById(R.id.maxAltitudeUnitTextView));
        graphChartBlock = ((RelativeLayout) hasViews.findViewById(R.id.graphChartBlock));
        currentAltitudeTextView = ((TextView) hasViews.findViewById(R.id.currentAltitudeTextView));
        skiLayout = ((RelativeLayout) hasViews.findViewById(R.id.skiLayout));
        graphChart = ((LineChartView) hasViews.findViewById(R.id.graphChart));
        currentTimeTextView = ((TextView) hasViews.findViewById(R.id.currentTimeTextView));
        skiEmpty = ((ImageView) hasViews.findViewById(R.id.skiEmpty));
        scrollViewBarChart = ((HorizontalScrollView) hasViews.findViewById(R.id.scrollViewBarChart));
        downTextView = ((TextView) hasViews.findViewById(R.id.downTextView));
        badgeDetail3 = ((BadgeDetailLayout) hasViews.findViewById(R.id.badgeDetail3));
        maxSpeedTextView = ((TextView) hasViews.findViewById(R.id.maxSpeedTextView));
        challengeListView = ((HListView) hasViews.findViewById(R.id.challengeListView));
        seeAllBadges = ((TextView) hasViews.findViewById(R.id.seeAllBadges));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        badgeDetail2 = ((BadgeDetailLayout) hasViews.findViewById(R.id.badgeDetail2));
        deniveleUnitTextView = ((TextView) hasViews.findViewById(R.id.deniveleUnitTextView));
        currentTimeGraphTextView = ((TextView) hasViews.findViewById(R.id.currentTimeGraphTextView));
        maxSpeedUnitTextView = ((TextView) hasViews.findViewById(R.id.maxSpeedUnitTextView));
        deniveleTextView = ((TextView) hasViews.findViewById(R.id.deniveleTextView));
        nbBadgeTextView = ((TextView) hasViews.findViewById(R.id.nbBadgeTextView));
        pointsForBadges = ((TextView) hasViews.findViewById(R.id.pointsForBadges));
        skiFull = ((ImageView) hasViews.findViewById(R.id.skiFull));
        scrollViewGraphChart = ((HorizontalScrollView) hasViews.findViewById(R.id.scrollViewGraphChart));
        distanceUnitTextView = ((TextView) hasViews.findViewById(R.id.distanceUnitTextView));
        barChartBlock = ((RelativeLayout) hasViews.findViewById(R.id.barChartBlock));
        timeTextView = ((TextView) hasViews.findViewById(R.id.timeTextView));
        distanceTextView = ((TextView) hasViews.findViewById(R.id.distanceTextView));
        currentSpeedTextView = ((TextView) hasViews.findViewById(R.id.currentSpeedTextView));
        badgesLayout = ((LinearLayout) hasViews.findViewById(R.id.badgesLayout));
        barChart = ((BarChartView) hasViews.findViewById(R.id.barChart));
        badgeDetail1 = ((BadgeDetailLayout) hasViews.findViewById(R.id.badgeDetail1));
        // Called last, so afterViews can use every field bound above.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // Arguments are optional: with no Bundle, or with a key absent, the field keeps the value
        // it already had.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                // getSerializable is cast to Boolean here and to Long for sourceId, matching what
                // the builder setters store under these keys.
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = args_.getParcelable(MODULE_MESSAGE_ARG);
            }
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // On the main thread the superclass runs synchronously; from any other thread the call is
        // queued and returns before the toast is shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailActivityFragment_.super.showToast(message, duration);
                }


            });
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        // Uses the same thread rule as showToast, so the loading state can be set from the
        // background loadData work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailActivityFragment_.super.setLoadingState(active);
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
                    DetailActivityFragment_.super.setTitle(title);
                }


            });
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        // If this runs on the main thread, redirection happens before the method returns;
        // otherwise it happens later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    DetailActivityFragment_.super.redirectDataModel(dataModel);
                }


            });
        }
    }

    @Override
    public void refreshDisplay(final Statistic statistic, final List<Challenge> challengeList, final List<Badge> badgeList) {
        // Always posted, even when called on the main thread, so the display changes only after
        // the messages already queued on the main looper have run.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailActivityFragment_.super.refreshDisplay(statistic, challengeList, badgeList);
            }


        });
    }

    @Override
    public void refreshDisplayWithDelay(final long delay, final Statistic statistic, final List<Challenge> challengeList, final List<Badge> badgeList) {
        // The runnable is posted without a delay; the delay value is only passed on to the
        // superclass method.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailActivityFragment_.super.refreshDisplayWithDelay(delay, statistic, challengeList, badgeList);
            }


        });
    }

    @Override
    public void updateGraph(final Statistic statistic) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                DetailActivityFragment_.super.updateGraph(statistic);
            }


        });
    }

    @Override
    public void loadData() {
        // The superclass loadData runs on BackgroundExecutor, so the caller returns at once and
        // any UI updates from it must go through the main-thread wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetailActivityFragment_.super.loadData();
                } catch (Throwable e) {
                    // A Throwable from loadData is passed to the default uncaught-exception
                    // handler with the worker thread, so the executor does not absorb it silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });
    }

    /**
     * Fluent builder: each setter writes one key into the inherited args Bundle and returns the
     * same builder, and a setter that is called again overwrites its earlier value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<DetailActivityFragment_.FragmentBuilder_, DetailActivityFragment> {


        @Override
        public DetailActivityFragment build() {
            // Each build() creates a new fragment and gives it the collected arguments, which
            // injectFragmentArguments_ reads during onCreate.
            DetailActivityFragment_ fragment_ = new DetailActivityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DetailActivityFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public DetailActivityFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public DetailActivityFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public DetailActivityFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }


    }


}
