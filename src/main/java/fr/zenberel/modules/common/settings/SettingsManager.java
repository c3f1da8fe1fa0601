/*
 * Reads and writes string settings in one private preferences file, looked up from the context on
 * every call, so the context must be injected before first use.
 */
package fr.zenberel.modules.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The user's settings, kept in the app's shared preferences.
 */
@EBean
public class SettingsManager {

    private static final String PREFERENCES = "settings";

    @RootContext
    Context context;

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Null when the key was never set.
        return preferences().getString(key, null);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting a failure.
        preferences().edit().putString(key, value).apply();
    }
}
