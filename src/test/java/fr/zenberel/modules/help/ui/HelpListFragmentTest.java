/*
 * Checks the help list opened from the Secours menu entry. The list shows the conf phones below
 * one header, and a tap posts the user's position and numbers to the position endpoint, then
 * starts a call to the tapped number. With location off, a tap shows a dialog whose positive
 * button opens the location settings, and nothing is posted. When the endpoint answers with an
 * error status, a toast says so and the call still starts. Posts are counted from what the local
 * content server received at POSTED, before and after each tap.
 */
package fr.zenberel.modules.help.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ListView;

import fr.zenberel.app.MainActivity;
import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.help.R;
import fr.zenberel.modules.help.core.model.Phone;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpListFragmentTest {

    /**
     * The server records request bodies sent to this URL; tests compare counts rather than
     * absolute numbers because the server lives for the whole run and keeps posts from earlier
     * tests.
     */
    private static final String POSTED = "https://cms3.vendor.example:8443/cms/api/postPosition.php";

    private MainActivity activity;

    /**
     * Starts the app with the user's number kept and location on (with a position) or off, and
     * opens the help entry.
     */
    private ListView openHelp(boolean locationOn) {
        activity = TestSupport.startApp();
        // The user's own number is stored before the list opens, and the posted body must then
        // contain it.
        SettingsManager_.getInstance_(activity).setString(HelpListFragment.USER_PHONE_SETTING, "0611111111");
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // Both providers are switched together, so when location is off neither can supply a
        // position.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        if (locationOn) {
            // A last known fix is enough for the post; no location update is simulated.
            locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, TestSupport.location(45.25, 6.5));
        }
        // The header takes position 0 of the ListView, so the taps below use 1 for the first
        // phone.
        return (ListView) TestSupport.open(activity, "Secours").getView().findViewById(R.id.listView);
    }

    private int posted() {
        return TestSupport.server().received(POSTED).size();
    }

    @Test
    public void listsTheConfPhonesAndATapPostsThePositionThenCalls() {
        ListView list = openHelp(true);
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(3, list.getAdapter().getCount());
        // The adapter count of 3 is the header plus two phones, so getItem(1) is the first phone.
        Phone first = (Phone) list.getAdapter().getItem(1);
        assertEquals("Secours en montagne", first.getName());
        int before = posted();

        list.performItemClick(null, 1, 0);
        TestSupport.idle();

        List<String> bodies = TestSupport.server().received(POSTED);
        assertEquals(before + 1, bodies.size());
        String body = bodies.get(bodies.size() - 1);
        // The body must hold the fix's coordinates, the tapped phone's number and the user's
        // number, each number in quotes.
        assertTrue(body, body.contains("45.25") && body.contains("6.5")
                && body.contains("\"0450000001\"") && body.contains("\"0611111111\""));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0450000001", call.getDataString());
        // No toast means the post was treated as sent.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withLocationOffATapOffersTheLocationSettingsAndPostsNothing() {
        ListView list = openHelp(false);
        int before = posted();

        list.performItemClick(null, 1, 0);
        TestSupport.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the latest dialog is expected to start the location settings
        // screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Only one activity was started, the settings screen, so no call went out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, posted());
    }

    @Test
    public void aFailedSendIsToldAndTheCallStillGoesThrough() throws Exception {
        // The endpoint's answer file is read first so that the finally block can write it back.
        File answer = new File(TestSupport.dataDir(), "cms/api/postPosition.php.json");
        byte[] ok = Files.readAllBytes(answer.toPath());
        ListView list = openHelp(true);
        // Rewritten after openHelp, so start-up is unaffected and only the post made during the
        // tap gets the error status.
        Files.write(answer.toPath(), "{\"status\":\"ERROR\"}".getBytes(StandardCharsets.UTF_8));
        try {
            // Position 2 is the second phone, and the started call must carry its number.
            list.performItemClick(null, 2, 0);
            TestSupport.idle();
        } finally {
            Files.write(answer.toPath(), ok);
        }

        assertEquals(activity.getString(R.string.help_position_not_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("tel:0450000002", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
