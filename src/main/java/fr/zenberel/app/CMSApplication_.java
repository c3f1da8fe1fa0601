/*
 * Subclasses the application to keep a static handle to the running instance and to fill its
 * helper fields from shared singletons in onCreate, before the parent's startup runs.
 */
package fr.zenberel.app;

import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.location.LocationManager_;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DateHelper_;

public final class CMSApplication_
    extends CMSApplication {


    /**
     * Stays null until onCreate or setForTesting runs, so getInstance returns null before then.
     */
    private static CMSApplication INSTANCE_;

    public static CMSApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(final CMSApplication app) {
        INSTANCE_ = app;
    }

    @Override
    public void onCreate() {
        // Set first so code reached from init_ or the parent's onCreate already finds this
        // instance through getInstance.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        analyticsHelper = AnalyticsHelper_.getInstance_(this);
        dateHelper = DateHelper_.getInstance_(this);
        settingsManager = SettingsManager_.getInstance_(this);
        locationManager = LocationManager_.getInstance_(this);
        languageHelper = LanguageHelper_.getInstance_(this);
        loadConf();
    }

}
