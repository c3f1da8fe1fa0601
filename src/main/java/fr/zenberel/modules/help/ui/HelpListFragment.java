/*
 * Fills the list from the phones passed as fragment arguments, with the description as its header.
 * A tap runs a chain of checks: location must be on, then the user's own number must be known,
 * asked for and stored once. A background step then posts the position through the help manager
 * and finally starts a call to the tapped number. Refresh fetches nothing and only rebinds the
 * same argument list.
 */
package fr.zenberel.modules.help.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import fr.zenberel.modules.common.AbstractListFragment;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.location.LocationManager;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.help.R;
import fr.zenberel.modules.help.core.HelpManager;
import fr.zenberel.modules.help.core.model.Phone;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;

/**
 * The emergency phones of the entry, under its description. A tap sends the user's position to
 * the CMS, then calls the phone.
 */
@EFragment
public class HelpListFragment extends AbstractListFragment {

    /**
     * The settings key of the user's own phone number.
     */
    public static final String USER_PHONE_SETTING = "helpUserPhone";

    private static final String TAG = "HelpListFragment";

    @Bean
    protected HelpManager manager;

    @Bean
    protected LocationManager locationManager;

    @Bean
    protected HelpAdapter adapter;

    @FragmentArg
    protected ArrayList<Phone> phones;

    @FragmentArg
    protected LocalizedString description;

    @AfterViews
    void afterViews() {
        addDescriptionHeader(description);
        listView.setAdapter(adapter);
        refreshList(phones);
    }

    @Background
    @Override
    public void onRefresh() {
        // Nothing is fetched: the argument list is rebound on the UI thread and the refresh is
        // marked finished right away.
        refreshList(phones);
        onRefreshFinished(null);
    }

    @UiThread
    public void refreshList(List<Phone> phones) {
        adapter.setItems(phones);
        // The empty state follows the adapter, so a null or empty phones argument shows the
        // no-data view.
        showNoData(adapter.isEmpty());
    }

    @ItemClick
    void listViewItemClicked(Phone phone) {
        // Checks run in order: location comes first, so with location off nothing is sent or
        // called until the user enables it and taps again.
        String userPhone = settingsManager.getString(USER_PHONE_SETTING);
        if (!locationManager.isLocationEnabled()) {
            changeGPSStateFromUser();
        } else if (StringUtils.hasLength(userPhone)) {
            sendPosition(phone, userPhone);
        } else {
            askUserPhone(phone);
        }
    }

    /**
     * Offers to open the location settings.
     */
    @UiThread
    public void changeGPSStateFromUser() {
        // Runs on the UI thread after the tap; a fragment that is already detached shows no
        // dialog.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.help_location_off)
                .setPositiveButton(R.string.help_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Asks the user's own number once, keeps it, then sends the position.
     */
    private void askUserPhone(final Phone phone) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.help_user_phone)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whitespace is trimmed, and an empty answer is not stored, so the next
                        // tap asks again. The position is still sent with that empty number.
                        String userPhone = input.getText().toString().trim();
                        if (StringUtils.hasLength(userPhone)) {
                            settingsManager.setString(USER_PHONE_SETTING, userPhone);
                        }
                        sendPosition(phone, userPhone);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sends the last known position, then calls the phone; a failed send is told and the call
     * still goes through.
     */
    @Background
    public void sendPosition(Phone item, String userPhone) {
        // Runs on a background thread; the activity is read once, so every later step uses that
        // same instance even if the fragment detaches meanwhile.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only the last known fix is used; with none, nothing is posted and the not-sent toast is
        // shown.
        Location location = locationManager.getLastKnownLocation();
        boolean sent = false;
        if (location != null) {
            try {
                manager.sendPosition(location, item, userPhone);
                sent = true;
            } catch (RestException e) {
                Log.w(TAG, "position not sent", e);
            }
        }
        // Covers both a missing location and a RestException from the post.
        if (!sent) {
            showToast(activity.getString(R.string.help_position_not_sent), Toast.LENGTH_LONG);
        }
        // The call is posted to the UI thread only after the send attempt returns, so it waits for
        // the post to finish or fail.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getNumber())));
            }
        });
    }
}
