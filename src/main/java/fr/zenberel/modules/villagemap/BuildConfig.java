package fr.zenberel.modules.villagemap;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final Integer APP_ID = 3;
  public static final String APPLICATION_ID = "fr.zenberel.modules.villagemap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2016021909;
  public static final String VERSION_NAME = "7.012";
  public static final boolean FULL_DEBUG = false;
  public static final String ZENBEREL_ROOT_URL = "http://cms3.vendor-cms.example:8080/cms/api";
  public static final String CUSTOMER_TYPE = "MOUNTAIN";
  public static final String GIT_COMMIT = "1353c8b";
  public static final String SEASON_SUMMER_START = "05-15";
  public static final String SKI_PLUS_ROOT_URL_FR = "http://apps.resort-service.example:8080/resort-ws/ws";
  public static final String SKI_PLUS_ROOT_URL_US = "http://apps.resort-service.example:8080/resort-ws/ws";
  public static final Long EXPANSION_FILE_SIZE = 0L;
  public static final Integer EXPANSION_FILE_VERSION = 0;
  public static final String SEASON_SUMMER_END = "09-15";
  public static final Integer SKIPLUS_RESORT_ID = 180;
  public static final String SKIPLUS_RESORT_AREA = "US";
  public static final boolean SELECT_LANGUAGE_ENABLED = false;
  public static final Integer UNIT_MEASUREMENT = 2;
  public static final Integer UNIT_TEMPERATURE = 2;
}
