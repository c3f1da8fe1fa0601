package fr.zenberel.modules.tilemap;

/**
 * Build configuration based on the following information :
 * <p>- <strong>app id</strong> : {@code 3}</p>
 * <p>- <strong>git commit</strong> : {@code 1353c8b}</p>
 * <p>- <strong>debug version</strong> : {@code false}</p>
 * <p>- <strong>full debug</strong> : {@code false}</p>
 * <p>- <strong>select language enabled</strong> : {@code false}</p>
 * <p>- <strong>customer type</strong> : {@code MOUNTAIN}</p>
 * <p>- <strong>skiplusResortId</strong> : {@code 180}</p>
 * <p>- <strong>skiplus area</strong> : {@code US}</p>
 * <p>- <strong>unit measurement</strong> : {@code 2}</p>
 * <p>- <strong>unit temperature</strong> : {@code 2}</p>
 * <p>- <strong>season summer start</strong> : {@code 05-15}</p>
 * <p>- <strong>season summer end</strong> : {@code 09-15}</p>
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "fr.zenberel.modules.tilemap";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2016021909;
    public static final String VERSION_NAME = "7.012";
    public static final boolean DEBUG = false;
    public static final Integer APP_ID = 3;
    public static final boolean FULL_DEBUG = false;
    public static final String GIT_COMMIT = "1353c8b";
    public static final Long EXPANSION_FILE_SIZE = 0L;
    public static final Integer EXPANSION_FILE_VERSION = 0;
    public static final boolean SELECT_LANGUAGE_ENABLED = false;
    public static final String CUSTOMER_TYPE = "MOUNTAIN";
    public static final String ZENBEREL_ROOT_URL = "http://cms3.content-host.example:8080/content/api";
    public static final Integer SKIPLUS_RESORT_ID = 180;
    public static final String SKI_PLUS_ROOT_URL_FR = "http://apps.resort-service.example:8080/resort-ws/ws";
    public static final String SKI_PLUS_ROOT_URL_US = "http://apps.resort-service.example:8080/resort-ws/ws";
    public static final String SKIPLUS_RESORT_AREA = "US";
    public static final Integer UNIT_MEASUREMENT = 2;
    public static final Integer UNIT_TEMPERATURE = 2;
    public static final String SEASON_SUMMER_START = "05-15";
    public static final String SEASON_SUMMER_END = "09-15";
}
