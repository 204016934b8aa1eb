/*
 * Owns the controllers of one navigation session, each built with a reference back to this
 * session, plus the data loader and tile cache. The constructor chooses a multi-source or
 * single-source RouteReply, creates the controllers and seeds the tile cache from the config's
 * destination and route options; stop releases the loader, route controller and tile cache and
 * nulls most references. Several getters return fields whose names differ from the getter, so
 * check each mapping before relying on a getter name.
 */
package analytics;

public class MapSession implements NavigationSession {

	private RecordCollection request;

	private CacheOwner mapState;

	/**
	 * dataLoader object to handle map data loading
	 */
	private DataAccessor loader;

	private MapController mapController;

	private RouteRegionProvider routeController;

	private RouteState routeState;

	private NavigationState navigationState;

	private GuidanceController guidanceController;

	private ViewState searchController;

	private TargetHolder layerController;

	private NavSettings navSettings;

	private NavigationState2 tileCache;

	private NavRequest config;

	/**
	 * a flag telling if this session has been stopped
	 */
	private boolean finished;

	/**
	 * a flag telling if this session is set running
	 */
	private boolean running;

	private ItemSource3 source;

	private PropertyReader[] sources;

	NavigationCursor eventBus;

	/**
	 * Constructor for using single data source
	 */
	protected MapSession(NavRequest config, NavSettings navSettings,
					ItemSource3 source) {
		this(config, navSettings, source, null);
	}

	/**
	 * Constructor to be used when using multiple data sources
	 */
	protected MapSession(NavRequest config, NavSettings navSettings,
						 PropertyReader[] sources) {
		this(config, navSettings, null, sources);
	}

	private MapSession(NavRequest config, NavSettings navSettings,
			ItemSource3 singleSource, PropertyReader[] multiSources) {
		this.config = config;
		this.navSettings = navSettings;
		this.source = singleSource;
		this.sources = multiSources;

		// initialize the data loader
		if (multiSources != null) {
			// Multiple sources take precedence; otherwise the single source is used, even when it
			// is null.
			loader = new RouteReply(this, multiSources);
		} else {
			loader = new RouteReply(this, singleSource);
		}

		// initialize the map controller
		mapController = new MapController(this);

		// Each controller receives this session before construction finishes, so any that reads
		// the session in its constructor sees only the fields assigned above it.
		routeController = new RouteRegionProvider(this);

		routeState = new RouteState(this);

		navigationState = new NavigationState(this);

		guidanceController = new GuidanceController(this);

		searchController = new ViewState(this);

		layerController = new TargetHolder(this);

		// init tile cache
		tileCache = new tellanex.NavigationStateImpl(this);
		// A null config fails here with a NullPointerException.
		tileCache.setLocationInfo(config.getDestination());
		tileCache.setRouteOptions(config.getRouteInfo());

		eventBus = new NavigationCursor();
	}

	/**
	 * This method performs final clean up for this control.
	 */
	@Override
	public void stop() {
		// running is left as set through setActive. A loader set through setLoader must be a
		// RouteReply, and a tile cache set through setTileCache a tellanex.NavigationStateImpl, or
		// the casts below throw.
		finished = true;
		mapController = null;
		// stop data loader
		if (loader != null) {
			((RouteReply) loader).release();
			loader = null;
		}
		// stop route controller
		if (routeController != null) {
			routeController.clear();
			routeController = null;
		}

		// Each release is guarded by a null check and its field is then nulled, so a second stop
		// releases nothing again.
		mapState = null;
		mapController = null;

		routeState = null;
		// stop tile cache
		if (tileCache != null) {
			((tellanex.NavigationStateImpl) tileCache).dispose();
			tileCache = null;
		}
		navigationState = null;
		navSettings = null;
		loader = null;
		config = null;

		// Not cleared by stop: layerController, searchController, eventBus, source and sources.
		guidanceController = null;
	}

	public void setNavigationState(NavigationState navigationState) {
		this.navigationState = navigationState;
	}

	public void setRouteController(RouteRegionProvider locationProvider) {
		this.routeController = locationProvider;
	}

	public void setLayerController(TargetHolder layerController) {
		this.layerController = layerController;
	}

	public void setGuidanceController(GuidanceController guidanceController) {
		this.guidanceController = guidanceController;
	}

	public void setConfig(NavRequest config) {
		this.config = config;
	}

	public void setMapController(MapController mapController) {
		this.mapController = mapController;
	}

	public void setNavSettings(NavSettings navSettings) {
		this.navSettings = navSettings;
	}

	public void setEventBus(NavigationCursor eventBus) {
		this.eventBus = eventBus;
	}

	public void setTileCache(NavigationState2 tileCache) {
		this.tileCache = tileCache;
	}

	public void setLoader(DataAccessor loader) {
		this.loader = loader;
	}

	public void setMapState(CacheOwner mapState) {
		this.mapState = mapState;
	}

	public void setRouteState(RouteState routeState) {
		this.routeState = routeState;
	}

	public void setSearchController(ViewState searchController) {
		this.searchController = searchController;
	}

	public void setRequest(RecordCollection request) {
		this.request = request;
	}

	@Override
	public void setActive(boolean running) {
		this.running = running;
	}

	public NavSettings getNavSettings() {
		return navSettings;
	}

	public NavigationState2 getTileCache() {
		return tileCache;
	}

	@Override
	public MapController getMapView() {
		return mapController;
	}

	@Override
	public RouteState getRouteState() {
		return routeState;
	}

	@Override
	public PositionData getGuidance() {
		// Returns the NavigationState built in the constructor.
		return navigationState;
	}

	@Override
	public DataAccessor getSettings() {
		// Returns the data loader.
		return loader;
	}

	@Override
	public RouteRegionSource getLocation() {
		// Returns the route controller.
		return routeController;
	}

	@Override
	public GuidanceController getTraffic() {
		// Returns the guidance controller.
		return guidanceController;
	}

	/**
	 * @return layer controller
	 */
	public TargetHolder getLayerController() {
		return layerController;
	}

	@Override
	public CacheOwner getPoiSearch() {
		// Returns mapState, null until setMapState is called.
		return mapState;
	}

	@Override
	public ViewState getHistory() {
		// Returns the ViewState search controller.
		return searchController;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public NavRequest getProfile() {
		return config;
	}

	@Override
	public RecordCollection getAlerts() {
		// Returns the collection set through setRequest, null before that.
		return request;
	}

	@Override
	public NavigationCursor getSession() {
		// Returns the NavigationCursor event bus.
		return eventBus;
	}

	/** Traffic ahead of the position (congestion and incident), filled by the announcements. */
	private final TrafficState trafficState = new TrafficState();

	public TrafficState getTrafficState() {
		return trafficState;
	}
}
