/*
 * Loads the saved pass's statistic, challenges and badges on a background thread, then hands them
 * to refreshDisplay on the UI thread. refreshDisplay shows either the sync alert or the scroll
 * view. It then fills the text views with unit-converted values, scales the ski bar by score
 * progress, fills the three badge slots and the challenge list, and ends in updateGraph.
 * updateGraph builds a line of altitudes and bars of runs, and show scales each chart to
 * CHART_STEP boundaries. The statically imported IMPERIAL flag picks both the unit strings and the
 * distance conversion.
 */
package fr.zenberel.skiplus.modules.activity.ui.fragment;

import static fr.zenberel.skiplus.modules.tracking.core.model.Units.IMPERIAL;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.chart.model.BarSet;
import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;
import com.db.chart.view.BarChartView;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.activity.ui.view.BadgeDetailLayout;
import fr.zenberel.skiplus.modules.tracking.core.model.Badge;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Statistic;
import fr.zenberel.skiplus.modules.tracking.core.model.Units;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient_;

import it.sephiroth.android.library.widget.HListView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

/**
 * The day of the saved ski pass: the last reading, the totals in the units of
 * {@code BuildConfig.UNIT_MEASUREMENT} (2 imperial, else metric), the score, the badges, the
 * challenges, the altitude over the day and the runs. With no saved pass, or no answer for it,
 * only the sync alert shows.
 */
@EFragment(resName = "fragment_detail_activity")
public class DetailActivityFragment extends AbstractModuleFragment {

    /**
     * Axis step in display units; chart bounds are rounded to multiples of it.
     */
    private static final int CHART_STEP = 500;

    @ViewById
    MaterialRippleLayout mapLayout;

    @ViewById
    RelativeLayout syncAlert, graphChartBlock, skiLayout, barChartBlock;

    @ViewById
    TextView scoreHintTextView, maxAltitudeTextView, maxAltitudeUnitTextView, currentAltitudeTextView,
            currentTimeTextView, downTextView, maxSpeedTextView, seeAllBadges, deniveleUnitTextView,
            currentTimeGraphTextView, maxSpeedUnitTextView, deniveleTextView, nbBadgeTextView, pointsForBadges,
            distanceUnitTextView, timeTextView, distanceTextView, currentSpeedTextView;

    @ViewById
    LineChartView graphChart;

    @ViewById
    BarChartView barChart;

    @ViewById
    ImageView skiEmpty, skiFull;

    @ViewById
    HorizontalScrollView scrollViewBarChart, scrollViewGraphChart;

    @ViewById
    ScrollView scrollView;

    @ViewById
    BadgeDetailLayout badgeDetail1, badgeDetail2, badgeDetail3;

    @ViewById
    HListView challengeListView;

    @ViewById
    LinearLayout badgesLayout;

    @AfterViews
    void afterViews() {
        // Both start hidden, so nothing shows until refreshDisplay chooses between the alert and
        // the content.
        syncAlert.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadData();
    }

    @Background
    void loadData() {
        // Reads the key that ForfaitFragment saves; an absent or empty pass skips the network and
        // shows only the alert.
        String pass = settingsManager.getString(ForfaitFragment.PASS_KEY);
        if (!StringUtils.hasLength(pass)) {
            refreshDisplay(null, null, null);
            return;
        }
        setLoadingState(true);
        try {
            // A new client, bound to the activity, is built on each load.
            RestClient restClient = new RestClient_(getActivity());
            // The three calls run one after another. A RestClientException from any of them
            // discards all three results, and only the alert shows.
            refreshDisplay(restClient.getStatistic(pass), Arrays.asList(restClient.getPassChallenges(pass)),
                    Arrays.asList(restClient.getBadges(pass)));
        } catch (RestClientException e) {
            Log.w("DetailActivity", "no activity for the saved pass", e);
            refreshDisplay(null, null, null);
        } finally {
            // The loading state is cleared on success and on a REST failure alike.
            setLoadingState(false);
        }
    }

    /**
     * Shows the day, or only the sync alert when there is no statistic.
     */
    @UiThread
    void refreshDisplay(Statistic statistic, List<Challenge> challengeList, List<Badge> badgeList) {
        // A background load can finish after the fragment is detached; getActivity() is then null,
        // and nothing is drawn.
        if (getActivity() == null) {
            return;
        }
        // The alert and the content are mutually exclusive: exactly one of them is visible.
        syncAlert.setVisibility(statistic == null ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(statistic == null ? View.GONE : View.VISIBLE);
        if (statistic == null) {
            return;
        }
        // Each unit string is resolved once and shared by the value and unit text views.
        String altitudeUnit = getString(IMPERIAL ? R.string.sp_unit_ft : R.string.sp_unit_m);
        String distanceUnit = getString(IMPERIAL ? R.string.sp_unit_mi : R.string.sp_unit_km);
        String speedUnit = getString(IMPERIAL ? R.string.sp_unit_mph : R.string.sp_unit_kmh);
        currentTimeTextView.setText(getString(R.string.sp_current_time, statistic.getCurrentTime()));
        currentAltitudeTextView.setText(getString(R.string.sp_current_altitude, altitude(statistic.getCurrentAltitude()), altitudeUnit));
        currentSpeedTextView.setText(getString(R.string.sp_current_speed, distance(statistic.getCurrentSpeed()), speedUnit));
        // The time is split into its quotient and remainder by 60; for example, 135 becomes 2 and
        // 15.
        timeTextView.setText(getString(R.string.sp_duration, statistic.getTime() / 60, statistic.getTime() % 60));
        distanceTextView.setText(getString(R.string.sp_distance, distance(statistic.getDistance())));
        distanceUnitTextView.setText(distanceUnit);
        maxSpeedTextView.setText(getString(R.string.sp_max_speed, distance(statistic.getMaxSpeed())));
        maxSpeedUnitTextView.setText(speedUnit);
        maxAltitudeTextView.setText(getString(R.string.sp_max_altitude, altitude(statistic.getMaxAltitude())));
        maxAltitudeUnitTextView.setText(altitudeUnit);
        deniveleTextView.setText(getString(R.string.sp_denivele, altitude(statistic.getDenivele())));
        deniveleUnitTextView.setText(altitudeUnit);
        downTextView.setText(getString(R.string.sp_down, statistic.getDown()));

        int score = statistic.getScore();
        int nextScore = statistic.getNextScore();
        // The hint shows the points still needed, clamped at zero. For example, score 750 of 1000
        // gives 250, and 1200 of 1000 gives 0.
        scoreHintTextView.setText(getString(R.string.sp_score_hint, score, Math.max(0, nextScore - score)));
        // A pivot at the left edge makes the scaled image fill from the left.
        skiFull.setPivotX(0);
        // The fill is the fraction of the next score, capped at 1: 750 of 1000 scales to 0.75. A
        // nextScore of zero or less shows the bar full instead of dividing by it.
        skiFull.setScaleX(nextScore > 0 ? Math.min(1f, score / (float) nextScore) : 1f);

        BadgeDetailLayout[] badgeDetails = {badgeDetail1, badgeDetail2, badgeDetail3};
        int points = 0;
        // The point total covers every badge, not only the three that get a slot.
        for (Badge badge : badgeList) {
            points += badge.getPoints();
        }
        // Only the first three badges get a slot; with one badge, slots two and three are hidden.
        for (int i = 0; i < badgeDetails.length; i++) {
            badgeDetails[i].setVisibility(i < badgeList.size() ? View.VISIBLE : View.GONE);
            if (i < badgeList.size()) {
                badgeDetails[i].setBadge(badgeList.get(i));
            }
        }
        badgesLayout.setVisibility(badgeList.isEmpty() ? View.GONE : View.VISIBLE);
        nbBadgeTextView.setText(getString(R.string.sp_nb_badges, badgeList.size()));
        pointsForBadges.setText(getString(R.string.sp_points, points));
        // ArrayAdapter writes each Challenge's toString into the challengeTitle view of its row.
        challengeListView.setAdapter(new ArrayAdapter<Challenge>(getActivity(), R.layout.sp_challenge_row, R.id.challengeTitle, challengeList));
        updateGraph(statistic);
    }

    @UiThread
    void refreshDisplayWithDelay(final long delay, final Statistic statistic, final List<Challenge> challengeList, final List<Badge> badgeList) {
        // The delayed redraw runs on the main looper, and refreshDisplay still checks the activity
        // when the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDisplay(statistic, challengeList, badgeList);
            }
        }, delay);
    }

    /**
     * Draws the altitude over the day (line) and the vertical drop of each run (bars).
     */
    @UiThread
    void updateGraph(Statistic statistic) {
        if (getActivity() == null) {
            return;
        }
        currentTimeGraphTextView.setText(statistic.getCurrentTime());
        // Altitudes and runs go through Units.altitude, so the charts use the same unit as the
        // text views.
        float[] altitudes = new float[statistic.getAltitudes().length];
        for (int i = 0; i < altitudes.length; i++) {
            altitudes[i] = Units.altitude(statistic.getAltitudes()[i]);
        }
        float[] runs = new float[statistic.getRuns().length];
        String[] runLabels = new String[runs.length];
        for (int i = 0; i < runs.length; i++) {
            runs[i] = Units.altitude(statistic.getRuns()[i]);
            // Bars are labelled 1, 2, 3 and so on, in run order.
            runLabels[i] = String.valueOf(i + 1);
        }
        int color = getResources().getColor(R.color.sp_primary);
        // The line's labels come from getAltitudeTimes and are paired with the altitudes by index.
        LineSet line = new LineSet(statistic.getAltitudeTimes(), altitudes);
        line.setColor(color);
        show(graphChartBlock, graphChart, line, altitudes);
        BarSet bars = new BarSet(runLabels, runs);
        bars.setColor(color);
        show(barChartBlock, barChart, bars, runs);
    }

    private static void show(View block, ChartView chart, ChartSet set, float[] values) {
        // An empty set hides its whole block and draws nothing; the min and max below need at
        // least one value.
        block.setVisibility(values.length == 0 ? View.GONE : View.VISIBLE);
        if (values.length == 0) {
            return;
        }
        // Clears the set from an earlier refresh so that sets do not pile up on the same chart.
        if (!chart.getData().isEmpty()) {
            chart.reset();
        }
        float min = values[0];
        float max = values[0];
        for (float value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // Bars start at zero; the line starts at its minimum floored to a step, so a minimum of
        // 1730 gives 1500.
        int low = chart instanceof BarChartView ? 0 : (int) Math.floor(min / CHART_STEP) * CHART_STEP;
        // The top is the maximum ceiled to a step and at least one step above the bottom. A
        // maximum of 2410 gives 2500; a flat line at 1500 gives the range 1500 to 2000.
        int high = Math.max(low + CHART_STEP, (int) Math.ceil(max / CHART_STEP) * CHART_STEP);
        chart.addData(set);
        chart.setAxisBorderValues(low, high, CHART_STEP);
        chart.show();
    }

    private static String altitude(int meters) {
        return String.valueOf(Units.altitude(meters));
    }

    /** Kilometres (or km/h) in the unit of the resort. */
    private static String distance(float kilometers) {
        // 0.621371 is miles per kilometre, and the same factor turns km/h into mph. The result has
        // one decimal in the device locale, so 12.34 km gives "7.7" in imperial.
        return String.format(Locale.getDefault(), "%.1f", IMPERIAL ? kilometers * 0.621371f : kilometers);
    }
}
