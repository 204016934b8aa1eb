/*
 * Static factories that each build one map layer from a name, a source layer and a layer context.
 * Each factory passes a copy() of the context to the layer's constructor and sets a fixed draw
 * order and visibility. Tile-based layers also get an image format, resolution, layer type,
 * opacity and persistence.
 */
package analytics;

import com.evridor.common.LTKContext;

public class RequestFactory3 {
	/**
	 * Draw order of the base map, the lowest value that any factory here assigns.
	 */
	public static final int BASE_MAP_LAYER = 1;
	public static final int MAX_RETRIES = 5;

	/**
	 * Several of these values serve as layer draw orders below: 1000 for traffic, 1500 for route,
	 * 5000 for weather, 10000 for map, 12000 for overlay, 12500 for landmark, 12800 for aerial,
	 * 19900 for POI and 20000 for location.
	 */
	public static final int TRAFFIC_INTERVAL_MS = 1000;
	public static final int ROUTE_INTERVAL_MS = 1500;
	public static final int SHORT_TIMEOUT_MS = 2000;
	public static final int MEDIUM_TIMEOUT_MS = 3000;
	public static final int LONG_TIMEOUT_MS = 5000;
	public static final int REFRESH_TIMEOUT_MS = 5100;
	public static final int POI_TIMEOUT_MS = 10000;
	public static final int WEATHER_TIMEOUT_MS = 10000;
	public static final int AERIAL_TIMEOUT_MS = 12000;
	public static final int OVERLAY_TIMEOUT_MS = 12500;
	public static final int SATELLITE_TIMEOUT_MS = 12800;
	public static final int ROUTE_TIMEOUT_MS = 13000;
	public static final int LOCATION_TIMEOUT_MS = 19900;
	public static final int DEFAULT_TIMEOUT_MS = 20000;

	public static TileLayer2 createBaseMapRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext options) {
		// Its layer type "base_map" is the map type that CacheTileLoader tests when it decides to
		// query an empty cached tile again.
		final TileLayer2 req = new TileLayer2(ctx, name, source, options.copy());
		req.setDrawOrder(BASE_MAP_LAYER);
		req.setVisible(true);
		req.setImageFormat("png");
		req.setResolution("192");
		req.setLayerType("base_map");
		req.setOpaque(true);
		req.setPersistent(true);
		return req;
	}

	/**
	 * Only the order, visibility and persistence are set, so the image format, resolution, layer
	 * type and opacity keep whatever defaults TileLayer2 gives.
	 */
	public static TileLayer2 createBaseMapRequestWithLevel(final LTKContext ctx, final String name, final TileLayer2 source,
			final LayerContext authContext, final int priority) {
		final TileLayer2 res = new TileLayer2(ctx, name, source, authContext.copy());
		res.setDrawOrder(priority);
		res.setVisible(true);
		res.setPersistent(true);
		return res;
	}

	public static PinLayer createAerialRequest(final LTKContext ctx, final String name,
			final MapLayer3 source, final LayerContext authContext) {
		final PinLayer req = new PinLayer(ctx, name, source, authContext.copy());

		// The draw order is 12800, the value of SATELLITE_TIMEOUT_MS.
		req.setDrawOrder(SATELLITE_TIMEOUT_MS);
		req.setVisible(true);
		return req;
	}

	public static PinLayer createAerialRequestWithLevel(final LTKContext ctx, final String name,
			final MapLayer3 source, final LayerContext authContext, final int priority) {
		final PinLayer req = new PinLayer(ctx, name, source, authContext.copy());
		req.setDrawOrder(priority);
		req.setVisible(true);
		return req;
	}

	/**
	 * Built like the base map layer but as a PoiTileLayer of type "auto_pin" that is not opaque,
	 * with the draw order supplied by the caller.
	 */
	public static PoiTileLayer createAutoPinRequest(final LTKContext ctx, final String name, final TileLayer2 source,
			final LayerContext authContext, final int priority) {
		final PoiTileLayer req;
		req = new PoiTileLayer(ctx, name, source, authContext.copy());

		req.setDrawOrder(priority);
		req.setVisible(true);
		req.setImageFormat("png");
		req.setResolution("192");
		req.setLayerType("auto_pin");
		req.setOpaque(false);
		req.setPersistent(true);
		return req;
	}

	/**
	 * Traffic starts hidden and is not persistent, unlike the base map.
	 */
	public static TileLayer2 createTrafficRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final TileLayer2 req = new TileLayer2(ctx, name, source, authContext.copy());
		req.setDrawOrder(TRAFFIC_INTERVAL_MS);
		req.setVisible(false);
		req.setImageFormat("png");
		req.setResolution("192");
		req.setLayerType("traffic");
		req.setOpaque(false);
		req.setPersistent(false);
		return req;
	}

	/**
	 * Starts hidden, with draw order 12000 from AERIAL_TIMEOUT_MS.
	 */
	public static TrafficIncidentLayer createOverlayRequest(final LTKContext ctx, final String name,
			final MapLayer3 source, final LayerContext authContext) {
		final TrafficIncidentLayer req = new TrafficIncidentLayer(ctx, name, source, authContext.copy());
		req.setDrawOrder(AERIAL_TIMEOUT_MS);
		req.setVisible(false);

		return req;
	}

	public static MemoryOverlay createPoiRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final MemoryOverlay req = new MemoryOverlay(ctx, name, source, authContext.copy());

		// The draw order is 19900, the value of LOCATION_TIMEOUT_MS.
		req.setDrawOrder(LOCATION_TIMEOUT_MS);
		req.setVisible(true);
		return req;
	}

	public static CompassPinOverlay createLandmarkRequest(final LTKContext ctx, final String name,
			final MapLayer3 source, final LayerContext authContext) {
		final CompassPinOverlay req = new CompassPinOverlay(ctx, name, source, authContext.copy());
		req.setDrawOrder(OVERLAY_TIMEOUT_MS);
		req.setPinsEnabled(true);
		return req;
	}

	/**
	 * Only the draw order (5000) is set here; visibility is left at the layer's own default.
	 */
	public static TouchInteractionLayer createWeatherRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final TouchInteractionLayer req = new TouchInteractionLayer(ctx, name, source, authContext.copy());
		req.setDrawOrder(LONG_TIMEOUT_MS);
		return req;
	}

	public static ZoomLayer createLocationRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final ZoomLayer req = new ZoomLayer(ctx, name, source, authContext.copy());
		req.setDrawOrder(DEFAULT_TIMEOUT_MS);
		// The button flags are read from the caller's context, not from the copy handed to the
		// layer.
		req.setZoomButtonsEnabled(authContext.isZoomButtonsEnabled());
		req.setTrafficButtonEnabled(authContext.isTrafficButtonEnabled());
		req.setVisible(false);
		return req;
	}

	/**
	 * Set up like the traffic layer, with layer type "route" and draw order 1500.
	 */
	public static RouteLayer2 createRouteRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final RouteLayer2 req = new RouteLayer2(ctx, name, source, authContext.copy());
		req.setDrawOrder(ROUTE_INTERVAL_MS);
		req.setVisible(false);
		req.setImageFormat("png");
		req.setResolution("192");
		req.setLayerType("route");
		req.setOpaque(false);
		req.setPersistent(false);
		return req;
	}

	/**
	 * The draw order is 10000, the value of POI_TIMEOUT_MS.
	 */
	public static PinLayerController createMapRequest(final LTKContext ctx, final String name,
			final TileLayer2 source, final LayerContext authContext) {
		final PinLayerController req = new PinLayerController(ctx, name, source, authContext.copy());

		req.setDrawOrder(POI_TIMEOUT_MS);
		req.setVisible(true);
		return req;
	}
}
