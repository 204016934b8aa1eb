/*
 * Holds the build's settings as static fields on one final class: host names, protocol and
 * encoding strings, resource bundle names, numeric limits and feature switches. Fields marked
 * final with constant initializers are compile-time constants, so javac copies their values into
 * every class that reads them, and a change here takes effect only once those classes are
 * recompiled. Fields without final are plain mutable statics that any code can reassign at run
 * time, and readers see whatever value is current, with no synchronization.
 */
package analytics;

public final class AppConfig {
    public static final String VERSION = "4.0.13.15";
    public static final String BUILD_NAME = "gokivo_android";

    public static final String PLATFORM = "Android";

    public static final String DEVICE_MODEL = "RIM.BB9500";

    public static final boolean MAP_PATH_REQUIRED = true;

    public static final String CLIENT_NAME = "lkdemo";
    public static final String IMAGE_BUNDLE = "images-USA";

    public static final boolean MESSAGE_TRACKING = false;

    public static final boolean SQLITE_STORAGE = false;

    /**
     * Not final, unlike most of its neighbours, so it is not inlined and can be switched at run
     * time; the same holds for DYNAMIC_CONFIG, INITIAL_SCREEN_LOCALE, MAP_SCRIPTING,
     * AUTO_SESSION_CLOSE and CUSTOM_SSL_HANDSHAKE.
     */
    public static boolean RETRY_ENABLED = false;

    public static final boolean GZIP_ENABLED = false;

    public static final boolean GZIP_OVER_HTTPS = false;

    public static boolean DYNAMIC_CONFIG = false;

    public static boolean INITIAL_SCREEN_LOCALE = false;

    public static boolean MAP_SCRIPTING = false;

    public static final boolean SHARED_ANIMATION_REPOSITORY = false;

    public static final boolean AUTO_CLEAR_LAYERS = false;

    public static final boolean AUTO_RESET_SOURCE = false;

    public static boolean AUTO_SESSION_CLOSE = true;

    public static final boolean STATIC_POI_CATEGORY_TAB = true;

    public static final boolean RUNTIME_ATLAS_PROPERTIES = true;

    public static final boolean ANTI_THEFT = false;

    public static final String ICON_BUNDLE = "atlasbook-standard";

    public static final String LOOKUP_ENGINE = "interest";

    public static final String SEARCH_SCHEME = "tcs-single-search-2";

    public static final String LOCATION_SEARCH_SCHEME = "${build.search.scheme.location.search}";

    public static final String CARRIER = "Carrier";

    public static final String RUN_MODE = "Carrier_wwe";

    public static final String HOST = "gateway.service.example";

    public static final String PRIME_HOST = "prime.service.example";

    public static final String PROTOCOL_VERSION = "5";

    public static final String ENCODING = "UTF-8";

    public static final String DEFAULT_MODE = "0";

    /**
     * MAX_SIZE, CONNECT_TIMEOUT and READ_TIMEOUT are stored as strings, so a reader that needs a
     * number must parse them, for example Integer.parseInt(READ_TIMEOUT) gives 150.
     */
    public static final String MAX_SIZE = "256";

    public static final String CONNECT_TIMEOUT = "1000";
    public static final String READ_TIMEOUT = "150";

    public static final boolean CACHE_STREAMS = true;
    public static final boolean STORE_DEFAULT_SITE = false;

    public static boolean CUSTOM_SSL_HANDSHAKE = true;

    public static final boolean UNSECURED_AUTH = false;

    public static final boolean LOG_CONSOLE = true;

    public static final boolean LOG_SESSION = false;

    public static final boolean IDENTIFICATION_TUNING = false;

    public static final boolean STRIPPED_NETWORK_LAYER = false;

    public static final boolean DEBUG_LOG_CONSOLE = false;

    public static final int DEFAULT_ZOOM_LEVEL = 4;

    public static final boolean CONCURRENT_SEARCH_DOWNLOAD = true;

    public static final boolean DUAL_THREADED_POI_DETAILS = true;

    public static final boolean DISABLE_GPS_ON_ERROR = true;

    /**
     * Holds the same value as HOST but is a separate constant, so either can change without the
     * other.
     */
    public static final String GPS_LOOKUP_HOST = "gateway.service.example";

    public static final int MIN_GPS_UPDATE_DISTANCE = 0;

    /**
     * Switches read at run time (all off in a release build): debug logging of API calls, the demo
     * identity, offline and test modes. isFirstRun and isLoggingEnabled hold the traffic and
     * Wi-Fi probe switches that LTKContext sets.
     */
    public static boolean isDebug = false;
    /**
     * loggingEnabled and isLoggingEnabled are separate fields, and setting one leaves the other
     * unchanged.
     */
    public static boolean loggingEnabled = false;
    public static boolean isDemo = false;
    public static boolean isOffline = false;
    public static boolean isTestMode = false;
    public static boolean isFirstRun = false;
    public static boolean isLoggingEnabled = false;
}
