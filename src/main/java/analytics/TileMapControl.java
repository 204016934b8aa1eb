/*
 * Drives a tiled map view: it owns two viewports, a projection, the gesture animator and two layer
 * registries, and routes calls from the hosting view into them. Position changes from setCenter,
 * scrollBy, setZoomAbout and refresh update the projection and the base center, then go through
 * internalUpdate, which pauses pending requests and asks each eligible layer to reload. Tile
 * responses arrive through propagateTile into a queue, and onTileReceived paints them into the
 * primary viewport's canvas. onDraw copies that canvas to the screen and covers uncovered edges
 * with placeholders. Input goes to the layers from the top down until one takes it, and the layer
 * that took a down event gets first claim on the rest of that gesture. internalUpdate does nothing
 * before the first onDraw, and onMapReady does nothing until state is ready, which onDraw sets on
 * its second call.
 */
package analytics;

import com.jalnetec.core.NBException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Rectangle;
import com.evridor.location.Location;
import com.evridor.map.android.CustomLayer;
import com.evridor.map.android.MapConfiguration;
import com.evridor.map.android.MapLayer;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

import java.util.Vector;

public class TileMapControl extends TileLayer2
{
	private final static String CLASS_TAG = "TileMapControl";

	/**
	 * Codes sent in Message.arg1 to the callback handler: dispatchStateMessage sends MSG_REDRAW
	 * and release sends MSG_DESTROYED.
	 */
	public final static int MSG_REDRAW = 1000;
	public final static int MSG_SYNC = 1001;
	public final static int MSG_DESTROYED = 1002;

	/**
	 * Draw lifecycle: onDraw moves EMPTY to DRAWN on its first call and DRAWN to READY on the
	 * next. internalUpdate skips EMPTY, and onMapReady acts only in READY.
	 */
	private final static int STATE_EMPTY = 0;
	private final static int STATE_DRAWN = 1;
	private final static int STATE_READY = 2;

	/**
	 * The Unicode characters 'p', 'q', '1' and '3'. onUnicodeKey matches them against the key's
	 * getUnicodeChar and forwards each match as a press event.
	 */
	public static final int UNICODE_P = 112;
	public static final int UNICODE_Q = 113;
	public static final int UNICODE_1 = 49;
	public static final int UNICODE_3 = 51;

	private Handler eventHandler;
	/**
	 * Cleared first in release. internalUpdate and onTileRequestError check it, so callbacks that
	 * arrive after release do nothing, and isSuspended reports its inverse.
	 */
	private boolean running;
	View mapView;
	/**
	 * Viewport whose canvas receives tiles and layer paint. onDraw, drawTiles and the bitmap copy
	 * methods all read its buffer or bitmap.
	 */
	MapViewport primaryRenderer;
	/**
	 * Kept at zoom 1 by the constructor. It gets the same scroll state as the primary viewport and
	 * is idled on low memory.
	 */
	private MapViewport secondaryRenderer;
	private ZoomLevelLayer projection;
	private BitmapFactory.Options decodeOptions = null;
	private ResourceCache resourceLoader;
	private MapViewHandler tileSource;
	private Bitmap tilePlaceholder;
	private PinchState scaleController;
	private TileRequestQueue tileListener2;
	private StallWatchdog drawScheduler;
	private Handler2 layerListener;

	/**
	 * Every layer that gets updates, pauses and input. renderLayerSet below holds only the layers
	 * that drawLayers paints, so the pin manager and the interactive layer are in this registry
	 * alone.
	 */
	ItemRegistry layerSet;
	private ItemRegistry renderLayerSet;
	TileLayer2 selfLayer;
	MapTileHandlerDecorator tileFetcher;

	private int state;
	private boolean initialized = false;

	private static final double LOG_2 = Math.log(2);

	/**
	 * Set once a tile response has arrived. Until then, each onDraw that finds the viewport owned
	 * repaints the placeholder background first.
	 */
	private boolean tileReceived = false;
	MapAnimator gestureController;
	private CallStateListener phoneListener;
	private boolean force256 = false;
	private LayerRefreshTimer refreshTimer;
	private Vector listeners;
	/**
	 * Layer that took the current gesture's down event. It gets the first chance at scroll, fling,
	 * tap, hover and motion events, and it is cleared at ACTION_UP, at the end of each onScroll
	 * and on touch cancel.
	 */
	private MapLayer3 touchLayer = null;
	/**
	 * Per-type counters that give each custom tile layer a distinct index: base layers start at 5,
	 * overlays at 2000 and label overlays at 3000.
	 */
	private int customBaseCount = 0;
	private int customOverlayCount = 0;
	private int customLabelCount = 0;
	private Bitmap.Config bitmapConfig = null;

	private PinLayerController poiLayerManager;

	/**
	 * Center requested while an animation ran; onSizeChanged applies it and clears it.
	 */
	private Coordinates pendingCenter = null;

	/**
	 * The focus tile layer. Among active tile layers only this one is updated, drawn and given
	 * tiles, while inactive tile layers always are. selectFocusLayer picks it.
	 */
	private TileLayer2 activeLayer;
	/**
	 * Posted to the view by onRenderChanged.
	 */
	private Runnable invalidateTask = new DeferredRefreshTask(this);

	/** Set when layer data changed; the next update then reloads the layers. */
	private boolean layersDirty = false;

	/** Set when a zoom ended on a scaled frame only (tilted map); the next update reloads. */
	private boolean animating = false;

	/**
	 * Builds the controller in a fixed order. Viewports, placeholder and helpers exist before any
	 * layer is registered. The route, traffic and base layers are added before refreshFocusLayer
	 * picks a focus among them. Only after that is the stored base map applied, the background
	 * painted and a refresh posted 50 ms later. Route, traffic and base layers go into both
	 * registries, while the pin manager and the interactive layer go only into layerSet.
	 */
	public TileMapControl(LTKContext ltkContext, String header, Handler callback, MapViewHandler tileSource, LayerContext
		context, View v, boolean force256)
	{
		super(ltkContext, header, null, context);

		// force256 pins tiles at 256 pixels; getTileSize, toMapZoom and toZoomLevel then pass
		// levels through unscaled.
		if(force256)
		{
			setTileSize(256);
			this.force256 = true;
		}

		this.eventHandler = callback;
		running = true;
		selfLayer = this;
		MapSettings4.getInstance().init((AndroidMapHost) ltkContext.getInternalObject());

		state = STATE_EMPTY;
		mapView = v;
		this.tileSource = tileSource;
		this.projection = new ZoomLevelLayer(this);
		primaryRenderer = new MapViewport(ltkContext, this);
		secondaryRenderer = new MapViewport(ltkContext, this);
		secondaryRenderer.setZoom(1);

		resourceLoader = new ResourceCache(ltkContext);
		// The placeholder is drawn into a new ARGB_8888 bitmap, so tilePlaceholder is derived from
		// that copy and not from the bitmap the resource cache returned.
		Bitmap original = resourceLoader.getBitmap("tilePlaceholder.png");
		Bitmap copy = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(copy);
		canvas.drawBitmap(original, 0, 0, null);
		tilePlaceholder = Bitmap.createBitmap(copy);

		gestureController = new MapAnimator(this, v);
		tileListener2 = new TileRequestQueue(this);
		drawScheduler = new StallWatchdog(this);
		scaleController = new PinchState(this);

		layerSet = new ItemRegistry();
		renderLayerSet = new ItemRegistry();
		RouteLayer2 layer = RequestFactory3.createRouteRequest(ltkContext, "NBI_ROUTE_LAYER",
			this, context);
		layerSet.add(layer);
		renderLayerSet.add(layer);

		TileLayer2 trafficLayer = RequestFactory3.createTrafficRequest(ltkContext, "NBI_TRAFFIC_LAYER",
			this, context);
		layerSet.add(trafficLayer);
		renderLayerSet.add(trafficLayer);
		// addCustomTileLayer multiplies seconds by 1000 before calling this setter, so in that
		// unit 300000 is a refresh every 300 seconds.
		trafficLayer.setRefreshInterval(300000);

		TileLayer2 mapLayer = RequestFactory3.createBaseMapRequest(ltkContext, "NBI_MAP_LAYER",
			this, context);
		layerSet.add(mapLayer);
		renderLayerSet.add(mapLayer);

		// Runs after the three tile layers are registered, so one of them can become the focus
		// layer.
		refreshFocusLayer();

		poiLayerManager = RequestFactory3.createMapRequest(ltkContext, "NBI_PIN_LAYER_MANAGER", this, context);
		layerSet.add(poiLayerManager);

		// Registered under the key that getInteractiveLayer looks up.
		layerSet.add(RequestFactory3.createWeatherRequest(ltkContext, "INTERACTIVE_LAYER_NAME", this, context));

		projection.setMapState(this);

		// A stored base map is applied without saving it again. onResume then fills the primary
		// viewport with placeholders so the first frame isn't blank.
		applyStoredState();
		onResume();
		mapView.invalidate();
		mapView.postDelayed(new RefreshRunnable(this), 50);

		// If the telephony service can't be reached, the exception is only printed and the map
		// runs without a call state listener.
		startPhoneListener();
		refreshTimer = new LayerRefreshTimer(this, 60000L, 60000L);
	}

	/**
	 * Builds a LayerContext from the configuration and constructs the controller. With force256,
	 * the configured min, max and current zoom go in as given. Otherwise each of them passes
	 * through the settings' scaleUp, the same mapping that toZoomLevel applies. A null configured
	 * center falls back to a fixed coordinate.
	 */
	public static TileMapControl create(MapConfiguration config, MapViewHandler handler, View owner, Handler
		callback, Rectangle screenRectangle)
	{
		LayerContext context = new LayerContext();
		MapSettings4 settings = MapSettings4.getInstance();
		// The settings are initialised from the host before the scaleUp calls below read them.
		settings.init((AndroidMapHost) config.getNBIContext().getInternalObject());

		if(config.getForce256Enabled())
		{
			context.setMinZoom(config.getMinimumZoomLevel());
			context.setMaxZoom(config.getMaximumZoomLevel());
			context.setZoom(config.getZoom());
			context.setTileSize(256);
		}
		else
		{
			context.setMinZoom(settings.scaleUp(config.getMinimumZoomLevel()));
			context.setMaxZoom(settings.scaleUp(config.getMaximumZoomLevel()));
			context.setZoom(settings.scaleUp(config.getZoom()));
		}

		Coordinates center = config.getCenter();
		center = (center == null ? new Coordinates(39.82805, -98.57947) : center);

		context.setCenter(center);

		context.setTileSize(MapSettings4.getInstance().getTileSize());

		context.setViewRect(screenRectangle);
		context.setZoomButtons(config.getZoomButtons());
		context.setTrafficButton(config.getTrafficButton());

		DebugLog2.logString("screenRectangle", screenRectangle.toString());

		DebugLog2.logLong("Pre create TileMapControl", System.currentTimeMillis());
		TileMapControl control = new TileMapControl(config.getNBIContext(), CLASS_TAG, callback, handler, context,
			owner, config.getForce256Enabled());

		DebugLog2.logLong("Post create TileMapControl", System.currentTimeMillis());
		return control;
	}

	/**
	 * Zooms to a new level around a screen focus point and starts the zoom animation. Pending
	 * requests are paused first. If no animation is running, the current frame is rendered and
	 * kept as the projection's previous layer. The new center is halfway between the view center
	 * and the focus: with the center at (240, 400) and the focus at (100, 200), x_diff is 70 and
	 * y_diff is 100, so the lat/lon under (170, 300) becomes the center.
	 */
	private void zoomAt(int zoom, boolean force_jpeg, int x, int y)
	{
		int initialZoom = getCurrentZoom();

		onPause();

		if(gestureController != null && primaryRenderer != null && projection != null)
		{
			if(!isAnimating())
			{
				primaryRenderer.renderBitmap(false);
				projection.setPreviousLayer(this);
			}

			projection.reset(this);

			Coordinates coords = getCenterCoordinates();
			double lat;
			double lon;
			
			// A focus equal to the view center keeps the current center.
			if(!isSameSize(x, y))
			{
				int x_diff = (getCenterX() - x) / 2;
				int y_diff = (getCenterY() - y) / 2;
				int x_center = getCenterX() - x_diff;
				int y_center = getCenterY() - y_diff;
				double[] dest = new double[2];

				projection.screenToLatLon(x_center, y_center, dest);

				lat = dest[0];
				lon = dest[1];
			}
			else
			{
				lat = coords.getLatitude();
				lon = coords.getLongitude();
			}

			// The zoom is applied and the projection resynced before the center is set, so the
			// center is stored under the new zoom.
			super.setZoom(zoom, false, force_jpeg);
			projection.setMapState(this);
			super.setCenter(lat, lon, false, force_jpeg);
			projection.setCenter(lat, lon);			

			// The animator always gets a positive level difference, whichever way the zoom goes.
			if(zoom < initialZoom)
			{
				gestureController.startZoomOut(x, y, force_jpeg, initialZoom - zoom);
			}
			else
			{
				gestureController.startZoomIn(x, y, force_jpeg, zoom - initialZoom);
			}

			// Ends in refreshMap(false) through onLayerSizeChanged.
			onLayerSizeChanged(this, getViewport());
		}
	}

	/**
	 * Tiles the placeholder from the top-left corner across bounds, and the canvas clips the last
	 * row and column where they overhang. Example: a view 480 wide with a placeholder 256 wide
	 * gets columns at x = 0 and x = 256. A null canvas draws nothing.
	 */
	private void drawBackground(Canvas canvas, Rectangle bounds)
	{
		DebugLog2.logString(CLASS_TAG, "drawOffScreenBackground");

		if(canvas != null)
		{
			int x = 0;
			int y = 0;

			int width = tilePlaceholder.getWidth();
			int height = tilePlaceholder.getHeight();

			while(x < bounds.getWidth())
			{
				y = 0;

				while(y < bounds.getHeight())
				{
					canvas.drawBitmap(tilePlaceholder, x, y, null);
					y += height;
				}

				x += width;
			}
		}
	}

	/**
	 * An unknown id yields no layer, and setLayerVisible ignores a null layer.
	 */
	private void showLayer(String id, boolean on)
	{
		MapLayer3 layer = layerSet.getByKey(id);
		setLayerVisible(layer, on);
	}

	/**
	 * Applies a base map source: it stores the source if asked, sets the origin values from the
	 * settings' min and max zoom, shifted by getOffset256 under force256, sets the tile size, then
	 * forces a refresh. The zoom is reapplied only on the first call, so later sources keep the
	 * current level.
	 */
	private void applyMapState(MapSource source, boolean save)
	{
		if(save)
		{
			storeState(source);
		}

		if(!force256)
		{
			setOriginX(MapSettings4.getInstance().getMinZoom());
			setOriginY(MapSettings4.getInstance().getMaxZoom());
			setTileSize(source.getTileSize());
		}
		else
		{
			setOriginX(MapSettings4.getInstance().getMinZoom() + getOffset256());
			setOriginY(MapSettings4.getInstance().getMaxZoom() + getOffset256());
			setTileSize(256);
		}

		if(!initialized)
		{
			super.setZoom(getCurrentZoom(), false, false);
		}

		this.initialized = true;
		refreshMap(true);
	}

	/**
	 * Central refresh path. It does nothing before the first draw, after release or without an
	 * animator. A full reload resyncs the projection and both viewports, pauses pending requests
	 * and updates the layers. It runs only when no zoom or pinch is in progress and a reload is
	 * forced, flagged by layersDirty or animating, or the viewport shows uncovered edges. Both
	 * flags are cleared, so one reload uses them up.
	 */
	private void internalUpdate(boolean force_refresh, boolean update_overlays, boolean fly_to)
	{
		DebugLog2.logBoolean("internalUpdate: recalc = ", force_refresh);

		if(state != STATE_EMPTY && running && gestureController != null)
		{
			if(!gestureController.isZooming() && !isPinchActive() && (force_refresh || layersDirty || animating || primaryRenderer.hasEdges()))
			{
				layersDirty = false;
				animating = false;
				projection.setMapState(this);
				primaryRenderer.applyScrollState(false, fly_to);
				secondaryRenderer.applyScrollState(false, false);
				onPause();
				doUpdate(true);
				setVisible(false);
				DebugLog2.log(CLASS_TAG, projection);
			}

			// Invalidation is skipped while a zoom runs.
			if(!gestureController.isZooming())
			{
				mapView.invalidate();
			}

			// On a map that isn't rotated and when isReady2 holds, the layers are updated again,
			// even if the block above has just run.
			if(!isMapRotated() && isReady2())
			{
				setVisible(false);
				doUpdate(true);
			}
		}
	}

	/**
	 * Under force256 the offset is scaleDown(0), the mapped value of level 0; otherwise it is 0.
	 */
	private int getOffset256()
	{
		return force256 ? MapSettings4.getInstance().scaleDown(0) : 0;
	}

	private void refreshFocusLayer()
	{
		selectFocusLayer(getCurrentZoom());
	}

	/**
	 * Moves to READY only once. The first transition forces a refresh, and later calls do nothing.
	 */
	final void setStateReady()
	{
		if(state != STATE_READY)
		{
			state = STATE_READY;
			refreshMap(true);
		}
	}

	/**
	 * Handler.dispatchMessage handles the message at once on the calling thread instead of queuing
	 * it.
	 */
	private void dispatchStateMessage()
	{
		Message message = new Message();
		message.arg1 = MSG_REDRAW;
		eventHandler.dispatchMessage(message);
	}

	private ResponseListener createTileListener()
	{
		return new MapRequestListener(this);
	}

	/**
	 * The cast result is null when no layer is registered under the key.
	 */
	final TileLayer2 getMapLayer2()
	{
		return (TileLayer2)layerSet.getByKey("NBI_MAP_LAYER");
	}

	private RouteLayer2 getRouteLayer()
	{
		return (RouteLayer2)layerSet.getByKey("NBI_ROUTE_LAYER");
	}

	/**
	 * Does nothing when the settings hold no base map.
	 */
	private void applyStoredState()
	{
		MapSource source = getStoredState();

		if(source != null)
		{
			applyMapState(source, false);
		}
	}

	private MapSource getStoredState()
	{
		return MapSettings4.getInstance().getBaseMap();
	}

	/**
	 * Reads the default display's density through the host's window service; getBitmapConfig uses
	 * it.
	 */
	private int getDensityDpi()
	{
		AndroidMapHost context = (AndroidMapHost)getLtkContext().getInternalObject();
		WindowManager wm = (WindowManager)context.getAndroidContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}

	private CallStateListener createPhoneListener()
	{
		return new CallStateListener(this, mapView);
	}

	/**
	 * Registers for call state changes. Any exception, such as a missing service, is printed and
	 * swallowed.
	 */
	private void startPhoneListener()
	{
		try
		{
			AndroidMapHost context = (AndroidMapHost)getLtkContext().getInternalObject();
			Context mapContext = context.getAndroidContext();
			phoneListener = createPhoneListener();
			TelephonyManager manager = (TelephonyManager)mapContext.getSystemService(Context.TELEPHONY_SERVICE);
			manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The listener is detached before it is unregistered with LISTEN_NONE. Failures are printed
	 * only.
	 */
	private void stopPhoneListener()
	{
		if(phoneListener != null)
		{
			try
			{
				AndroidMapHost context = (AndroidMapHost)getLtkContext().getInternalObject();				
				TelephonyManager manager = (TelephonyManager)context.getAndroidContext().
					getSystemService(Context.TELEPHONY_SERVICE);
				phoneListener.detach();
				manager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private static double log2(double x)
	{
		return Math.log(x) / LOG_2;
	}

	/**
	 * True when (width, height) equals the view's center point; zoomAt passes its focus point
	 * here.
	 */
	private boolean isSameSize(int width, int height)
	{
		return(width == getCenterX() && height == getCenterY());
	}

	// Fills the uncovered edge area with placeholder tiles, walking down or up depending on the edge flags
	private void drawPlaceholders(Canvas canvas)
	{
		// Only cells that don't lie fully inside the screen rect get a placeholder. A column is
		// filled downward when flag bit 0x08 is clear and the edge rect's top isn't 0, and upward
		// otherwise. Example of the downward case: with an edge 300 high and a placeholder 256
		// high, 300 % 256 is 44, so the end moves to bottom + 256 and rows start at top, top + 256
		// and top + 512.
		Rect edgeRect = primaryRenderer.getEdgeRect();
		Rect screenRect = primaryRenderer.getScreenRect();

		if(edgeRect.width() > 0 && edgeRect.height() > 0 && tilePlaceholder != null)
		{
			int width = tilePlaceholder.getWidth();
			int height = tilePlaceholder.getHeight();
			byte edgeFlags = primaryRenderer.getEdgeFlags();

			int x = edgeRect.left;
			int y;

			while(x < edgeRect.right)
			{
				int edge;

				if((edgeFlags & 0x08) == 0 && edgeRect.top != 0)
				{
					edge = edgeRect.bottom;

					if(edgeRect.height() % height != 0)
					{
						edge += height;
					}

					y = edgeRect.top;

					while(y < edge)
					{
						if(!screenRect.contains(x, y, x + width, y + height))
						{
							canvas.drawBitmap(tilePlaceholder, x, y, null);
						}

						y += height;
					}
				}
				else
				{
					edge = edgeRect.top;

					if(edgeRect.height() % height != 0)
					{
						edge -= height;
					}

					y = edgeRect.bottom - height;

					while(y >= edge)
					{
						if(!screenRect.contains(x, y, x + width, y + height))
						{
							canvas.drawBitmap(tilePlaceholder, x, y, null);
						}

						y -= height;
					}
				}

				x += width;
			}
		}
	}

	private void drawPoiLayers(Canvas canvas, Rectangle bounds, boolean icons_only)
	{
		poiLayerManager.drawLayers(canvas, bounds, icons_only);
	}

	private void storeState(MapSource source)
	{
		MapSettings4.getInstance().setBaseMap(source);
	}

	/**
	 * Skipped while an animation runs, unless that animation is a scale. Layers are visited top
	 * down, and fly_to limits the pass to tile layers. The stall watchdog is told that data
	 * arrived after every pass, even one that updated nothing.
	 */
	private void updateLayers(boolean do_periodic, boolean fly_to)
	{
		if(!gestureController.isAnimating() || gestureController.isScaling())
		{
			Vector layers = layerSet.getDescending();

			for(int i = 0; i < layers.size(); i++)
			{
				MapLayer3 layer = (MapLayer3)layers.elementAt(i);

				if(fly_to && !(layer instanceof TileLayer2))
				{
					continue;
				}

				// Inactive layers always update; among active tile layers, only the focus layer
				// does.
				if(!layer.isActive() || layer == activeLayer)
				{
					layer.doUpdate(do_periodic);
				}
			}

			drawScheduler.markDataReceived();
		}
	}

	/**
	 * The id must name a registered layer, since the result is read straight from it.
	 */
	private boolean isLayerEnabled(String id)
	{
		MapLayer3 layer = layerSet.getByKey(id);
		return layer.isEnabled();
	}

	/**
	 * Picks the topmost enabled, active tile layer whose zoom range holds zoom, or that has no
	 * range. Example: at zoom 12, a layer with range 5..10 is passed over for the next one down.
	 * When nothing matches, activeLayer keeps its old value.
	 */
	private void selectFocusLayer(int zoom)
	{
		Vector tileLayers = layerSet.getDescending();

		for(int i = 0; i < tileLayers.size(); i++)
		{
			MapLayer3 layer = (MapLayer3)tileLayers.elementAt(i);

			if(!(layer instanceof TileLayer2) || !layer.isEnabled())
			{
				continue;
			}

			TileLayer2 tileLayer = (TileLayer2)layer;

			if(tileLayer.isActive())
			{
				MapSource zoomRange = tileLayer.getZoomRange();

				if(zoomRange == null || zoom >= zoomRange.getMinZoom() && zoom <= zoomRange.getMaxZoom())
				{
					activeLayer = tileLayer;
					break;
				}
			}
		}
	}

	/**
	 * Pauses layers bottom up, optionally only tile layers, then cancels the fetcher's request;
	 * getTileFetcher creates the fetcher if none exists yet.
	 */
	private void cancelPending(boolean only_tiles)
	{
		Vector layers = layerSet.getAscending();

		for(int i = 0; i < layers.size(); i++)
		{
			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(only_tiles && !(layer instanceof TileLayer2))
			{
				continue;
			}

			layer.onPause();
		}

		getTileFetcher().cancelRequest();
	}

	/**
	 * Under force256 the size is fixed at 256, whatever the base class holds.
	 */
	@Override
	public int getTileSize()
	{
		return force256 ? 256 : super.getTileSize();
	}

	@Override
	public MapViewport getPrimaryRenderer()
	{
		return primaryRenderer;
	}

	@Override
	public MapTransform getProjection()
	{
		return projection;
	}

	@Override
	public Handler getEventHandler()
	{
		return eventHandler;
	}

	@Override
	public ResourceCache getResourceLoader()
	{
		return resourceLoader;
	}

	@Override
	public MapViewHandler getTileSource()
	{
		return tileSource;
	}

	/**
	 * Stays false after release, when the animator is null.
	 */
	@Override
	public boolean isAnimating()
	{
		return (gestureController == null ? false : gestureController.isAnimating());
	}

	/**
	 * Covers the whole primary viewport with placeholders, which also hides tiles that were
	 * already drawn there.
	 */
	@Override
	public void onResume()
	{
		drawBackground(primaryRenderer.getCanvas(), primaryRenderer.getBounds());
	}

	public int dropPin(int x, int y)
	{
		return poiLayerManager.dropPin(x, y);
	}

	public int getPoiLayerAt(POILayer layer, int index)
	{
		return poiLayerManager.getPinIndexInLayer(layer, index);
	}

	/**
	 * The map refreshes at once only when fly_to is false and the manager returned an index other
	 * than -1.
	 */
	public int addPinToLayer(POILayer layer, Pin point, boolean show_text, boolean fly_to, boolean shadowed)
	{
		int index = poiLayerManager.addPinToLayer(layer, point, show_text, fly_to, shadowed);

		if(!fly_to && index != -1)
		{
			refreshMap(false);
		}

		return index;
	}

	/**
	 * Creates a tile layer for type 1 (base), 2 (overlay) or 3 (label overlay) and returns the
	 * MapLayer handle that findLayer later maps back to it. Any other type returns null. A base
	 * layer without a bounding box is active and competes for focus, and every other custom layer
	 * is inactive and always drawn. The first overlay gets index 2000 and a name ending in 2000,
	 * and the second gets 2001.
	 */
	public MapLayer addCustomTileLayer(String url, BoundingBox boundingBox, int minZoom, int maxZoom, int type, int
		minUpdateInterval, MapView.UserParameterCallbackListener listener, Object arg)
	{
		TileLayer2 layer = null;
		String subtype = null;
		String layerName;
		int layerIndex;
		boolean active = false;

		if(type == 1)
		{
			// Post-increment: the first base layer gets index 5 and the next one 6.
			layerIndex = customBaseCount++ + 5;
			layerName = "NBI_CUSTOM_BASE_LAYER" + layerIndex;

			if(boundingBox != null)
			{
				active = false;
				subtype = "custom_base_map";
			}
			else
			{
				active = true;
				subtype = "custom_base_map";
			}
		}
		else if(type == 2 || type == 3)
		{
			if(type == 2)
			{
				layerIndex = customOverlayCount++ + 2000;
				layerName = "NBI_CUSTOM_OVERLAY_LAYER" + layerIndex;
			}
			else
			{
				layerIndex = customLabelCount++ + 3000;
				layerName = "NBI_CUSTOM_OVERLAY_LABELS_LAYER" + layerIndex;
			}

			active = false;
			subtype = "custom_overlay_map";
		}
		else
		{
			return null;
		}

		layer = RequestFactory3.createBaseMapRequestWithLevel(getLtkContext(), layerName, this, (LayerContext)getLayerContext
			(), layerIndex);

		layer.setImageFormat("jpg");
		layer.setResolution("192");
		layer.setLayerType(subtype);
		layer.setActive(active);
		layer.setBoundingBox(boundingBox);

		// refresh interval is given in seconds, at least 15 unless disabled
		if(minUpdateInterval != 0)
		{
			minUpdateInterval = Math.max(15, minUpdateInterval);
		}

		// Example: 5 is raised to 15 and becomes 15000; 0 stays 0 and disables refresh; a negative
		// value is raised to 15.
		minUpdateInterval *= 1000;
		layer.setRefreshInterval(minUpdateInterval);
		layer.setUserParameter(arg);
		layer.setListener(listener);
		layerSet.add(layer);
		renderLayerSet.add(layer);

		MapLayer mapLayer = new MapLayer();
		layer.setMapLayer(mapLayer);

		// -1 and -2 select the settings' own minimum and maximum zoom.
		int min = (minZoom == -1) ? MapSettings4.getInstance().getMinZoom() : minZoom;
		int max = (maxZoom == -2) ? MapSettings4.getInstance().getMaxZoom() : maxZoom;

		int tileSize = getTileSize();
		MapSource source = new MapSource(subtype, url, "", "", "", true, min, max, 0, "", "", tileSize);
		layer.setZoomRange(source);

		// Only an active layer can take focus, so only then is the focus re-picked and the stored
		// tile listener attached.
		if(active)
		{
			refreshFocusLayer();
			layer.setTileListener(layerListener);
		}

		return mapLayer;
	}

	public POILayer addPoiTileLayer(String url, BoundingBox boundingBox, int minZoom, int maxZoom, int criteria, 
		int minUpdateInterval, MapView.POIExtractionCallbackListener tagListener,
			MapView.UserParameterCallbackListener tileListener, Object arg)
	{
		return poiLayerManager.addPoiTileLayer(url, boundingBox, minZoom, maxZoom, criteria, minUpdateInterval,
			tagListener, tileListener, arg);
	}

	/**
	 * Tears down in order. running is cleared first so pending callbacks stop, then the phone
	 * listener and refresh timer are stopped and every layer is released, then helpers and
	 * viewports are released and their references dropped. The handler receives MSG_DESTROYED
	 * before it is dropped, and the base class is released last. Calls made after this find these
	 * fields null.
	 */
	@Override
	public void release()
	{
		running = false;

		stopPhoneListener();

		if(refreshTimer != null)
		{
			refreshTimer.stop();
			refreshTimer = null;
		}

		Vector layers = layerSet.getAscending();

		for(int i = 0; i < layers.size(); i++)
		{
			((MapLayer3)layers.elementAt(i)).release();
		}

		if(drawScheduler != null)
		{
			drawScheduler.stop();
			drawScheduler = null;
		}

		if(gestureController != null)
		{
			gestureController.release();
			gestureController = null;
		}

		selfLayer = null;
		tileListener2 = null;

		if(tileFetcher != null)
		{
			tileFetcher.release2();
			tileFetcher = null;
		}

		tilePlaceholder = null;
		tileSource = null;
		resourceLoader = null;

		if(primaryRenderer != null)
		{
			primaryRenderer.release();
			primaryRenderer = null;
		}

		if(secondaryRenderer != null)
		{
			secondaryRenderer.release();
			secondaryRenderer = null;
		}

		mapView = null;
		layerSet = null;
		renderLayerSet = null;
		projection = null;
		decodeOptions = null;
		activeLayer = null;
		bitmapConfig = null;
		invalidateTask = null;
		scaleController = null;

		if(listeners != null)
		{
			listeners.removeAllElements();
			listeners = null;
		}

		poiLayerManager = null;
		phoneListener = null;

		if(eventHandler != null)
		{
			Message message = new Message();
			message.arg1 = MSG_DESTROYED;
			eventHandler.dispatchMessage(message);
			eventHandler = null;
		}

		super.release();
	}

	/**
	 * With a zoom change, the center moves first, then setZoomAbout runs about the old center
	 * point. The placeholder background is repainted when the target was off screen or both
	 * coordinates changed. A change in both also clears force_jpeg, so setZoomAbout takes its
	 * direct path instead of zoomAt. Without a zoom change, only a different center calls
	 * setCenter.
	 */
	@Override
	public void setCenterAndZoom(double lat, double lon, int zoom, boolean force_jpeg, boolean fly_to)
	{
		if(projection != null)
		{
			int origCenterX = getCenterX();
			int origCenterY = getCenterY();

			if(getCurrentZoom() != zoom)
			{
				double oldLat = getCenterLat();
				double oldLon = getCenterLon();
				boolean visible = projection.isLatLonVisible(lat, lon);
				boolean needSync = !visible;

				super.setCenter(lat, lon, false, fly_to);
				projection.setCenter(lat, lon);

				// Both latitude and longitude must differ; a move along one axis alone doesn't
				// count.
				if(oldLat != lat && oldLon != lon)
				{
					needSync = true;
					force_jpeg = false;
				}

				if(needSync)
				{
					onResume();
				}

				setZoomAbout(zoom, force_jpeg, fly_to, origCenterX, origCenterY);
			}
			else
			{
				if(getCenterLat() != lat || getCenterLon() != lon)
				{
					setCenter(lat, lon, force_jpeg, fly_to);
				}
			}
		}
	}

	@Override
	public void setCenter(double lat, double lon, boolean force_jpeg, boolean fly_to)
	{
		setCenterInternal(lat, lon, force_jpeg, fly_to, true);
	}

	/**
	 * Does nothing without an animator or when the map is already centered there. During an
	 * animation the target is held in pendingCenter. With force_jpeg, a target within fling range
	 * is reached by a pan animation. Otherwise the jump is immediate: the projection and base
	 * center are set and the map refreshed, and when notify is set the tile source is given the
	 * new viewport.
	 */
	public void setCenterInternal(double lat, double lon, boolean force_jpeg, boolean fly_to, boolean notify)
	{
		if(gestureController == null || getCenterLat() == lat && getCenterLon() == lon)
		{
			return;
		}

		boolean needFlyTo;

		// while an animation runs, remember the target and apply it once the animation ends
		if(gestureController.isAnimating())
		{
			pendingCenter = new Coordinates(lat, lon);
			return;
		}

		if(force_jpeg)
		{
			needFlyTo = gestureController.isWithinFlingRange(getCenterLat(), getCenterLon(), lat, lon);
		}
		else
		{
			// needFlyTo is always false on this branch.
			needFlyTo = force_jpeg;
		}

		if(needFlyTo)
		{
			gestureController.startPanAnimation(projection.getCenterLat(), projection.getCenterLon(), lat, lon, fly_to);
		}
		else
		{
			projection.setCenter(lat, lon);
			super.setCenter(projection.getCenterLat(), projection.getCenterLon(), false, fly_to);
			refreshMap(false);

			if(notify)
			{
				getTileSource().setViewport(projection.getCenterLat(), projection.getCenterLon(), getCurrentZoom(), false,
					fly_to);
			}
		}
	}

	/**
	 * Starts a fling with the given velocities.
	 */
	public void onFocusChange(float velX, float velY)
	{
		gestureController.startFling(true, velX, velY);
	}

	/**
	 * Zero deltas return at once. The projection moves by pixels and the base center follows it.
	 * The update isn't forced, so it reloads only on a flag or uncovered edges. The tile source
	 * hears of the move only when force_jpeg is false.
	 */
	@Override
	public void scrollBy(int dx, int dy, boolean force_jpeg, boolean fly_to)
	{
		if(dx == 0 && dy == 0)
		{
			return;
		}

		projection.moveCenter(dx, dy);
		super.setCenter(projection.getCenterLat(), projection.getCenterLon(), false, fly_to);
		internalUpdate(false, force_jpeg, true);

		if(!force_jpeg)
		{
			getTileSource().setViewport(projection.getCenterLat(), projection.getCenterLon(), getCurrentZoom(),
				force_jpeg, fly_to);
		}
	}

	/**
	 * Zooms about the view center.
	 */
	@Override
	public void setZoom(int level, boolean force_jpeg, boolean fly_to)
	{
		setZoomAbout(level, force_jpeg, fly_to, getCenterX(), getCenterY());
	}

	/**
	 * For a new level, the focus layer for that level is picked and the pins refreshed first.
	 * Without force_jpeg, or while pinching, the zoom is applied directly with a forced update.
	 * Otherwise zoomAt animates around (focusX, focusY) and receives fly_to as its force_jpeg.
	 * MSG_REDRAW is sent even when the level doesn't change.
	 */
	@Override
	public void setZoomAbout(int zoom, boolean force_jpeg, boolean fly_to, int focusX, int focusY)
	{
		if(zoom != getCurrentZoom())
		{
			selectFocusLayer(zoom);
			poiLayerManager.refreshLayers();

			if(!force_jpeg || isPinchActive())
			{
				super.setZoom(zoom, false, fly_to);
				internalUpdate(true, false, false);
			}
			else
			{
				zoomAt(zoom, fly_to, focusX, focusY);
			}

			getTileSource().setViewport(getCenterLat(), getCenterLon(), zoom, force_jpeg, fly_to);
		}

		dispatchStateMessage();
	}

	/**
	 * Used during a pinch: the buffer is scaled about the pinch focus, and the non-tile layers are
	 * then drawn unscaled on top.
	 */
	public void drawTiles(Canvas canvas)
	{
		Bitmap bitmap = primaryRenderer.getBuffer();

		if(bitmap != null)
		{
			canvas.save();
			PinchState ctrl = getScaleController();
			float scale = ctrl.getScale();
			canvas.scale(scale, scale, ctrl.getFocusX(), ctrl.getFocusY());
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.restore();
			drawLayers(canvas, getViewport(), false, false);
		}
	}

	/**
	 * With active_layers, only tile layers are drawn, and of the active ones only the focus layer;
	 * otherwise only non-tile layers are drawn. Nothing is drawn before applyMapState has run
	 * once. Layers are visited in ascending order, so each one paints over those before it.
	 */
	public void drawLayers(Canvas canvas, Rectangle bounds, boolean active_layers, boolean no_draw)
	{
		if(initialized)
		{
			Vector layers = renderLayerSet.getAscending();

			for(int i = 0; i < layers.size(); i++)
			{
				MapLayer3 layer = (MapLayer3)layers.elementAt(i);

				if(active_layers)
				{
					if(layer instanceof TileLayer2)
					{
						if((!layer.isActive() || layer == activeLayer))
						{
							layer.draw(canvas, bounds, no_draw);
						}
					}
				}
				else
				{
					if(!(layer instanceof TileLayer2))
					{
						layer.draw(canvas, bounds, no_draw);
					}
				}
			}
		}
	}

	/**
	 * Sets both routes, shows or hides the route layer and tells the tile source. With auto_zoom
	 * and a route, the map fits the route's bounding box, capped at zoom 19. A forced update runs
	 * at the end even when no route layer exists.
	 */
	public void setRoute(ManeuverList route, ManeuverList alternate, String start, String stop, boolean on, boolean
		auto_zoom, boolean fly_to)
	{
		RouteLayer2 layer = getRouteLayer();

		if(layer != null)
		{
			layer.setRoutes(route, alternate, start, stop);
			showLayer("NBI_ROUTE_LAYER", on);
			getTileSource().setOverlayVisible(on, false);

			if(route != null && auto_zoom)
			{
				BoundingBox bounds = route.routeBoundingBox();

				if(bounds != null)
				{
					fitCoordinatesDefault(bounds.getPoint1(), bounds.getPoint2(), false, fly_to);
				}
			}
		}

		internalUpdate(true, false, false);
	}

	public void clearPoiLayer(POILayer layer)
	{
		poiLayerManager.clearLayer(layer);
	}

	public void addPin(Pin point)
	{
		poiLayerManager.addPin(point);
	}

	/**
	 * The list is created on first use, and the same listener may be added twice.
	 */
	public void addListener(LayerListener listener)
	{
		if(listeners == null)
		{
			listeners = new Vector();
		}

		listeners.add(listener);
	}

	/**
	 * Type 2 selects jpg satellite, type 4 jpg hybrid, and any other type png base_map. With stop,
	 * the fetcher's caches are cleared. The layer is always enabled afterwards.
	 */
	public void setMapType(TileLayer2 layer, int type, boolean stop)
	{
		String format = "png";
		String subtype = "base_map";

		if(type == 2)
		{
			format = "jpg";
			subtype = "satellite";
		}
		else if(type == 4)
		{
			format = "jpg";
			subtype = "hybrid";
		}

		layer.setImageFormat(format);
		layer.setLayerType(subtype);

		if(stop)
		{
			getTileFetcher().clearCaches(false);
		}

		setLayerVisible(layer, true);
	}

	/**
	 * Queues the tile for painting, tells the stall watchdog the request was answered, and ends
	 * the background repaints that onDraw does.
	 */
	@Override
	protected void propagateTile(TileLayer2 layer, ResponsePayload response)
	{
		DebugLog2.log("TileMapControl.onMapTileReceived", response);
		tileListener2.enqueue(response);
		drawScheduler.markRequestAnswered();
		tileReceived = true;
	}

	/**
	 * Only active tile layers get the handler now. It is also stored, so an active custom base
	 * layer added later receives it too.
	 */
	@Override
	public void setTileListener(Handler2 handler)
	{
		Vector layers = layerSet.getDescending();

		for(int i = 0; i < layers.size(); i++)
		{
			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer instanceof TileLayer2)
			{
				TileLayer2 tileLayer = (TileLayer2)layer;

				if(tileLayer.isActive())
				{
					tileLayer.setTileListener(handler);
				}
			}
		}

		layerListener = handler;
	}

	/**
	 * Paints the response into the primary canvas through each inactive tile layer and the focus
	 * layer. A response arriving after release, when layerSet is null, is dropped, and exceptions
	 * are only printed.
	 */
	void onTileReceived(ResponsePayload response)
	{
		try
		{
			if(layerSet != null && response != null)
			{
				Vector layers = layerSet.getAscending();

				for(int i = 0; i < layers.size(); i++)
				{
					MapLayer3 layer = (MapLayer3)layers.elementAt(i);

					if(layer instanceof TileLayer2)
					{
						TileLayer2 tileLayer = (TileLayer2)layer;

						if(!tileLayer.isActive() || tileLayer == activeLayer)
						{
							tileLayer.drawTile(primaryRenderer.getCanvas(), primaryRenderer.getBounds(), response);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds to layerSet only; addRenderLayer is needed as well for drawLayers to paint it.
	 */
	public void addLayer(MapLayer3 layer)
	{
		layerSet.add(layer);
	}

	@Override
	public void onLayerSizeChanged(MapLayer3 sender, Rectangle bounds)
	{
		refreshMap(false);
	}

	/**
	 * After the enabled flag changes, an active layer triggers a new focus pick and the listeners
	 * are told. A tile layer sets off a tile-only pass over all layers, while any other layer
	 * updates itself only when turned on.
	 */
	public void setLayerVisible(MapLayer3 layer, boolean on)
	{
		if(layer != null)
		{
			layer.setEnabled(on);

			if(layer.isActive())
			{
				refreshFocusLayer();
			}

			notifyLayerChanged(layer);

			if(layer instanceof TileLayer2)
			{
				updateLayers(true, true);
			}
			else
			{
				if(on)
				{
					layer.doUpdate(true);
				}
			}
		}
	}

	/**
	 * Acts only in READY. The normal path pauses requests, updates all layers, repaints the tile
	 * layers into the primary canvas and invalidates. With fly_to, only the focus layer is updated
	 * and painted.
	 */
	@Override
	public void onMapReady(boolean fly_to, boolean force_viewport)
	{
		if(state == STATE_READY)
		{
			primaryRenderer.applyScrollState(force_viewport, false);
			secondaryRenderer.applyScrollState(force_viewport, false);

			if(!fly_to)
			{
				onPause();
				doUpdate(true);
				drawLayers(primaryRenderer.getCanvas(), primaryRenderer.getBounds(), true, true);
				mapView.invalidate();
			}
			else
			{
				TileLayer2 layer = activeLayer;
				layer.doUpdate(true);
				layer.paint(primaryRenderer.getCanvas(), primaryRenderer.getBounds(), true);
			}
		}
	}

	/**
	 * Converts the screen point to map pixels and asks whether the primary viewport holds a rect
	 * of that size there.
	 */
	public boolean getTileAt(int x, int y, int width, int height)
	{
		int[] location = new int[2];
		projection.screenToPixel(x, y, location);
		Rectangle viewport = new Rectangle(location[0], location[1], width, height);
		return primaryRenderer.containsRect(viewport);
	}

	/**
	 * Renders the buffer, then scales region (x, y, width, height) into the whole target bitmap.
	 * Returns false when no buffer exists.
	 */
	public boolean copyRegion(int x, int y, int width, int height, Bitmap bitmap)
	{
		boolean status = true;
		primaryRenderer.renderBitmap(true);
		Bitmap original = primaryRenderer.getBuffer();

		if(original != null)
		{
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(original, new Rect(x, y, x + width, y + height), new Rect(0, 0, bitmap.getWidth(), bitmap
				.getHeight()), null);
		}
		else
		{
			status = false;
		}

		return status;
	}

	public boolean zoomToPin(int id, int zoomLevel, boolean animate)
	{
		return poiLayerManager.zoomToPin(id, zoomLevel, animate);
	}

	public boolean selectPin(int id, boolean scroll)
	{
		return poiLayerManager.selectPin(id, scroll);
	}

	public boolean setPinSelected(int id, Pin point, boolean center, boolean fly_to)
	{
		return poiLayerManager.selectPin(id, point, center, fly_to);
	}

	public boolean addPinImage(int index, PinImage image)
	{
		return poiLayerManager.setPinImageForLayers(index, image);
	}

	/**
	 * The topmost visible layer that takes the event becomes touchLayer.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onTouchEvent(event);

				if(status)
				{
					new StringBuilder().append("Setting current mTouchLayer to ").append(layer.getLayerName());
					touchLayer = layer;
				}
			}
		}

		return status;
	}

	/**
	 * touchLayer is asked first, then every visible layer top down, which asks touchLayer again if
	 * it declined. touchLayer is cleared after every scroll.
	 */
	@Override
	public boolean onScroll(MotionEvent first, MotionEvent second, float velX, float velY)
	{
		boolean status = false;
		MapLayer3 layer;

		if(touchLayer != null && touchLayer.isVisibleToUser())
		{
			status = touchLayer.onScroll(first, second, velX, velY);
		}

		Vector layers = layerSet.getDescending();

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onScroll(first, second, velX, velY);
			}
		}

		touchLayer = null;
		return status;
	}

	public boolean setPinAt(Coordinates location, int spacing, boolean show_selected, boolean fly_to, boolean is_final,
		boolean hide_others)
	{
		return poiLayerManager.moveToLocation(location, spacing, show_selected, fly_to, is_final, hide_others);
	}

	/**
	 * With no screenRect, this falls back to fitCoordinates. Otherwise the zoom and center are
	 * computed for the view size minus screenRect's size, and then the map is recentered on the
	 * mirrored center of screenRect. fly_to fills setCenterAndZoom's force_jpeg slot and
	 * allow_upsampling fills its fly_to slot.
	 */
	public boolean fitBounds(Coordinates upperLeft, Coordinates lowerRight, Rectangle screenRect, boolean fly_to, int
		max_zoom, boolean allow_upsampling)
	{
		if(screenRect == null)
		{
			return fitCoordinates(upperLeft, lowerRight, fly_to, max_zoom, allow_upsampling);
		}

		MapTransform projection = getProjection();
		double[] lon = new double[1];
		double[] lat = new double[1];
		int[] zoom = new int[1];
		projection.fitBounds(mapView.getWidth() - screenRect.getWidth(), mapView.getHeight() - screenRect.getHeight(),
			upperLeft.getLatitude(), upperLeft.getLongitude(), lowerRight.getLatitude(), lowerRight.getLongitude(),
			0.0f, lat, lon, zoom);

		// The fitted zoom never exceeds max_zoom.
		zoom[0] = Math.min(zoom[0], max_zoom);

		if(!fly_to && zoom[0] != getCurrentZoom())
		{
			onResume();
		}

		setCenterAndZoom(lat[0], lon[0], zoom[0], fly_to, allow_upsampling);
		// Example: with a view 480 wide and screenRect at left 0 with width 240, centerX is 480 -
		// 120 = 360.
		final int centerX = mapView.getWidth() - (screenRect.getLeft() + screenRect.getWidth() / 2);
		final int centerY = mapView.getHeight() - (screenRect.getTop() + screenRect.getHeight() / 2);
		double[] center = new double[2];
		projection.screenToLatLon(centerX, centerY, center);
		setCenter(center[0], center[1], fly_to, allow_upsampling);
		return true;
	}

	/**
	 * Uses a zoom cap of 19.
	 */
	public boolean fitBoundsDefault(Coordinates upperLeft, Coordinates lowerRight, Rectangle screenRect, boolean fly_to,
		boolean allow_upsampling)
	{
		return fitBounds(upperLeft, lowerRight, screenRect, fly_to, 19, allow_upsampling);
	}

	/**
	 * Fits the box to the full view, with no margin subtracted, and caps the zoom at max_zoom.
	 */
	public boolean fitCoordinates(Coordinates upperLeft, Coordinates lowerRight, boolean fly_to, int max_zoom, boolean
		allow_upsampling)
	{
		MapTransform projection = getProjection();
		double[] lon = new double[1];
		double[] lat = new double[1];
		int[] zoom = new int[1];
		projection.fitBounds(0, 0, upperLeft.getLatitude(), upperLeft.getLongitude(), lowerRight.getLatitude(),
			lowerRight.getLongitude(), 0.0f, lat, lon, zoom);
		zoom[0] = Math.min(zoom[0], max_zoom);

		if(!fly_to && zoom[0] != getCurrentZoom())
		{
			onResume();
		}

		setCenterAndZoom(lat[0], lon[0], zoom[0], fly_to, allow_upsampling);
		return true;
	}

	/**
	 * Uses a zoom cap of 19.
	 */
	public boolean fitCoordinatesDefault(Coordinates upperLeft, Coordinates lowerRight, boolean fly_to, boolean
		allow_upsampling)
	{
		return fitCoordinates(upperLeft, lowerRight, fly_to, 19, allow_upsampling);
	}

	public boolean setLocation(Location location, boolean center, boolean top_priority, boolean fly_to, boolean
		is_final, boolean hide_others)
	{
		return poiLayerManager.updateLocation(location, center, top_priority, fly_to, is_final, hide_others);
	}

	/**
	 * Any layer other than a POILayer or a MapLayer returns false.
	 */
	public boolean removeCustomLayer(CustomLayer layer)
	{
		boolean status = false;

		if(layer instanceof POILayer)
		{
			status = poiLayerManager.removeLayer((POILayer)layer);
		}
		else if(layer instanceof MapLayer)
		{
			status = removeMapLayer((MapLayer)layer);
		}

		return status;
	}

	/**
	 * Toggling the manager's custom POI layer switches all pin layers at once. Returns false when
	 * the layer isn't found.
	 */
	public boolean setCustomLayerVisible(CustomLayer layer, boolean on)
	{
		boolean status = false;

		if(layer instanceof POILayer)
		{
			if(layer == poiLayerManager.getCustomPoiLayer())
			{
				status = poiLayerManager.setAllLayersEnabled(on);
			}
			else
			{
				PinLayer poiLayer = poiLayerManager.findPinLayer((POILayer)layer);

				if(poiLayer != null)
				{
					poiLayerManager.setLayerVisible(poiLayer, on);
					status = true;
				}
			}
		}
		else if(layer instanceof MapLayer)
		{
			TileLayer2 mapLayer = findLayer((MapLayer)layer);

			if(mapLayer != null)
			{
				setLayerVisible(mapLayer, on);
				status = true;
			}
		}

		return status;
	}

	public boolean setPoiBounds(POILayer layer, Rectangle bounds, boolean animate)
	{
		return poiLayerManager.isLayerInRectangle(layer, bounds, animate);
	}

	public boolean setPinHighlight(Pin point, boolean center)
	{
		return poiLayerManager.updatePin(point, center);
	}

	/**
	 * Posts only while a view exists, and returns false either way.
	 */
	@Override
	public boolean postDelayed(Runnable runnable, long delay)
	{
		if(mapView != null)
		{
			mapView.postDelayed(runnable, delay);
		}

		return false;
	}

	/**
	 * type 1 is a key event: a repeat count of exactly 5 goes to onPressEvent, any other count to
	 * onDownEvent. type 2 is motion, 4 navigation, 5 select. The tile queue is advanced after
	 * every event, whether handled or not.
	 */
	@Override
	public boolean handleEvent(InputEvent event)
	{
		boolean status = false;

		switch(event.getType())
		{
			case 1:
				if(((KeyEventWrapper)event).getRepeatCount() == 5)
				{
					status = onPressEvent((KeyEventWrapper)event);
				}
				else
				{
					status = onDownEvent((KeyEventWrapper)event);
				}
				break;

			case 2:
				status = onKeyEvent((MotionEventWrapper)event);
				break;

			case 5:
				status = onSelectEvent((TouchEvent)event);
				break;

			case 4:
				status = onAltEvent((KeyNavigationEvent)event);
				break;

			default:
				break;
		}

		tileListener2.scheduleNext();
		return status;
	}

	/**
	 * touchLayer gets the event first, then the other visible layers top down. A move handled by
	 * another layer while the pin manager holds the gesture hands the gesture to that layer.
	 */
	@Override
	public boolean onKeyEvent(MotionEventWrapper event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		if(touchLayer != null && touchLayer.isVisibleToUser())
		{
			status = touchLayer.onKeyEvent(event);
		}

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer != touchLayer && layer.isVisibleToUser())
			{
				status = layer.onKeyEvent(event);

				if(status && (event.getEvent().getAction() == MotionEvent.ACTION_MOVE) && touchLayer == poiLayerManager)
				{
					touchLayer = layer;
				}
			}
		}

		// Masking with 0xFF drops the pointer index bits, so an ACTION_UP from any pointer
		// matches; the interactive layer's answer then replaces status.
		int action = event.getEvent().getAction();

		// the gesture ended: release the touch layer and let the interactive layer handle tilted maps
		if((action & 0xFF) == MotionEvent.ACTION_UP)
		{
			touchLayer = null;
			TouchInteractionLayer interactiveLayer = getInteractiveLayer();

			if(interactiveLayer != null && isPinchActive())
			{
				status = interactiveLayer.onKeyEvent(event);
			}
		}

		return status;
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onSelectEvent(TouchEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onSelectEvent(event);
			}
		}

		return status;
	}

	/**
	 * touchLayer first, then the other visible layers top down.
	 */
	@Override
	public boolean onHoverEvent(GestureEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;
		MapLayer3 layer;

		if(touchLayer != null && touchLayer.isVisibleToUser())
		{
			status = touchLayer.onHoverEvent(event);
		}

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			layer = (MapLayer3)layers.elementAt(i);

			if(layer != touchLayer && layer.isVisibleToUser())
			{
				status = layer.onHoverEvent(event);
			}
		}

		return status;
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onPressEvent(KeyEventWrapper event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onPressEvent(event);
			}
		}

		return status;
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onAltEvent(KeyNavigationEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onAltEvent(event);
			}
		}

		return status;
	}

	/**
	 * The projection derives this value from the current zoom and the tile size.
	 */
	public int getZoomIndex()
	{
		return projection.shiftByZoom(getCurrentZoom(), getTileSize());
	}

	/**
	 * Completes any running animation at once.
	 */
	public void refreshZoom()
	{
		gestureController.completeAnimationNow();
	}

	public POILayer getPoiLayer()
	{
		return poiLayerManager.getMainPoiLayer();
	}

	@Override
	public MapAnimator getGestureController()
	{
		return gestureController;
	}

	@Override
	public PinchState getScaleController()
	{
		return scaleController;
	}

	/**
	 * Commits a pinch. It records the lat/lon under the pinch focus and the focus's offset from
	 * the center, then changes the zoom by the rounded scale. It centers on that lat/lon and
	 * shifts by the offset, so the same place stays under the focus. Finally it draws the scaled
	 * frame and sends MSG_REDRAW.
	 */
	@Override
	public void refresh()
	{
		if(scaleController != null && projection != null)
		{
			int[] focus = new int[2];
			scaleController.getFocusPoint(focus);

			double[] center = new double[2];
			projection.screenToLatLon(focus[0], focus[1], center);
			int[] offset = new int[2];
			offset[0] = getCenterX() - focus[0];
			offset[1] = getCenterY() - focus[1];

			float scale = scaleController.getScale();
			int delta = MapMath.roundToInt(scale);

			// The zoom is changed before the focus point is mapped back, because screenToLatLon
			// depends on the new zoom state.
			super.setZoom(getCurrentZoom() + delta, false, true);

			if(delta != 0)
			{
				poiLayerManager.refreshLayers();
			}

			super.setCenter(center[0], center[1], false, false);
			projection.setMapState(this);
			int[] pos = new int[2];
			pos[0] = getCenterX() + offset[0];
			pos[1] = getCenterY() + offset[1];
			projection.screenToLatLon(pos[0], pos[1], center);
			setCenter(center[0], center[1], false, true);
			projection.setMapState(this);

			float delta_scale = MapMath.scaleForZoom(delta);
			primaryRenderer.drawScaled(delta_scale, focus);

			dispatchStateMessage();
			onMapReady(false, true);
		}
	}

	/**
	 * Example: with force256, a current zoom of 8 is ready and 7 isn't; otherwise the level is
	 * scaled down first.
	 */
	@Override
	public boolean isReady()
	{
		return toMapZoom(getCurrentZoom()) >= 8;
	}

	@Override
	public View getView()
	{
		return mapView;
	}

	public Bitmap getTileBitmap()
	{
		return primaryRenderer.getBitmap();
	}

	public Bitmap getOffScreenTile()
	{
		return tilePlaceholder;
	}

	public ItemRegistry getLayerSet()
	{
		return layerSet;
	}

	/**
	 * Each map type switch enables the base layer and forces a refresh.
	 */
	public void showSatelliteMap()
	{
		setMapType(getMapLayer2(), 2, false);
		refreshMap(true);
	}

	public void showBaseMap()
	{
		setMapType(getMapLayer2(), 1, false);
		refreshMap(true);
	}

	public TouchInteractionLayer getInteractiveLayer()
	{
		return (TouchInteractionLayer)layerSet.getByKey("INTERACTIVE_LAYER_NAME");
	}

	public void showHybridMap()
	{
		setMapType(getMapLayer2(), 4, false);
		refreshMap(true);
	}

	public boolean isTrafficEnabled()
	{
		return isLayerEnabled("NBI_TRAFFIC_LAYER");
	}

	public boolean isTrafficIncidentsEnabled()
	{
		return poiLayerManager.isTrafficSelected();
	}

	public boolean isRouteEnabled()
	{
		return isLayerEnabled("NBI_ROUTE_LAYER");
	}

	public Coordinates getPinCenter()
	{
		return poiLayerManager.getCurrentCoordinates();
	}

	public void clearPois()
	{
		poiLayerManager.clearPinLayer();
	}

	public void clearPins()
	{
		poiLayerManager.clearSelection();
	}

	public Pin getSelectedPin()
	{
		return poiLayerManager.getSelectedPin();
	}

	public int getSelectedPinIndex()
	{
		return poiLayerManager.getSelectedPinIndex();
	}

	public PinLayerController getPoiManager()
	{
		return poiLayerManager;
	}

	/**
	 * Maps an internal zoom to a map zoom with scaleDown; under force256 the level is returned
	 * unchanged.
	 */
	public int toMapZoom(int baseLevel)
	{
		return !force256 ? MapSettings4.getInstance().scaleDown(baseLevel) : baseLevel;
	}

	public int getPinCountInLayer(POILayer layer)
	{
		return poiLayerManager.getPinCountInLayer(layer);
	}

	public int getPinTypeInLayer(POILayer layer, int index)
	{
		return poiLayerManager.getPinTypeInLayer(layer, index);
	}

	/**
	 * Returns null when no buffer exists. Bitmap.createBitmap throws IllegalArgumentException when
	 * the region reaches past the buffer.
	 */
	public Bitmap getBitmapRegion(int x, int y, int width, int height)
	{
		Bitmap bitmap = null;
		primaryRenderer.renderBitmap(true);
		Bitmap original = primaryRenderer.getBuffer();

		if(original != null)
		{
			bitmap = Bitmap.createBitmap(original, x, y, width, height);
		}

		return bitmap;
	}

	/**
	 * While pinching, only drawTiles runs. Otherwise the draw lifecycle advances and the map is
	 * drawn. During an animation the buffer is drawn scaled about the animation target. When the
	 * viewport isn't owned yet, it is rebuilt and claimed instead. Once owned, the bitmap is
	 * copied over the screen rect with placeholders on uncovered edges. Non-tile layers, pins and
	 * the tile source's own layer always paint last.
	 */
	public void onDraw(Canvas canvas)
	{
		DebugLog2.log("onDraw", this);

		if(isPinchActive())
		{
			drawTiles(canvas);
		}
		else
		{
			if(state == STATE_EMPTY)
			{
				state = STATE_DRAWN;
			}
			else
			{
				if(state == STATE_DRAWN)
				{
					setStateReady();
				}
			}

			Bitmap previewBitmap = null;

			if(gestureController.isAnimating())
			{
				previewBitmap = primaryRenderer.getBuffer();

				if(previewBitmap != null)
				{
					canvas.save();
					float scale = gestureController.getCurrentScale();
					canvas.scale(scale, scale, gestureController.getTargetX(), gestureController.getTargetY());
					canvas.drawBitmap(previewBitmap, 0, 0, null);
					canvas.restore();
				}
			}

			if(previewBitmap == null)
			{   
				// First draw after the viewport changed hands: the frame isn't copied this time.
				// The viewport is rebuilt and claimed, so later draws copy it.
				if(!primaryRenderer.isOwner())
				{
					onResume();
					onMapReady(false, true);
					primaryRenderer.claim();
				}
				else
				{
					if(!tileReceived)
					{
						onResume();
					}

					Bitmap bitmap = primaryRenderer.getBitmap();

					if(primaryRenderer.hasEdges())
					{
						drawPlaceholders(canvas);
					}

					canvas.drawBitmap(bitmap, primaryRenderer.getTileRect(), primaryRenderer.getScreenRect(), null);
				}
			}

			drawLayers(canvas, getViewport(), false, false);
			drawPoiLayers(canvas, getViewport(), false);
			getTileSource().drawLayer(canvas);
		}
	}

	/**
	 * The tile source learns the new size before the forced refresh.
	 */
	@Override
	public void setBounds(Rectangle bounds)
	{
		DebugLog2.logString("setSize", bounds.toString());
		super.setBounds(bounds);

		getTileSource().onMapResize(bounds.getWidth(), bounds.getHeight());
		refreshMap(true);
	}

	/**
	 * Only sources of type "base_map", compared without case, are considered. One is applied and
	 * stored only when none is stored or the settings judge it a different map.
	 */
	@Override
	public void onZoomRangeChanged(MapSource source)
	{
		DebugLog2.log(CLASS_TAG, source);

		if(source.getType().equalsIgnoreCase("base_map"))
		{
			MapSource lastSource = getStoredState();
			boolean update = (lastSource == null || !MapSettings4.getInstance().isSameMap(source, lastSource));

			if(update)
			{
				applyMapState(source, true);
			}
		}
	}

	public void removeLayer(MapLayer3 layer)
	{
		layerSet.remove(layer);
	}

	/**
	 * Toggles the traffic layer, informs the tile source and sends MSG_REDRAW.
	 */
	public void setTrafficVisible(boolean on, boolean fly_to)
	{
		showLayer("NBI_TRAFFIC_LAYER", on);
		getTileSource().setTrafficVisible(on, fly_to);
		dispatchStateMessage();
	}

	public boolean setPinImage(int layerId, PinImage image)
	{
		return poiLayerManager.setPinImage(layerId, image);
	}

	/**
	 * The topmost visible layer that takes the down event becomes touchLayer.
	 */
	@Override
	public boolean onDown(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onDown(event);

				if(status)
				{
					touchLayer = layer;
				}
			}
		}

		return status;
	}

	/**
	 * touchLayer first, then every visible layer top down. touchLayer isn't cleared here.
	 */
	@Override
	public boolean onFling(MotionEvent first, MotionEvent second, float velX, float velY)
	{
		boolean status = false;
		MapLayer3 layer;

		if(touchLayer != null && touchLayer.isVisibleToUser())
		{
			status = touchLayer.onFling(first, second, velX, velY);
		}

		Vector layers = layerSet.getDescending();

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onFling(first, second, velX, velY);
			}
		}

		return status;
	}

	/**
	 * Returns false for the manager's custom POI layer, for unknown layer types and for layers
	 * that can't be found.
	 */
	public boolean isCustomLayerEnabled(CustomLayer layer)
	{
		boolean status = false;
		MapLayer3 customLayer;

		if(layer instanceof POILayer)
		{
			if(layer == poiLayerManager.getCustomPoiLayer())
			{
				return status;
			}

			customLayer = poiLayerManager.findPinLayer((POILayer)layer);
		}
		else
		{
			if(!(layer instanceof MapLayer))
			{
				return status;
			}

			customLayer = findLayer((MapLayer)layer);
		}

		if(customLayer != null)
		{
			status = customLayer.isEnabled();
		}

		return status;
	}

	/**
	 * Succeeds only for a layer that is still registered under its name. It is released, dropped
	 * from both registries and the viewport's listeners, and the listeners are told. An active
	 * layer triggers a new focus pick before the map is rebuilt.
	 */
	boolean removeMapLayer(MapLayer layer)
	{
		boolean status = false;
		TileLayer2 tileLayer = findLayer(layer);

		if(tileLayer != null && layerSet.getByKey(tileLayer.getLayerName()) != null)
		{
			tileLayer.release();
			layerSet.remove(tileLayer);
			renderLayerSet.remove(tileLayer);

			if(tileLayer.isActive())
			{
				refreshFocusLayer();
			}

			getPrimaryRenderer().removeListener(tileLayer);
			notifyLayerChanged(tileLayer);
			onMapReady(false, false);
			status = true;
		}

		return status;
	}

	@Override
	public boolean onDownEvent(KeyEventWrapper event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onDownEvent(event);
			}
		}

		return status;
	}

	/**
	 * Inverse direction of toMapZoom: scaleUp unless force256.
	 */
	public int toZoomLevel(int level)
	{
		return !force256 ? MapSettings4.getInstance().scaleUp(level) : level;
	}

	/**
	 * Linear search matching the MapLayer handle by identity.
	 */
	public TileLayer2 findLayer(MapLayer layer)
	{
		if(layer != null)
		{
			Vector layers = layerSet.getAscending();

			for(int i = 0; i < layers.size(); i++)
			{
				MapLayer3 baseLayer = (MapLayer3)layers.elementAt(i);

				if(baseLayer instanceof TileLayer2 && ((TileLayer2)baseLayer).getMapLayer() == layer)
				{
					return (TileLayer2)baseLayer;
				}
			}
		}

		return null;
	}

	public void addRenderLayer(MapLayer3 layer)
	{
		renderLayerSet.add(layer);
	}

	/**
	 * With uncovered edges a forced update runs; otherwise the map is rebuilt through onMapReady.
	 */
	public void setPoiLayerVisible(boolean on, boolean fly_to)
	{
		poiLayerManager.setPinLayerEnabled(on);
		getTileSource().setLabelsVisible(on, fly_to);

		if(primaryRenderer.hasEdges())
		{
			internalUpdate(true, false, false);
		}
		else
		{
			onMapReady(false, false);
		}
	}

	/**
	 * touchLayer first, then every visible layer top down.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event)
	{
		boolean status = false;
		MapLayer3 layer;

		if(touchLayer != null && touchLayer.isVisibleToUser())
		{
			status = touchLayer.onSingleTapUp(event);
		}

		Vector layers = layerSet.getDescending();

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onSingleTapUp(event);
			}
		}

		return status;
	}

	/**
	 * Keys other than the four listed characters return false without reaching any layer.
	 */
	public boolean onUnicodeKey(KeyEventWrapper event)
	{
		boolean status = false;

		switch(event.getKeyEvent().getUnicodeChar())
		{
			case UNICODE_P:
			case UNICODE_Q:
			case UNICODE_1:
			case UNICODE_3:
				status = onPressEvent(event);
				break;

			default:
				break;
		}

		return status;
	}

	@Override
	public MapLayer3 findLayer(String id)
	{
		return layerSet.getByKey(id);
	}

	public void setLocationMode(int mode)
	{
		poiLayerManager.setLocationMode(mode);
	}

	public void removeRenderLayer(MapLayer3 layer)
	{
		renderLayerSet.remove(layer);
	}

	/**
	 * Periodic updates cover all layers, not only tile layers.
	 */
	@Override
	protected void doUpdate(boolean periodic)
	{
		updateLayers(periodic, false);
	}

	/**
	 * Goes to the topmost visible layer that takes it, and always ends the gesture by clearing
	 * touchLayer.
	 */
	@Override
	public boolean onTouchCancel(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onTouchCancel(event);
			}
		}

		touchLayer = null;
		return status;
	}

	public Pin getPinById(int id)
	{
		return poiLayerManager.getPin(id);
	}

	/**
	 * Listeners are called in the order they were added.
	 */
	public void notifyLayerChanged(MapLayer3 layer)
	{
		if(listeners != null)
		{
			for(int i = 0; i < listeners.size(); i++)
			{
				LayerListener listener = (LayerListener)listeners.elementAt(i);
				listener.onLayerUpdate(layer);
			}
		}
	}

	/**
	 * The argument becomes internalUpdate's force_refresh. fly_to there is always true, and it
	 * reaches only the primary viewport's applyScrollState.
	 */
	public void refreshMap(boolean fly_to)
	{
		internalUpdate(fly_to, false, true);
	}

	/**
	 * Read and cleared by the next internalUpdate.
	 */
	public void setLayersDirty(boolean dirty)
	{
		layersDirty = dirty;
	}

	/** A tilted map keeps the scaled frame at the end of a zoom instead of a full redraw. */
	public boolean isAnimationSuppressed()
	{
		return isPinchActive();
	}

	/**
	 * Read and cleared by the next internalUpdate.
	 */
	public void setAnimating(boolean on)
	{
		animating = on;
	}

	/**
	 * A failed tile request leaves its placeholders; the view is redrawn so they show, and the
	 * stall watchdog may ask again.
	 */
	void onTileRequestError(NBException error, ImageDownloader request)
	{
		DebugLog2.log("TileMapControl.onTileRequestError", String.valueOf(error));
		if(running && mapView != null)
		{
			mapView.postInvalidate();
		}
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onFlingEvent(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 baseLayer = (MapLayer3)layers.elementAt(i);

			if(baseLayer.isVisibleToUser())
			{
				status = baseLayer.onFlingEvent(event);
			}
		}

		return status;
	}

	/**
	 * Passes the flag to the primary viewport's renderBitmap.
	 */
	public void setRenderEnabled(boolean enabled)
	{
		primaryRenderer.renderBitmap(enabled);
	}

	public void selectPinInLayers(int id)
	{
		poiLayerManager.selectPinInLayers(id);
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onDoubleTap(event);
			}
		}

		return status;
	}

	/**
	 * Goes to the topmost visible layer that takes it.
	 */
	@Override
	public boolean onGenericMotion(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size(); i++)
		{
			if(status)
			{
				break;
			}

			MapLayer3 layer = (MapLayer3)layers.elementAt(i);

			if(layer.isVisibleToUser())
			{
				status = layer.onGenericMotion(event);
			}
		}

		return status;
	}

	/** A long press goes to the topmost visible layer that takes it. */
	@Override
	public boolean onTouchDown(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size() && !status; i++)
		{
			MapLayer3 layer = (MapLayer3)layers.elementAt(i);
			status = layer.isVisibleToUser() && layer.onTouchDown(event);
		}

		return status;
	}

	/** A press held in place goes to the topmost visible layer that takes it. */
	@Override
	public boolean onScrollEvent(MotionEvent event)
	{
		Vector layers = layerSet.getDescending();
		boolean status = false;

		for(int i = 0; i < layers.size() && !status; i++)
		{
			MapLayer3 layer = (MapLayer3)layers.elementAt(i);
			status = layer.isVisibleToUser() && layer.onScrollEvent(event);
		}

		return status;
	}

	/**
	 * Delegates to the manager's createCustomLayer with the given id.
	 */
	public POILayer getPoiLayerById(int x)
	{
		return poiLayerManager.createCustomLayer(x);
	}

	/**
	 * Ends animations, resyncs the projection and applies any center that was held while the
	 * animation ran, telling the tile source. A render change then follows.
	 */
	@Override
	public void onSizeChanged(boolean animate)
	{
		projection.setMapState(this);
		gestureController.cancelAnimations(false);

		// apply a center that was requested while the animation was running
		if(pendingCenter != null)
		{
			double lat = pendingCenter.getLatitude();
			double lon = pendingCenter.getLongitude();
			super.setCenter(lat, lon, false, false);
			projection.setCenter(lat, lon);
			refreshMap(false);
			getTileSource().setViewport(lat, lon, getCurrentZoom(), true, false);
			pendingCenter = null;
		}

		onRenderChanged(animate);
	}

	@Override
	public TileCache2 getTileCache()
	{
		return primaryRenderer.getTileSource();
	}

	/**
	 * Reports the current viewport, then posts invalidateTask to run later on the view's thread.
	 */
	@Override
	public void onRenderChanged(boolean draft_quality)
	{
		getTileSource().setViewport(projection.getCenterLat(), projection.getCenterLon(), getCurrentZoom(), false,
			true);
		mapView.post(invalidateTask);
	}

	/**
	 * Created on first use. release drops it, so a call after release builds a new one.
	 */
	@Override
	public ImageDownloader getTileFetcher()
	{
		if(tileFetcher == null)
		{
			tileFetcher = new MapTileHandlerDecorator(this, createTileListener(), getLtkContext());
		}

		return tileFetcher;
	}

	public void setPoiVisible(boolean on)
	{
		poiLayerManager.setPinLayerEnabled(on);
	}

	public boolean showLocation(boolean show)
	{
		return poiLayerManager.showLocation(show);
	}

	/**
	 * Created once and shared by every decode.
	 */
	@Override
	protected BitmapFactory.Options getBitmapOptions()
	{
		if(decodeOptions == null)
		{
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		return decodeOptions;
	}

	/**
	 * Chosen once from the screen density. DENSITY_DEFAULT is 160, so the threshold is 240 dpi: a
	 * 240 dpi screen gets ARGB_8888 and a 160 dpi screen gets RGB_565.
	 */
	@Override
	protected Bitmap.Config getBitmapConfig()
	{
		if(bitmapConfig == null)
		{
			bitmapConfig = getDensityDpi() >= DisplayMetrics.DENSITY_DEFAULT * 1.5 ? Bitmap.Config.ARGB_8888 :
				Bitmap.Config.RGB_565;
		}

		return bitmapConfig;
	}

	/**
	 * Pauses all layers, not only tile layers, and cancels the fetcher's request.
	 */
	@Override
	protected void onPause()
	{
		cancelPending(false);
	}

	/**
	 * Every layer, the animator, the fetcher and both viewports are asked to shed memory.
	 */
	@Override
	public void onLowMemory()
	{
		DebugLog2.logString(CLASS_TAG, "onLowMemory");
		Vector layers = layerSet.getAscending();

		for(int i = 0; i < layers.size(); i++)
		{
			MapLayer3 baseLayer = (MapLayer3)layers.elementAt(i);
			baseLayer.onLowMemory();
		}

		gestureController.onNothing();
		tileFetcher.releaseMemory();

		primaryRenderer.onIdle();
		secondaryRenderer.onIdle();
	}

	/** The zoom delta of a pinch scale: log2, so 2.0 gives 1 and 0.5 gives -1. */
	public static double convertScale(float scale)
	{
		return Math.log(scale) / Math.log(2);
	}

	/** True once released; tile layers then stay idle in draw(). */
	public boolean isSuspended()
	{
		return !running;
	}

	public boolean isForce256()
	{
		return force256;
	}

	/**
	 * Returns the minimum zoom, scaled down unless force256.
	 */
	public int getZoomLevel()
	{
		int level = getMinZoom();
		return !force256 ? MapSettings4.getInstance().scaleDown(level) : level;
	}

	/**
	 * Returns the maximum zoom, scaled down unless force256.
	 */
	public int getMaxZoomLevel()
	{
		int level = getMaxZoom();
		return !force256 ? MapSettings4.getInstance().scaleDown(level) : level;
	}

	public TileLayer2 getFocusLayer()
	{
		return activeLayer;
	}

	/**
	 * The secondary viewport's tile source.
	 */
	public TileCache2 getSecondaryProjection()
	{
		return secondaryRenderer.getTileSource();
	}

	public MapViewport getSecondaryRenderer()
	{
		return secondaryRenderer;
	}

	/**
	 * The primary viewport's bounds.
	 */
	public Rectangle getViewRectangle()
	{
		return primaryRenderer.getBounds();
	}
}
