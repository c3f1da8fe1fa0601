/*
 * Subclass used for injection. Each getInstance_ call builds a manager bound to the given context,
 * and rebind makes later reads and writes use the other context's preferences.
 */
package fr.zenberel.modules.common.settings;

import android.content.Context;

public final class SettingsManager_
    extends SettingsManager
{

    private Context context_;

    private SettingsManager_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingsManager_ getInstance_(Context context) {
        return new SettingsManager_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
