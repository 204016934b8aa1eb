/*
 * Identifies one map tile by column, row, zoom, map type, resolution, dpi and image format, and
 * produces the string key it is stored under. getKey builds the key once and caches it. It asks
 * the shared MapInfoStore for the MapSource of this map type and fills that source's key template,
 * or falls back to a "$"-joined raw key when the source has no template. equals and hashCode
 * compare the tile's coordinates and image settings plus the overlay URL. mapTypeFromKey recovers
 * the type name from a built key, and toQuadKey packs x and y into base-4 digits.
 */
package analytics;

public class MapTileKey {
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_6 = 6;
    public static final byte CODE_7 = 7;
    public static final byte CODE_8 = 8;
    public static final byte CODE_100 = 100;
    /**
     * The key builders and mapTypeFromKey write the literal "$", so changing this constant alone
     * affects neither of them.
     */
    private static final String SEPARATOR = "$";
    public static final String FORMAT_PNG = "png";
    public static final String FORMAT_GIF = "gif";
    public static final String FORMAT_JPG = "jpg";
    public static final String RESOLUTION_96 = "96";
    public static final String RESOLUTION_192 = "192";
    /**
     * "map" and "road" are not among the names mapTypeFromKey searches for, so keys of those types
     * yield null there.
     */
    static final String MAP = "map";
    static final String ROAD = "road";
    public static final String BASE_MAP = "base_map";
    public static final String TRAFFIC = "traffic";
    public static final String ROUTE = "route";
    public static final String SATELLITE = "satellite";
    public static final String HYBRID = "hybrid";
    public static final String CUSTOM_BASE_MAP = "custom_base_map";
    public static final String CUSTOM_OVERLAY_MAP = "custom_overlay_map";
    public static final String AUTO_PIN = "auto_pin";
    public static final String ROUTE_SELECTOR_1 = "routeselector1";
    public static final String ROUTE_SELECTOR_2 = "routeselector2";
    public static final String ROUTE_SELECTOR_3 = "routeselector3";
    public static final byte STATE_0 = 0;
    public static final byte STATE_1 = 1;
    public static final byte STATE_2 = 2;
    public static final byte STATE_3 = 3;
    public static final byte STATE_4 = 4;
    public static final byte STATE_100 = 100;
    public static final byte OPTION_0 = 0;
    public static final byte OPTION_1 = 1;
    /**
     * Single store shared by every key, taken once at class load; buildKey reads it and flushCache
     * saves it.
     */
    private static MapInfoStore cache = MapInfoStore.getInstance();
    /**
     * Filled on the first getKey call and never rebuilt, so setters such as setOverlay or
     * setRouteExtraA called after that do not change the key.
     */
    private String cachedKey;
    private byte[] routeExtraA;
    private byte[] routeExtraB;
    private String routeSuffixA;
    private String routeSuffixB;
    private ImageDownloader style;
    private String tag = null;
    private String label = "";
    private String format = FORMAT_PNG;
    /**
     * Set by markExpired. It changes only what getDpi reports, not the dpi field itself.
     */
    private boolean expired = false;
    private int x;
    private int y;
    private int zoom;
    private String mapType;
    private float scale;
    private int dpi;
    private String resolution;
    private byte[] routeData;
    private boolean persistent;
    private MapSource overlay;
    private int attempts;
    private String subKey;

    public MapTileKey(int x, int y, int zoom, String mapType, float scale, int dpi, String resolution, String format, boolean persistent) {
        // This form has no route data; it passes null for routeData.
        this(x, y, zoom, mapType, scale, dpi, resolution, format, null, persistent);
    }

    public MapTileKey(int x, int y, int zoom, String mapType, float scale, int dpi, String resolution, String format, byte[] routeData, boolean persistent) {
        // mapType, resolution and format must be non-null, format must be png, jpg or gif, and
        // resolution must be "96" or "192"; otherwise the constructor throws
        // IllegalArgumentException before storing anything.
        if (mapType == null || resolution == null || format == null) {
            throw new IllegalArgumentException("Parameter cannot be null");
        }
        if ((!format.equals(FORMAT_PNG)) && (!format.equals(FORMAT_JPG)) && (!format.equals(FORMAT_GIF))) {
            throw new IllegalArgumentException("Invalid format");
        }
        if ((!resolution.equals(RESOLUTION_96)) && (!resolution.equals(RESOLUTION_192))) {
            throw new IllegalArgumentException("Invalid resolution");
        }
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.mapType = mapType;
        this.scale = scale;
        this.dpi = dpi;
        this.resolution = resolution;
        this.format = format;
        this.routeData = routeData;
        this.persistent = persistent;
        this.overlay = null;
        this.attempts = 0;
        this.subKey = null;
    }

    /**
     * Returns the first listed type whose name appears in the key right after a "$", or null when
     * the key is null or no name matches.
     */
    public static String mapTypeFromKey(String key) {
        if (key != null) {
            // Order matters: "$route" is contained in "$routeselector1", so the route selectors
            // must be tested before plain "route" or they would be reported as "route".
            String[] possibilities = { "auto_pin", "custom_base_map", "custom_overlay_map", "base_map", "satellite", "hybrid", "traffic", "routeselector1", "routeselector2", "routeselector3", "route" };
            for (int i = 0; i < possibilities.length; i++) {
                String name = possibilities[i];
                if (key.indexOf("$" + name) != -1) {
                    return name;
                }
            }
            return null;
        }
        return null;
    }

    private String applyTemplate(String template) {
        String key;
        if (template.indexOf("") != -1) {
            key = StringUtils2.replace(template, "", GeoMath.toQuadKey(this.x, this.y, this.zoom));
        } else {
            key = StringUtils2.replace(StringUtils2.replace(StringUtils2.replace(template, "", this.x), "", this.y), "", this.zoom);
        }
        key = StringUtils2.replace(key, "", SdkRuntime.getInstance().getLanguage());

        // Route keys take the route data with suffix A and the extra data with suffix B.
        // Route-selector keys take up to three route arrays without suffixes.
        if (this.mapType.equals("route")) {
            if (this.routeData != null) {
                key = StringUtils2.replace(StringUtils2.replace(key, "", this.routeData.toString()), "", this.routeSuffixA);
            }
            if (this.routeExtraA != null) {
                key = StringUtils2.replace(StringUtils2.replace(key, "", this.routeExtraA.toString()), "", this.routeSuffixB);
            }
        } else if (this.mapType.equals("routeselector1") ||
                this.mapType.equals("routeselector2") ||
                this.mapType.equals("routeselector3")) {
            if (this.routeData != null) {
                key = StringUtils2.replace(key, "", this.routeData.toString());
            }
            if (this.routeExtraA != null) {
                key = StringUtils2.replace(key, "", this.routeExtraA.toString());
            }
            if (this.routeExtraB != null) {
                key = StringUtils2.replace(key, "", this.routeExtraB.toString());
            }
        }

        return key;
    }

    /**
     * Saves the shared store; this affects all keys, not just one.
     */
    public static void flushCache() {
        cache.save();
    }

    private String buildKey() {
        // The template comes from the store's source for this map type; a missing source, or a
        // null or blank template, falls back to the raw key.
        MapSource info = cache.getSource(this.mapType);
        String result = null;
        if (info != null) {
            String template = info.getApiKey();
            if (template != null && !template.equals("")) {
                result = applyTemplate(template);
            }
        }
        if (result == null) {
            result = buildRawKey();
        }
        return result;
    }

    /**
     * Example: x=1, y=2, zoom=3, resolution "96", dpi 256, format png, type traffic gives
     * "1$2$396256png$traffic". Zoom, resolution, dpi and format run together without separators.
     */
    private String buildRawKey() {
        StringBuffer key = new StringBuffer();
        key.append(this.x);
        key.append("$");
        key.append(this.y);
        key.append("$");
        key.append(this.zoom);
        key.append(this.resolution);
        key.append(this.dpi);
        key.append(this.format);
        key.append("$");
        key.append(this.mapType);
        // An overlay adds its URL as another "$"-separated part, so tiles that differ only by
        // overlay get different keys.
        if (this.overlay != null) {
            key.append("$");
            key.append(this.overlay.getUrl());
        }

        // For route and route-selector types, each non-null route array adds one more
        // "$"-separated part; other types ignore these arrays.
        if (this.mapType.equals(ROUTE)) {
            if (this.routeData != null) {
                key.append("$");
                key.append(this.routeData);
            }
            if (this.routeExtraA != null) {
                key.append("$");
                key.append(this.routeExtraA);
            }
        } else if (this.mapType.equals("routeselector1") ||
                this.mapType.equals("routeselector2") ||
                this.mapType.equals("routeselector3")) {
            if (this.routeData != null) {
                key.append("$");
                key.append(this.routeData);
            }
            if (this.routeExtraA != null) {
                key.append("$");
                key.append(this.routeExtraA);
            }
            if (this.routeExtraB != null) {
                key.append("$");
                key.append(this.routeExtraB);
            }
        }

        return key.toString();
    }

    public int getX() {
        return this.x;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOverlay(MapSource overlay) {
        this.overlay = overlay;
    }

    public void setStyle(ImageDownloader style) {
        this.style = style;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setRouteExtraA(byte[] routeExtraA) {
        this.routeExtraA = routeExtraA;
    }

    public int getY() {
        return this.y;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRouteExtraB(byte[] routeExtraB) {
        this.routeExtraB = routeExtraB;
    }

    public int getZoom() {
        return this.zoom;
    }

    public void setRouteSuffixA(String routeSuffix) {
        this.routeSuffixA = routeSuffix;
    }

    public String getMapType() {
        return this.mapType;
    }

    public void setSubKey(String key) {
        this.subKey = key;
    }

    public float getScale() {
        return this.scale;
    }

    public void setRouteSuffixB(String routeSuffix) {
        this.routeSuffixB = routeSuffix;
    }

    /**
     * Matches on x, y, zoom, map type, dpi, resolution, format, the same style object and the
     * overlay URL. Scale, route data, suffixes, tag, label, persistence, attempts and sub-key take
     * no part.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || !(o instanceof MapTileKey)) {
            return false;
        }
        MapTileKey other = (MapTileKey)o;
        // The other key's dpi is read through getDpi, so an expired other key reports 256 there.
        boolean matches = (this.x == other.getX()) && (this.y == other.getY()) && (this.zoom == other.getZoom()) && (this.mapType.equals(other.getMapType())) && (this.dpi == other.getDpi()) && (this.resolution.equals(other.getResolution())) && (this.format.equals(other.getFormat())) && (this.style == other.style);
        // When either key has an overlay, both must have one and their URLs must be equal.
        if ((matches) && ((this.overlay != null) || (other.getOverlay() != null))) {
            matches = this.overlay != null && other.getOverlay() != null && this.overlay.getUrl().equals(other.getOverlay().getUrl());
        }

        return matches;
    }

    /**
     * Returns 256 once markExpired has been called; otherwise it returns the dpi given at
     * construction.
     */
    public int getDpi() {
        return this.expired ? 256 : this.dpi;
    }

    public String getResolution() {
        return this.resolution;
    }

    public byte[] getRouteData() {
        return this.routeData;
    }

    /**
     * Folds zoom, x, y, dpi and the hashes of map type, resolution and format with multiplier 31.
     * The overlay URL's hash is added only when an overlay is set, and style is left out.
     */
    public int hashCode() {
        int result = this.zoom;
        result = 31 * result + this.x;
        result = 31 * result + this.y;
        result = 31 * result + this.dpi;
        result = 31 * result + this.mapType.hashCode();
        result = 31 * result + this.resolution.hashCode();
        result = 31 * result + this.format.hashCode();
        if (this.overlay != null) {
            result = 31 * result + this.overlay.getUrl().hashCode();
        }
        return result;
    }

    public String getFormat() {
        return this.format;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public String getTag() {
        return this.tag;
    }

    public String getLabel() {
        return this.label;
    }

    public String getRouteSuffixA() {
        return this.routeSuffixA;
    }

    public ImageDownloader getStyle() {
        return this.style;
    }

    public MapSource getOverlay() {
        return this.overlay;
    }

    public String getSubKey() {
        return this.subKey;
    }

    public void markExpired() {
        this.expired = true;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public byte[] getRouteExtraA() {
        return this.routeExtraA;
    }

    public String getRouteSuffixB() {
        return this.routeSuffixB;
    }

    public byte[] getRouteExtraB() {
        return this.routeExtraB;
    }

    /**
     * Lazily built; see cachedKey for why later changes are not reflected.
     */
    public String getKey() {
        if (this.cachedKey == null) {
            this.cachedKey = buildKey();
        }
        return this.cachedKey;
    }

    /**
     * Emits one digit per zoom level, from the highest bit down: the x bit adds 1 and the y bit
     * adds 2. Example: x=3, y=5, zoom=3 gives 2, then 1, then 3, so "213". A zoom of 0 or less
     * gives "".
     */
    public String toQuadKey() {
        StringBuffer result = new StringBuffer();
        for (int i = this.zoom; i > 0; i--) {
            byte digit = 0;
            int mask = 1 << (i - 1);
            if ((this.x & mask) != 0) {
                digit = (byte) (digit + 1);
            }
            if ((mask & this.y) != 0) {
                digit = (byte) (digit + 2);
            }
            result.append(digit);
        }
        return result.toString();
    }
}
