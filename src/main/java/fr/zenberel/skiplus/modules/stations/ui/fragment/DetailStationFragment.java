/*
 * Shows a station passed as a fragment argument: its picture first, then its snow report and its
 * season challenges. The report and the challenges are each fetched in a background method and
 * applied in a UI-thread method. Each UI-thread method returns early once the fragment has no
 * activity, so results that arrive after the user leaves are dropped. Values arrive in metric
 * units and are converted for display according to the Units flags.
 */
package fr.zenberel.skiplus.modules.stations.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.skiplus.modules.stations.R;
import fr.zenberel.skiplus.modules.tracking.core.model.Challenge;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.model.Units;
import fr.zenberel.skiplus.modules.tracking.core.rest.DetailStation;
import fr.zenberel.skiplus.modules.tracking.core.rest.ImageLoader;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient_;

import it.sephiroth.android.library.widget.HListView;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

/**
 * A Ski+ station: its picture, its snow report (snow, temperatures, lifts, tracks) and the
 * challenges of its season; a button opens the Ski+ app's store page.
 */
@EFragment(resName = "fragment_detail_station")
public class DetailStationFragment extends AbstractModuleFragment {

    /** A snow height (cm) from which its gauge shows full. */
    private static final int DEEP_SNOW_CM = 100;

    /**
     * Required: getTitle, afterViews and both fetches read it without a null check.
     */
    @FragmentArg
    Station station;

    @ViewById
    TextView trackTextView, heightTempTextView, skiLiftTextView, freshSnowHeightTextView, freshSnowDateTextView,
            lowSnowHeightTextView, heightSnowHeightTextView, lowTempTextView;

    @ViewById
    ImageView heightImageView, lowImageView, stationImage;

    @ViewById
    RelativeLayout downloadApplicationLayout;

    @ViewById
    HListView challengeList;

    @ViewById
    LinearLayout seasonChallengeLayout;

    /**
     * The application context lets loadData's error path read its string without going through the
     * fragment, which may be detached by then.
     */
    private Context context;

    @Override
    protected String getTitle() {
        return station.getName();
    }

    @AfterViews
    void afterViews() {
        context = getActivity().getApplicationContext();
        ImageLoader.load(stationImage, station.getImage());
        downloadApplicationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sp_store_url))));
            }
        });
        // Hidden before the fetch, so a failed or empty challenge fetch shows no section;
        // refreshChallengeList makes it visible for a non-empty list.
        seasonChallengeLayout.setVisibility(View.GONE);
        loadData();
        loadChallenges();
    }

    @Background
    void loadData() {
        // The finally block turns loading off on success and on failure; refresh only posts to the
        // UI thread, so the indicator can go off just before the views are filled.
        setLoadingState(true);
        try {
            refresh(new RestClient_(getActivity()).getDetailStation(station.getId()));
        } catch (RestClientException e) {
            Log.w("DetailStation", "no detail for station " + station.getId(), e);
            // Only the report fetch shows an error dialog; a failed challenge fetch is only logged
            // and leaves the section hidden.
            displayDialog(android.R.drawable.ic_dialog_alert, station.getName(), context.getString(R.string.sp_station_error));
        } finally {
            setLoadingState(false);
        }
    }

    @Background
    void loadChallenges() {
        try {
            refreshChallengeList(Arrays.asList(new RestClient_(getActivity()).getStationChallenges(station.getId())));
        } catch (RestClientException e) {
            Log.w("DetailStation", "no challenges for station " + station.getId(), e);
        }
    }

    @UiThread
    void refresh(DetailStation detailStation) {
        // Without this check, getString would throw on a fragment that is no longer attached.
        if (getActivity() == null) {
            return;
        }
        lowSnowHeightTextView.setText(getString(R.string.sp_snow_low, snow(detailStation.getLowSnowHeight())));
        heightSnowHeightTextView.setText(getString(R.string.sp_snow_high, snow(detailStation.getHeightSnowHeight())));
        lowImageView.setImageResource(gauge(detailStation.getLowSnowHeight()));
        heightImageView.setImageResource(gauge(detailStation.getHeightSnowHeight()));
        freshSnowHeightTextView.setText(getString(R.string.sp_fresh_snow, snow(detailStation.getFreshSnowHeight())));
        freshSnowDateTextView.setText(detailStation.getFreshSnowDate());
        lowTempTextView.setText(getString(R.string.sp_temp_low, temperature(detailStation.getLowTemp())));
        heightTempTextView.setText(getString(R.string.sp_temp_high, temperature(detailStation.getHeightTemp())));
        skiLiftTextView.setText(getString(R.string.sp_lifts, detailStation.getOpenLifts(), detailStation.getTotalLifts()));
        trackTextView.setText(getString(R.string.sp_tracks, detailStation.getOpenTracks(), detailStation.getTotalTracks()));
    }

    @UiThread
    void refreshChallengeList(final List<Challenge> challenges) {
        if (getActivity() == null) {
            return;
        }
        seasonChallengeLayout.setVisibility(challenges.isEmpty() ? View.GONE : View.VISIBLE);
        // The ArrayAdapter fills R.id.challengeTitle with each challenge's toString, which is its
        // title; the listener indexes the same list, so a tap at position 2 opens the third
        // challenge.
        challengeList.setAdapter(new ArrayAdapter<Challenge>(getActivity(), R.layout.sp_challenge_row, R.id.challengeTitle, challenges));
        challengeList.setOnItemClickListener(new HListView.OnItemClickListener() {
            @Override
            public void onItemClick(HListView parent, View view, int position, long id) {
                Challenge challenge = challenges.get(position);
                displayDialog(R.drawable.sp_challenge, challenge.getTitle(), challenge.getDescription());
            }
        });
    }

    @UiThread
    void displayDialog(int icon, String title, String description) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setIcon(icon).setTitle(title).setMessage(description)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private String snow(int centimeters) {
        // Converts, then rounds: 100 cm gives 100 / 2.54 = 39.37, shown as 39.
        return Units.IMPERIAL ? getString(R.string.sp_inches, Math.round(centimeters / 2.54f))
                : getString(R.string.sp_centimeters, centimeters);
    }

    private String temperature(int celsius) {
        // Dividing by 5f keeps the fraction: -3 °C gives -27 / 5f = -5.4, plus 32 = 26.6, rounded
        // to 27.
        return Units.FAHRENHEIT ? getString(R.string.sp_fahrenheit, Math.round(celsius * 9 / 5f + 32))
                : getString(R.string.sp_celsius, celsius);
    }

    private static int gauge(int centimeters) {
        // The gauge has only two states: 100 cm or more shows the full gauge, and anything less,
        // such as 99, shows the empty one.
        return centimeters >= DEEP_SNOW_CM ? R.drawable.sp_gauge_full : R.drawable.sp_gauge_empty;
    }
}
