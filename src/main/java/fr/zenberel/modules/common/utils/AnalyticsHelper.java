package fr.zenberel.modules.common.utils;

import android.util.Log;

import org.androidannotations.annotations.EBean;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each call is written to the log.
 */
@EBean
public class AnalyticsHelper {

    private static final String TAG = "Analytics";

    public void event(String category, String action) {
        Log.i(TAG, "event " + category + " / " + action);
    }

    public void sendCategory(String category, String action, String label, long value) {
        Log.i(TAG, "category " + category + " / " + action + " / " + label + " / " + value);
    }

    public void pageViewed(String page) {
        Log.i(TAG, "page " + page);
    }
}
