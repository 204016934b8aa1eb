package analytics;

/**
 * The parameters of a nav request: where the route starts (a place, or the recent GPS fixes) and
 * ends, the route options and request flags, and the state of the session it belongs to (request
 * type, recalculation reason, previous reply).
 */
public class NavRequest {

    /** The request type of a recalculation after leaving the route. */
    static final int TYPE_OFF_ROUTE = RecalcReasons.OFF_ROUTE;
    /** The request type of a detour. */
    static final int TYPE_DETOUR = RecalcReasons.DETOUR;

    private Place2 origin;
    private Place2 destination;
    private LocationFixCache fixCache;
    private RouteOptions2 routeOptions;
    private ParamStore params;
    private String language;
    private String resourcePath;
    private int requestType;
    private boolean deferred;
    private boolean initial;
    private boolean processed;
    private DataAccessor reply;
    private ObjectList trafficData;
    private SearchContext searchContext;
    private RequestOptions options;

    public NavRequest(Place2 origin, Place2 destination, RouteOptions2 routeOptions, ParamStore params) {
        this.origin = origin;
        this.destination = destination;
        this.routeOptions = routeOptions;
        this.params = params;
    }

    /**
     * A request that starts at the position of the given GPS fixes.
     */
    public NavRequest(LocationFixCache fixCache, Place2 destination, RouteOptions2 routeOptions, ParamStore params) {
        this((Place2) null, destination, routeOptions, params);
        this.fixCache = fixCache;
    }

    public Place2 getOrigin() {
        return origin;
    }

    public void setOrigin(Place2 origin) {
        this.origin = origin;
    }

    /** The place the route starts at, or null when it starts at the GPS fixes. */
    public Place2 getCurrentPlace() {
        return origin;
    }

    /** The location the route starts at, or null when it starts at the GPS fixes. */
    public Location2 getCurrentPosition() {
        return origin == null ? null : origin.getLocation();
    }

    public Place2 getDestination() {
        return destination;
    }

    /** Sets the place the route starts at (StartNavigationTask: the last fix). */
    public void setPlace(Place2 origin) {
        this.origin = origin;
    }

    public LocationFixCache getFixCache() {
        return fixCache;
    }

    public RouteOptions2 getRouteInfo() {
        return routeOptions;
    }

    public void setRouteOptions(RouteOptions2 routeOptions) {
        this.routeOptions = routeOptions;
    }

    /** The route options, as the public options object wraps them. */
    public RouteOptions2 toOptions() {
        return routeOptions;
    }

    public ParamStore getParams() {
        return params;
    }

    public ParamStore getParamStore() {
        return params;
    }

    /** The request flags, which also tell the features asked for. */
    public ParamStore getFeatures() {
        return params;
    }

    public void setFeatures(ParamStore params) {
        this.params = params;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getRequestName() {
        return "nav";
    }

    /** The resource path of the request, which logging uses as its tag. */
    public String getTag() {
        return resourcePath;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /** Why the route is asked for again: the request type, 0 for a first request. */
    public int getRecalcReason() {
        return reply == null ? 0 : requestType;
    }

    public boolean isOffRoute() {
        return requestType == TYPE_OFF_ROUTE;
    }

    public boolean isDetour() {
        return requestType == TYPE_DETOUR;
    }

    /** Whether the new route replaces the active one: every request but a deferred one. */
    public boolean isActivateRoute() {
        return !deferred;
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setStage(int stage) {
        this.requestType = stage;
    }

    /** The previous route reply of the session, or null. */
    public DataAccessor getReply() {
        return reply;
    }

    public void setDataAccessor(DataAccessor reply) {
        this.reply = reply;
    }

    public void setSettings(DataAccessor reply) {
        this.reply = reply;
    }

    public ObjectList getTrafficData() {
        return trafficData;
    }

    public void setItems(ObjectList trafficData) {
        this.trafficData = trafficData;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    public RequestOptions getOptions() {
        return options;
    }

    /** One route unless alternate routes are asked for. */
    public int getMaxRoutes() {
        return params != null && params.getBoolean(ParamStore.WANT_ALTERNATE_ROUTES) ? 3 : 1;
    }

    /** The phonetic formats the client can speak; none are sent by default. */
    public String getPhoneticFormats() {
        return "";
    }

    public String getPhoneticsFormats() {
        return getPhoneticFormats();
    }

    /** The destination's place-event-cookie as a payload, or null when it has none. */
    public Payload getPolicy() {
        PlaceEventCookie cookie = destination == null ? null : destination.getAddress();
        return cookie == null ? null : new ProviderCookie(cookie.getProviderId(), cookie.getState());
    }
}
