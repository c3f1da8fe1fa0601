/*
 * Tests the village map module. One test shows a marker per POI, then an info window that opens
 * the POI's article, the satellite toggle and the jump to the user's location. Others cover the
 * filter list and its effect on markers, sources with no POI, an error status or an unshowable
 * stored copy, a map filled only from a stored copy, and village sorting. freshManager runs before
 * each test: it clears the manager singleton by reflection and starts the app. map and names read
 * the GoogleMap and an adapter group's names.
 */
package fr.zenberel.modules.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.article.ArticleActivity;
import fr.zenberel.modules.common.ui.WebViewFragment_;
import fr.zenberel.modules.villagemap.core.VillageManager_;
import fr.zenberel.modules.villagemap.core.model.BaseVillageComponent;
import fr.zenberel.modules.villagemap.core.model.Group;
import fr.zenberel.modules.villagemap.core.model.Village;
import fr.zenberel.modules.villagemap.ui.VillageListFilterFragment_;
import fr.zenberel.modules.villagemap.ui.VillageMapFragment_;
import fr.zenberel.modules.villagemap.ui.adapter.StickyVillageAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class VillageMapTest {

    private MainActivity activity;

    @Before
    public void freshManager() throws Exception {
        // Setting the static instance_ field to null makes the next getInstance_ build a new
        // manager. Otherwise data loaded by one test, or one source, would still be held in memory
        // for the next.
        Field instance = VillageManager_.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = TestSupport.startApp();
    }

    @Test
    public void theMapShowsAMarkerPerPoiAndAnInfoWindowOpensThePoisArticle() throws Exception {
        VillageMapFragment_ screen = (VillageMapFragment_) TestSupport.open(activity, "Plan du village");
        GoogleMap map = map(screen);
        // Source 1 gives 5 markers. The camera has bounds set, and the loading view is gone once
        // they are drawn.
        assertEquals(5, map.getMarkers().size());
        assertNotNull(map.getCamera().bounds);
        assertEquals(View.GONE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());

        Marker marker = map.getMarkers().get(0);
        // The info window for the first marker shows the POI name in titlePoi and its address in
        // labelPoiCategory.
        View info = map.getInfoWindowAdapter().getInfoContents(marker);
        assertEquals("La Table du Bourg", ((TextView) info.findViewById(R.id.titlePoi)).getText().toString());
        assertEquals("2 place de l'Eglise", ((TextView) info.findViewById(R.id.labelPoiCategory)).getText().toString());

        // A click on the info window starts ArticleActivity. The test builds that activity from
        // the captured intent and reads the URL last loaded by its WebView fragment.
        map.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        WebViewFragment_ page = (WebViewFragment_) article.getFragmentManager().findFragmentById(android.R.id.content);
        String url = shadowOf((WebView) page.getView()).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/content/api/article/restaurant/11.html"));

        screen.getView().findViewById(R.id.mapModeToggleImage).performClick();
        // One click on the toggle switches the map type to satellite.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.92);
        here.setLongitude(6.87);
        // A simulated GPS fix, then a click on the location button, must move the camera target to
        // that latitude, within 1e-9.
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
                .simulateLocation(here);
        screen.getView().findViewById(R.id.userLocationImage).performClick();
        assertEquals(45.92, map.getCamera().target.latitude, 1e-9);
    }

    @Test
    public void theFilterListsTheDataAndKeepsTheCheckedCategoryOnTheMap() {
        VillageMapFragment_ screen = (VillageMapFragment_) TestSupport.open(activity, "Plan du village");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuFilters));
        VillageListFilterFragment_ filter = (VillageListFilterFragment_) TestSupport.shown(activity);
        ExpandableListView list = (ExpandableListView) filter.getView().findViewById(R.id.listView);
        StickyVillageAdapter adapter = (StickyVillageAdapter) list.getExpandableListAdapter();
        assertEquals(List.of("Le Bourg", "Les Granges"), names(adapter, Group.VILLAGE_ID));
        assertEquals(List.of("Restaurants", "Commerces", "Services"), names(adapter, Group.CATEGORY_ID));

        // Child 1 of the category group is "Commerces". Clicking it and validating brings back the
        // map with just the two markers listed below.
        View row = adapter.getChildView(Group.CATEGORY_ID, 1, false, null, list);
        filter.onChildClick(list, row, Group.CATEGORY_ID, 1, 1);
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.menuValidate));
        TestSupport.idle();

        VillageMapFragment_ back = (VillageMapFragment_) TestSupport.shown(activity);
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map(back).getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(List.of("Boulangerie du Centre", "Location de skis"), titles);
    }

    /**
     * After source 1's markers, source 2 (no POI), 3 (status ERROR) and 4 (a POI with an empty
     * latitude), opened again from its stored copy, show none of them; the indicator is off and
     * the filter still opens.
     */
    @Test
    public void noPoiOrAServerErrorOrAStoredCopyThatCantBeShownLeavesTheMapEmptyAndNotLoading() throws Exception {
        assertEquals(5, map((VillageMapFragment_) TestSupport.open(activity, "Plan du village")).getMarkers().size());
        File source = new File(TestSupport.dataDir(), "modules/api/modulevillagemap/1.json");
        // The copy of source 1 has its first latitude value emptied by replaceFirst, and is saved
        // as 4.json so that source 4 has a POI with an empty latitude.
        String answer = new String(Files.readAllBytes(source.toPath()), "UTF-8").replaceFirst("\"latitude\": \"[^\"]*\"", "\"latitude\": \"\"");
        Files.write(new File(source.getParentFile(), "4.json").toPath(), answer.getBytes("UTF-8"));
        VillageMapFragment_ screen = null;
        // screen keeps the last fragment shown, so the filter check after the loop runs on the
        // second opening of source 4. Every pass must leave no marker and the loading view gone.
        for (long sourceId : new long[] {2L, 3L, 4L, 4L}) {
            activity.showFragment(VillageMapFragment_.builder().sourceId(sourceId).build());
            screen = (VillageMapFragment_) TestSupport.shown(activity);
            TestSupport.idle();
            assertEquals(0, map(screen).getMarkers().size());
            assertEquals(View.GONE, activity.findViewById(fr.zenberel.app.R.id.loading).getVisibility());
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuFilters));
        assertTrue(TestSupport.shown(activity) instanceof VillageListFilterFragment_);
    }

    @Test
    public void aStoredCopyAloneFillsTheMapAndTheFilter() throws Exception {
        TestSupport.open(activity, "Plan du village");
        File dir = activity.getCacheDir();
        // The stored file for source 1 is copied under source 99's name, following the pattern
        // ModuleVillageMap_<id>_villages.
        Files.copy(new File(dir, "ModuleVillageMap_1_villages").toPath(), new File(dir, "ModuleVillageMap_99_villages").toPath());
        // Clearing the manager again means that nothing held in memory from source 1 can fill
        // source 99, only the copied file.
        freshManager();
        activity.showFragment(VillageMapFragment_.builder().sourceId(99L).build());
        VillageMapFragment_ screen = (VillageMapFragment_) TestSupport.shown(activity);
        TestSupport.idle();
        assertEquals(5, map(screen).getMarkers().size());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuFilters));
        VillageListFilterFragment_ filter = (VillageListFilterFragment_) TestSupport.shown(activity);
        StickyVillageAdapter adapter = (StickyVillageAdapter) ((ExpandableListView) filter.getView().findViewById(R.id.listView)).getExpandableListAdapter();
        assertEquals(List.of("Le Bourg", "Les Granges"), names(adapter, Group.VILLAGE_ID));
        assertEquals(List.of("Restaurants", "Commerces", "Services"), names(adapter, Group.CATEGORY_ID));
    }

    @Test
    public void villagesSortByIdWithThoseWithoutAnIdLast() {
        List<Village> villages = new ArrayList<Village>(List.of(new Village(null, "C"), new Village(12L, "B"), new Village(3L, "A")));
        // Villages sort by id, with a null id last. Ids null, 12 and 3 for C, B and A give 3, 12,
        // null, that is A, B, C.
        Collections.sort(villages);
        List<String> names = new ArrayList<String>();
        for (Village village : villages) {
            names.add(village.getName());
        }
        assertEquals(List.of("A", "B", "C"), names);
    }

    private static GoogleMap map(VillageMapFragment_ screen) {
        // Reads the map from the fragment's MapView.
        return ((MapView) screen.getView().findViewById(R.id.mapView)).getMap();
    }

    private static List<String> names(StickyVillageAdapter adapter, int group) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            // Each child of the group is cast to BaseVillageComponent and its name kept in adapter
            // order.
            names.add(((BaseVillageComponent) adapter.getChild(group, i)).getName());
        }
        return names;
    }
}
