package fr.zenberel.skiplus.modules.tracking.core.model;

import fr.zenberel.modules.skiplus.BuildConfig;

/**
 * The units of the resort: imperial when {@code BuildConfig.UNIT_MEASUREMENT} is 2, Fahrenheit
 * when {@code BuildConfig.UNIT_TEMPERATURE} is 2, else metric and Celsius.
 */
public final class Units {

    public static final boolean IMPERIAL = BuildConfig.UNIT_MEASUREMENT == 2;
    public static final boolean FAHRENHEIT = BuildConfig.UNIT_TEMPERATURE == 2;

    private Units() {
    }

    /** Metres, in feet when imperial, rounded. */
    public static int altitude(float meters) {
        return Math.round(IMPERIAL ? meters * 3.28084f : meters);
    }
}
