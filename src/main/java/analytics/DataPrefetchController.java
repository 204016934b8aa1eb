/*
 * Drives tile prefetching for a map session. The first process call with the tile cache on takes
 * the tile request and its settings from the resource source and builds the turn loader and the
 * maneuver prefetcher. Each process call then checks whether a download is due and runs those
 * loaders, the preloader and, when any of four profile parameters is set, an enhanced-content
 * prefetcher. The route, the force flag and nextDownloadTime carry over between calls.
 * isDownloadDue sets nextDownloadTime on its first call, and scheduleDownloads moves it forward by
 * the settings' timeout after each maneuver prefetch.
 */
package analytics;

public class DataPrefetchController extends BaseProcessor {
	private ManeuverPrefetcher routePrefetcher;
	private EnhancedContentPrefetcher routeLayer;
	private VectorTileRequest dataSource;
	private MapSession route;
	private boolean forcePrefetch;
	private TripSettings settings;
	private TurnTileLoader downloader;
	private long nextDownloadTime = 0;
	private TurnTileLoader2 preloader;

	/**
	 * The preloader is built only when the tracker reports prefetch enabled at construction.
	 */
	DataPrefetchController(ResourceSource2 m) {
		super(m);
		if (requestTracker.isPrefetchEnabled()) {
			preloader = new TurnTileLoader2(m);
		}
	}

	private void scheduleDownloads() {
		boolean routePrefetch;
		// The turn loader runs when forced, or when turn prefetch and the trip settings are both
		// enabled. The maneuver prefetcher depends only on the tracker switch.
		boolean akPrefetch = forcePrefetch
				|| (requestTracker.isTurnPrefetchEnabled() && settings
						.isEnabled());
		routePrefetch = requestTracker.isTurnPrefetchEnabled();
		// Java's short-circuit means a forced run never calls isDownloadDue. So it neither sets up
		// the schedule nor checks guidance state.
		if (forcePrefetch || isDownloadDue()) {
			if (akPrefetch || routePrefetch) {
				TileCache cache = ((TileCache) dataSource.getResult());
				cache.updateFlags(0, 1);
			}

			if (akPrefetch) {
				downloader.render(route, cardListControl);
				// The force flag is one-shot: the turn loader clears it after it renders.
				forcePrefetch = false;
			}

			if (routePrefetch) {
				routePrefetcher.render(route, cardListControl);
				// Example: with a timeout of 30000 ms, the next due time is 30 s from now, unless
				// the cache still holds pending tiles before then.
				nextDownloadTime = System.currentTimeMillis()
						+ settings.getTimeoutMillis();
			}

		}

		if (requestTracker.isTileCacheEnabled()) {
			// Tiles still pending in the cache are fetched with a listener that drops every
			// callback. An IllegalStateException from run is swallowed, so processing continues.
			if (((TileCache) dataSource.getResult()).hasPending()) {
				dataSource.setListener(new NoOpRequestListener());
				try {
					dataSource.run();
				} catch (IllegalStateException ex) {
					// ignored
				}
			}
		}
	}

	private boolean isDownloadDue() {
		boolean rval = false;
		// The first call only sets the clock and returns false. On a non-default platform the time
		// is set to now, so the next call can already be due. On the default platform the first
		// download waits one interval.
		if (nextDownloadTime == 0) {
			if (!SdkRuntime.getInstance().usesDefaultPlatform()) {
				nextDownloadTime = System.currentTimeMillis();
			} else {
				nextDownloadTime = settings.getIntervalMillis()
						+ System.currentTimeMillis();
			}
		} else {
			// After setup, a download is due when the time has passed or the cache has pending
			// tiles. It also needs no request in progress and flagged guidance of type 5.
			rval = (nextDownloadTime < System.currentTimeMillis() || ((TileCache) dataSource
					.getResult()).getPendingCount() > 0)
					&& !dataSource.isRequestInProgress()
					&& route.getGuidance().getType() == 5
					&& route.getGuidance().isFlagged();
		}
		return rval;
	}

	/**
	 * At the end of navigation: the data source, both prefetchers and the preloader go, and the
	 * preloader is not recreated.
	 */
	@Override
	public void release() {
		settings = null;
		if (routePrefetcher != null) {
			routePrefetcher.reset();
			routePrefetcher = null;
		}

		route = null;
		if (downloader != null) {
			downloader.reset();
			downloader = null;
		}
		// Nulling the data source makes the next process call with the tile cache on rebuild it,
		// its settings and both loaders.
		if (dataSource != null) {
			dataSource.dispose();
			dataSource = null;
		}
		if (routeLayer != null) {
			routeLayer.reset();
			routeLayer = null;
		}
		if (preloader != null) {
			preloader.reset();
			preloader = null;
		}
	}

	public void updateLocation(double lat, double lon) {
		preloader.loadTileAt(lat, lon);
	}

	@Override
	public void process(ZoomableViewport vp, MapSession route, LayerListener2 listener) {
		super.process(vp, route, listener);
		// When prefetch is blocked, only the base processing runs.
		if (requestTracker.isPrefetchBlocked())
			return;
		if (requestTracker.isTileCacheEnabled()) {
			// Later calls reuse the loaders and instead clear GeoClipper's buffers before
			// prefetching.
			if (dataSource == null) {
				dataSource = (VectorTileRequest) cardListControl.getTrafficData(); // the tile request
				settings = dataSource.getMapContext();
				downloader = new TurnTileLoader(dataSource, cardListControl);
				routePrefetcher = new ManeuverPrefetcher(dataSource, cardListControl);
			} else {
				GeoClipper.clearBuffers();
			}
			this.route = route;
			scheduleDownloads();
		}
		if (requestTracker.isPrefetchEnabled()) {
			preloader.render(route, cardListControl);
		}
		ParamStore params = route.getProfile().getParams();
		if (params.getBoolean(ParamStore.PARAM_KEY_20)
				|| params.getBoolean(ParamStore.PARAM_KEY_21)
				|| params.getBoolean(ParamStore.PARAM_KEY_22)
				|| params.getBoolean(ParamStore.PARAM_KEY_23)) {
			// The content prefetcher is created the first time any of the four parameters is true,
			// and is kept for later calls.
			if (routeLayer == null)
				routeLayer = new EnhancedContentPrefetcher(cardListControl);
			routeLayer.render(route, cardListControl);
		}
	}

	public void setForcePrefetch(boolean forcePrefetch) {
		this.forcePrefetch = forcePrefetch;
		// While a preloader exists, the force flag is mirrored into it, and isForcePrefetch reads
		// the value back from the preloader.
		if (requestTracker.isPrefetchEnabled() && (preloader != null)) {
			preloader.setEnabled(forcePrefetch);
		}
	}

	@Override
	public void onStatusChanged(int status) {
		super.onStatusChanged(status);
		if (!SdkRuntime.getInstance().usesDefaultPlatform()) {
			// Zeroing the time makes the next isDownloadDue re-initialise it to now and return
			// false. The call after that can be due at once.
			nextDownloadTime = 0;
		}
	}

	public boolean isForcePrefetch() {
		if (requestTracker.isPrefetchEnabled() && preloader != null) {
			return preloader.isEnabled();
		}
		return forcePrefetch;
	}

	@Override
	public void reset() {
		super.reset();
		if (routeLayer != null) {
			// Unlike release, reset keeps both objects and only calls their onRelease.
			routeLayer.onRelease();
		}
		if (preloader != null) {
			preloader.onRelease();
		}
	}

}
