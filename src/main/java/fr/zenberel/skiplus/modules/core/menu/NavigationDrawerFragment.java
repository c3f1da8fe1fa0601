/*
 * Builds the Ski+ menu list, which has a header that cannot be selected, three fixed rows, then
 * one row per settings text, and opens a fragment for the tapped row. When no station is held yet,
 * it is fetched in the background and kept in the station field, which the header and the station
 * row both read. Until the fetch arrives, the station row opens a station built from the resort id
 * and the row's title. The checked row survives recreation through mCurrentSelectedPosition.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.utils.ShowcaseUtils;
import fr.zenberel.modules.skiplus.BuildConfig;
import fr.zenberel.skiplus.modules.activity.ui.fragment.DetailActivityFragment_;
import fr.zenberel.skiplus.modules.activity.ui.fragment.ForfaitFragment_;
import fr.zenberel.skiplus.modules.core.R;
import fr.zenberel.skiplus.modules.settings.fragment.SettingsTextFragment_;
import fr.zenberel.skiplus.modules.settings.model.SettingText;
import fr.zenberel.skiplus.modules.stations.ui.fragment.DetailStationFragment_;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient;
import fr.zenberel.skiplus.modules.tracking.core.rest.RestClient_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.web.client.RestClientException;

/**
 * The Ski+ menu: the header of the resort's station, then the station detail, the activity
 * detail, the ski pass and the settings texts.
 */
@EFragment(resName = "skiplus_fragment_navigation_drawer")
public class NavigationDrawerFragment extends AbstractModuleFragment {

    /**
     * Rows are counted from after the header views, and settings rows start at ROW_FIRST_SETTING
     * in the order of the settings list, so these constants must match the order of the titles
     * built in initViews.
     */
    private static final int ROW_STATION = 0;
    private static final int ROW_ACTIVITY = 1;
    private static final int ROW_PASS = 2;
    private static final int ROW_FIRST_SETTING = 3;

    @Bean
    ShowcaseUtils showcaseUtils;

    @Bean
    MenuAdapter menuAdapter;

    /**
     * -1 means no row has been chosen; the stored value is the ListView position, header included.
     */
    @InstanceState
    int mCurrentSelectedPosition = -1;

    @ViewById
    ListView drawerListView;

    private MenuHeaderView header;
    private Station station;
    private List<SettingText> settings;

    @AfterViews
    void initViews() {
        header = MenuHeaderView_.build(getActivity());
        // Passing false for isSelectable keeps the header from being selected or clicked as a list
        // item.
        drawerListView.addHeaderView(header, null, false);
        settings = Arrays.asList(
                new SettingText(getString(R.string.sp_settings_about_title), getString(R.string.sp_settings_about_text)),
                new SettingText(getString(R.string.sp_settings_privacy_title), getString(R.string.sp_settings_privacy_text)));
        // The ArrayList copy is needed because Arrays.asList returns a fixed-size list that would
        // reject the adds below; two settings give five titles, rows 0 to 4.
        List<String> titles = new ArrayList<String>(Arrays.asList(getString(R.string.sp_menu_station),
                getString(R.string.sp_menu_activity), getString(R.string.sp_menu_pass)));
        for (SettingText setting : settings) {
            titles.add(setting.getTitle());
        }
        menuAdapter.setTitles(titles);
        drawerListView.setAdapter(menuAdapter);
        drawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The stored position already counts the header, which is what setItemChecked expects.
        if (mCurrentSelectedPosition >= 0) {
            drawerListView.setItemChecked(mCurrentSelectedPosition, true);
        }
        // A station kept from an earlier creation of the view is reused instead of being fetched
        // again.
        if (station != null) {
            header.setStation(station);
        } else {
            loadStation();
        }
    }

    /**
     * Fetches the resort's station for the header and the station row.
     */
    private void loadStation() {
        // The header is captured in a local variable so that the posted update goes to the header
        // built by this call.
        final RestClient restClient = new RestClient_(getActivity());
        final MenuHeaderView stationHeader = header;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Station fetched = restClient.getStation(BuildConfig.SKIPLUS_RESORT_ID);
                    // The result is posted to the main looper because the views and the station
                    // field are touched only there; a failed fetch is logged and leaves station
                    // null, so the next initViews fetches again.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            station = fetched;
                            stationHeader.setStation(fetched);
                        }
                    });
                } catch (RestClientException e) {
                    Log.w("NavigationDrawer", "no station " + BuildConfig.SKIPLUS_RESORT_ID, e);
                }
            }
        });
    }

    @ItemClick
    void drawerListViewItemClicked(int position) {
        mCurrentSelectedPosition = position;
        // Converts the ListView position to an adapter row: with one header, position 4 is row 3,
        // the first settings text.
        int row = position - drawerListView.getHeaderViewsCount();
        String title = menuAdapter.getItem(row);
        if (row == ROW_STATION) {
            // Before the fetch completes, a station with the resort id and the row's title is
            // used, so the detail screen can still request its data by id.
            Station shown = station != null ? station : new Station(BuildConfig.SKIPLUS_RESORT_ID, title);
            startFragment(DetailStationFragment_.builder().station(shown));
        } else if (row == ROW_ACTIVITY) {
            startFragment(DetailActivityFragment_.builder().overidedTitle(title));
        } else if (row == ROW_PASS) {
            startFragment(ForfaitFragment_.builder().overidedTitle(title));
        } else {
            // Every row past ROW_PASS indexes the settings list: row 4 gives settings.get(1).
            startFragment(SettingsTextFragment_.builder().setting(settings.get(row - ROW_FIRST_SETTING)));
        }
    }
}
