package analytics;

/**
 * Map related constants.
 */
public class MapConstants
{
    /**
     * Single distinct bits (0x40, 0x80, 0x100), so these flags can be OR-ed together.
     */
    public static final int FUNC_DATA_PRIORITIZATION = 0x0040;

    public static final int FORCE_REPAINTING = 0x0080;

    public static final int ENABLE_HEATMAP = 0x0100;

    /** Satellite map style */
    public static final String SATELLITE = "satellite";

    /** Hybrid map style */
    public static final String HYBRID = "hybrid";

    /** Base map style */
    public static final String BASE_MAP = "base_map";

    /** No map style */
    public static final String NO_MAP = "none";

    public static final String CUSTOM_BASE_MAP = "custom_base_map";

    public static final String CUSTOM_OVERLAY_MAP = "custom_overlay_map";

    /** Traffic map style */
    public static final String TRAFFIC = "traffic";

    /** Map route */
    public static final String ROUTE = "route";

    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes.
     */
    public static final int LSR_TIMEOUT_VALUE = 1000 * 60 * 5;

    public static final String AUTO_PIN = "auto_pin";

    public static final int HYBIRD_LABEL_COLOR = -2173227;

    /** Defines the default zoom level for a map drawing */
    public static final int DEFAULT_ZOOM_LEVEL = 15;

    /**
     * Off and on switch values, 0 and 1.
     */
    public static final int ZOOM_FEATURE_OFF = 0;

    public static final int ZOOM_FEATURE_ON = 1;

    public static final double DEFAULT_ZOOM_FACTOR = 1.0;

    /**
     * 0.90 is a fraction, next to the 1.0 default zoom factor.
     */
    public static final double DEFAULT_RETURN_RESOLUTION_FACTOR = 0.90;

    /** Defines the default minimal zoom level for a map drawing */
    public static final int DEFAULT_MINIMAL_ZOOM_LEVEL = 6;

    /** Defines the default maximum zoom level for a map drawing */
    public static final int DEFAULT_MAXIMUM_ZOOM_LEVEL = 19;

    /** Defines the default density value */
    public static final String DENSITY_LOW = "96";

    /** Defines the default density value */
    public static final String DENSITY_HIGH = "192";

    /**
     * Minimum tile draw width, height and size, used as counts.
     */
    public static final int MIN_TILE_DRAW_WIDTH = 1;

    public static final int MIN_TILE_DRAW_HEIGHT = 2;

    public static final int MIN_TILE_DRAW_SIZE = 4;

    /**
     * At most 8 requests may be pending at once.
     */
    public static final int PENDING_REQUEST_LIMIT = 8;

    public static final String CONTENT_TYPE_PNG = "png";

    public static final String CONTENT_TYPE_GIF = "gif";

    public static final String CONTENT_TYPE_JPG = "jpg";

    /** Max value for Longitude in dd.dddddd format */
    public static final double MAX_LONGITUDE = 180.000000;

    /** Min value for Longitude in dd.dddddd format */
    public static final double MIN_LONGITUDE = -180.000000;

    /** Max value for Latitude in dd.dddddd format */
    public static final double MAX_LATITTUDE = 90.000000;

    /** Min value for Latitude in dd.dddddd format */
    public static final double MIN_LATITTUDE = -90.000000;
}
