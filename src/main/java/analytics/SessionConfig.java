package analytics;

/**
 * Holds one session's settings. The constructor fills every object field, so the getters return
 * non-null values until a setter is given null.
 */
public class SessionConfig {
    public final static String CODE_F = "F";

    public final static String CODE_R = "R";

    public final static String CODE_N = "N";

    public final static String CODE_M = "M";

    public final static String CODE_L = "L";

    public final static String CODE_FB = "FB";

    public final static String CODE_PM = "PM";

    public final static String CODE_D = "D";

    public final static String CODE_DI = "DI";

    public final static String CODE_POI = "POI";

    public final static String CODE_T = "T";

    public final static String CODE_S = "S";

    /**
     * CODE_M2, CODE_N2 and CODE_F2 hold the same text as CODE_M, CODE_N and CODE_F, so each pair
     * matches the same flag.
     */
    public final static String CODE_M2 = "M";

    public final static String CODE_A = "A";

    public final static String CODE_N2 = "N";

    public final static String CODE_F2 = "F";

    public SessionConfig() {
        // Both requests start with an empty name and a location of type 1. Each request gets its
        // own Location2, so changing one does not change the other.
        Location2 primaryLocation = new Location2();

        primaryLocation.setType(1);

        this.primaryRequest = new Place2("", primaryLocation);

        Location2 secondaryLocation = new Location2();

        secondaryLocation.setType(1);

        this.secondaryRequest = new Place2("", secondaryLocation);

        // Routes start as empty strings and stores as new objects rather than null, so callers can
        // use them without checks.
        this.primaryRoute = new Url("", "");
        this.secondaryRoute = new Url("", "");

        this.primaryStore = new FixData();
        this.secondaryStore = new FixData();
    }

    /**
     * Returns the locale.
     * @return java.lang.String
     */
    public java.lang.String getLocale() {
        return locale;
    }

    /**
     * Sets the locale.
     * @param locale The locale to set
     */
    public void setLocale(java.lang.String locale) {
        this.locale = locale;
    }

    /**
     * Sets the primaryStore.
     * @param primaryStore The primaryStore to set
     */
    public void setPrimaryStore(FixData primaryStore) {
        this.primaryStore = primaryStore;
    }

    /**
     * Sets the primaryRequest.
     * @param primary The primaryRequest to set
     */
    public void setPrimaryRequest(Place2 primary) {
        this.primaryRequest = primary;
    }

    /**
     * @param primaryRoute The primaryRoute to set.
     */
    public void setPrimaryRoute(Url primaryRoute) {
        this.primaryRoute = primaryRoute;
    }

    /**
     * Sets the status.
     * @param s The status to set
     */
    public void setStatus(short s) {
        this.status = s;
    }

    /**
     * Sets the enabled.
     * @param enabled The enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the status.
     * @return short
     */
    public short getStatus() {
        return status;
    }

    /**
     * @param authToken The authToken to set.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * @param secondaryStore The secondaryStore to set.
     */
    public void setSecondaryStore(FixData secondaryStore) {
        this.secondaryStore = secondaryStore;
    }

    /**
     * @param secondaryRequest The secondaryRequest to set.
     */
    public void setSecondaryRequest(Place2 secondaryRequest) {
        this.secondaryRequest = secondaryRequest;
    }

    /**
     * @param secondaryRoute The secondaryRoute to set.
     */
    public void setSecondaryRoute(Url secondaryRoute) {
        this.secondaryRoute = secondaryRoute;
    }

    /**
     * Sets the retryCount.
     * @param retryCount The retryCount to set
     */
    public void setRetryCount(short retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Returns the retryCount.
     * @return short
     */
    public short getRetryCount() {
        return retryCount;
    }

    /**
     * Sets the sessionKey.
     * @param sessionKey The sessionKey to set
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Returns the eventSource.
     * @return RouteOptions2
     */
    public RouteOptions2 getEventSource() {
        return eventSource;
    }

    /**
     * Sets the region.
     * @param region The region to set
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the authToken.
     * @return String
     */
    public String getAuthToken() {
        return authToken;
    }

    /**
     * Sets the featureFlags.
     * @param featureFlags The featureFlags to set
     */
    public void setFeatureFlags(String featureFlags) {
        this.featureFlags = featureFlags;
    }

    /**
     * Returns the sessionKey.
     * @return String
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Returns the location inside the current primary request. This throws NullPointerException if
     * setPrimaryRequest was given null.
     */
    public Location2 getPrimaryRequestHeaders() {
        return primaryRequest.getLocation();
    }

    /**
     * Same as above for the secondary request.
     */
    public Location2 getSecondaryRequestHeaders() {
        return secondaryRequest.getLocation();
    }

    public Url getPrimaryRoute() {
        return primaryRoute;
    }

    public Url getSecondaryRoute() {
        return secondaryRoute;
    }

    /**
     * Returns the region.
     * @return String
     */
    public String getRegion() {
        return region;
    }

    /**
     * Returns the enabled.
     * @return boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the featureFlags.
     * @return String
     */
    public String getFeatureFlags() {
        return featureFlags;
    }

    public Place2 getPrimaryRequest() {
        return primaryRequest;
    }

    public Place2 getSecondaryRequest() {
        return secondaryRequest;
    }

    /**
     * True when CODE_F appears anywhere in featureFlags, so a flag string holding "FB" also
     * counts. featureFlags must not be null.
     */
    public boolean hasFlagF() {
        return featureFlags.indexOf(CODE_F) != -1;
    }

    /**
     * Same substring test for CODE_R.
     */
    public boolean hasFlagR() {
        return featureFlags.indexOf(CODE_R) != -1;
    }

    public FixData getPrimaryStore() {
        return primaryStore;
    }

    public FixData getSecondaryStore() {
        return secondaryStore;
    }

    /**
     * Starts as "" so the hasFlag checks return false before setFeatureFlags is called.
     */
    private String featureFlags = "";
    private boolean enabled = false;
    private String locale;
    private String sessionKey;
    private String region;
    private String authToken;
    private Place2 primaryRequest;
    private Place2 secondaryRequest;
    private Url primaryRoute;
    private Url secondaryRoute;
    private FixData primaryStore;
    private FixData secondaryStore;
    /**
     * Starts at 1; status starts at 0.
     */
    private short retryCount = 1;
    /**
     * Created once per instance and has no setter.
     */
    private RouteOptions2 eventSource = RouteOptions2.create();
    private short status;

    // The names that the app-to-app parser uses for the values above: the commands are the
    // feature flags, the nav subtype the locale, the share message the region, the search text
    // the session key and the search category the auth token.

    public Place2 getPlace() {
        return getPrimaryRequest();
    }

    public Place2 getPlace2() {
        return getSecondaryRequest();
    }

    public Url getCategory() {
        return getPrimaryRoute();
    }

    public Url getCategory2() {
        return getSecondaryRoute();
    }

    public FixData getFix() {
        return getPrimaryStore();
    }

    public FixData getFix2() {
        return getSecondaryStore();
    }

    public Location2 getLocation() {
        return getPrimaryRequestHeaders();
    }

    public Location2 getLocation2() {
        return getSecondaryRequestHeaders();
    }

    public RouteOptions2 getRouteOptions() {
        return getEventSource();
    }

    public void setCommands(String commands) {
        setFeatureFlags(commands);
    }

    public void setImmediate(boolean immediate) {
        setEnabled(immediate);
    }

    public void setNavSubtype(String subtype) {
        setLocale(subtype);
    }

    public void setMessage(String message) {
        setRegion(message);
    }

    public void setSearchWhat(String what) {
        setSessionKey(what);
    }

    public void setSearchCategoryCode(String code) {
        setAuthToken(code);
    }

    public void setTraffic(short traffic) {
        setStatus(traffic);
    }

    public void setStepCount(short count) {
        setRetryCount(count);
    }
}
