/*
 * Keeps a stack of map pin layers: the constructor loads pin and bubble images, creates the
 * traffic, location and default pin layers, and registers each with the parent map for rendering.
 * Input events go to visible layers from the top down until one reports them handled. Pin lookups
 * and updates walk the layers bottom-up, stop at the first layer that succeeds, and mostly skip
 * the traffic and location layers. The multiTouch flag is set by handleEvent and onHoverEvent and
 * cleared on the next ACTION_DOWN in handleEvent; while it is set, onTouchDown and onTouchCancel
 * do nothing. A POILayer handle stands for one pin layer, and the customPoiLayer handle makes
 * several methods act on all layers at once.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.location.Location;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

import java.util.Vector;

public class PinLayerController extends LayerGroup {
	/**
	 * Per-instance counters for building custom layer ids: POI layers start at 10000, pin layers
	 * at 13000 and tile layers at 5100, and each counter is post-incremented on every use.
	 */
	private int poiLayerCounter = 0;
	private int pinLayerCounter = 0;
	private int tileLayerCounter = 0;

	private static final int BUBBLE_IMAGE_COUNT = 0x5;
	/**
	 * Slot i of pinImages holds the bitmap for entry i. setPinImage maps pin types 1 to 7 onto
	 * slots 0 to 6, and getPinImage takes a raw slot from 0 to 11.
	 */
	private String[] pinImageFiles = { "start_flag.png",
			"destination_flag.png", "pin_red.png", "pin_blue.png",
			"pin_green.png", "pin_premium.png", "pin_yellow.png",
			"pin_drag.png", "traffic_minor.png", "traffic_major.png",
			"traffic_severe.png", "empty_pin.png", };
	/**
	 * Loaded into the static bubbleImages array in this order, where getBubbleImage reads slots 0
	 * to 4.
	 */
	private String[] bubbleImageFiles = { "bubble_left.png",
			"bubble_strip.png", "bubble_right.png", "bubble_point.png",
			"map_bubble_arrow.png" };
	/**
	 * Set once a gesture has more than one pointer, or when a hover event arrives, and kept until
	 * handleEvent sees the next ACTION_DOWN. While it is true, onTouchDown and onTouchCancel
	 * return false without dispatching anything.
	 */
	private boolean multiTouch = false;
	/**
	 * Holds the last compassMode passed to updateLocation, which isHeadingArrowEnabled reports.
	 */
	private boolean compassMode = false;
	private PinImage[] pinImages;
	/**
	 * Static, so it is shared by every instance, and each constructor replaces it with freshly
	 * loaded images.
	 */
	private static PinImage[] bubbleImages;
	private PinLayer trafficIncidentLayer;
	private CompassPinOverlay locationLayer;
	private PinLayer pinLayer;
	/**
	 * Handle for the default pin layer, and what getMainPoiLayer returns. findPinLayer resolves a
	 * handle by comparing identity with each layer's getPoiLayer.
	 */
	private POILayer poiLayer;
	/**
	 * No layer is given this handle here. Passing it to getPinIndexInLayer, getPinTypeInLayer,
	 * getPinCountInLayer, isLayerInRectangle or clearLayer makes them act across all layers, while
	 * addPinToLayer returns -1 for it.
	 */
	private POILayer customPoiLayer;

	public static final int LAYER_KIND_0 = 0;
	public static final int LAYER_KIND_1 = 1;
	public static final int LAYER_KIND_2 = 2;
	public static final int LAYER_KIND_3 = 3;
	public static final int LAYER_KIND_4 = 4;

	protected PinLayerController(LTKContext ltkContext, String name,
			TileLayer2 mapControl, LayerContext layerContext) {
		super(ltkContext, name, mapControl, layerContext);
		ResourceCache resourceCache = getResourceLoader();
		// 12 slots, one per entry of pinImageFiles.
		this.pinImages = new PinImage[12];
		for (int i = 0; i < 12; i++) {
			Bitmap bitmap = resourceCache.getBitmap(this.pinImageFiles[i]);
			this.pinImages[i] = new PinImage();
			this.pinImages[i].setImage(bitmap);
			// flags point with their pole, all other pins with their center
			if (!this.pinImageFiles[i].equals("start_flag.png")
					&& !this.pinImageFiles[i].equals("destination_flag.png")) {
				// Centred tip: a 32-pixel-wide bitmap gets tipX 16.
				this.pinImages[i].setTipX(bitmap.getWidth() / 2);
			} else {
				// The two flags use a fixed tipX of 4 pixels instead of the centre.
				this.pinImages[i].setTipX(4);
			}
			// traffic icons are anchored at two thirds of their height
			if (!this.pinImageFiles[i].equals("traffic_minor.png")
					&& !this.pinImageFiles[i].equals("traffic_major.png")
					&& !this.pinImageFiles[i].equals("traffic_severe.png")) {
				// Anchored at the bottom edge, so a bitmap 40 pixels high gets tipY 40.
				this.pinImages[i].setTipY(bitmap.getHeight());
			} else {
				// Integer arithmetic: a height of 30 gives tipY 20, and a height of 31 gives 62 /
				// 3 = 20.
				this.pinImages[i].setTipY(bitmap.getHeight() * 2 / 3);
			}
		}
		bubbleImages = new PinImage[5];
		for (int i = 0; i < 5; i++) {
			Bitmap bitmap = resourceCache.getBitmap(this.bubbleImageFiles[i]);
			bubbleImages[i] = new PinImage();
			bubbleImages[i].setImage(bitmap);
			// Bubble images are anchored at their top-left corner.
			bubbleImages[i].setTipX(0);
			bubbleImages[i].setTipY(0);
		}
		// The three built-in layers are added here in the order traffic, location, pins. Each is
		// both stored in the registry and registered with the parent for rendering.
		this.layers = new ItemRegistry();

		TrafficIncidentLayer trafficLayer = RequestFactory3
				.createOverlayRequest(ltkContext,
						"NBI_TRAFFIC_INCIDENT_LAYER", this, layerContext);
		this.layers.add(trafficLayer);
		((TileMapControl) getParent()).addRenderLayer(trafficLayer);
		this.trafficIncidentLayer = trafficLayer;

		CompassPinOverlay compassOverlay = RequestFactory3.createLandmarkRequest(
				ltkContext, "LOCATION_LAYER_NAME", this, layerContext);
		this.layers.add(compassOverlay);
		((TileMapControl) getParent()).addRenderLayer(compassOverlay);
		this.locationLayer = compassOverlay;

		PinLayer defaultPinLayer = RequestFactory3.createAerialRequest(ltkContext,
				"NBI_PIN_LAYER", this, layerContext);
		this.layers.add(defaultPinLayer);
		((TileMapControl) getParent()).addRenderLayer(defaultPinLayer);
		this.pinLayer = defaultPinLayer;

		// Attaching poiLayer to the default pin layer lets findPinLayer(getMainPoiLayer()) find
		// that layer.
		this.poiLayer = new POILayer();
		this.pinLayer.setPoiLayer(this.poiLayer);
		this.customPoiLayer = new POILayer();
	}

	// Returns the visible layer after the given one, wrapping to the first visible layer.
	private MapLayer2 nextLayer(MapLayer2 current) {
		Vector layerList = this.layers.getAscending();
		boolean passedCurrent = false;
		MapLayer2 firstVisible = null;
		MapLayer2 next = null;
		for (int i = 0; i < layerList.size(); i++) {
			// If current is not visible or not in the registry, passedCurrent never becomes true
			// and the first visible layer is returned. If no layer is visible, the result is null.
			// Example: with visible A, B and C, current C has no later visible layer, so A is
			// returned.
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser()) {
				if (firstVisible == null)
					firstVisible = (MapLayer2) layer;
				if (passedCurrent) {
					next = (MapLayer2) layer;
					break;
				}
				// This check comes after the passedCurrent test, so the loop returns the layer
				// following current and never current itself, unless current is the only visible
				// layer and wraps to itself.
				if (layer == current)
					passedCurrent = true;
			}
		}
		return next != null ? next : firstVisible;
	}

	public static PinImage getBubbleImage(int index) {
		PinImage image = null;
		if ((index >= 0) && (index < 5))
			image = bubbleImages[index];
		return image;
	}

	/**
	 * Always returns true. The location layer gets the new position first. With zoomToAccuracy,
	 * the map moves only when accuracy is non-negative. Otherwise it recentres when center is
	 * true, and when center is false and the position changed it calls setChildrenVisible(false).
	 */
	private boolean moveTo(Coordinates coordinates, int accuracy,
			boolean center, boolean zoomToAccuracy, boolean animate,
			boolean notifyChange) {
		// Read before setLocation, so the comparison at the end is made against the centre from
		// before this call.
		Coordinates previousCoordinates = getCurrentCoordinates();
		this.locationLayer.setLocation(coordinates, accuracy);
		MapTransform transform = getProjection();
		// One-element arrays act as out parameters for fitBounds: fittedZoom receives the zoom
		// that fits the accuracy bounds.
		int[] fittedZoom = new int[1];
		int currentZoom = getCurrentZoom();
		if (zoomToAccuracy) {
			if (accuracy >= 0) {
				Coordinates[] accuracyBounds = this.locationLayer
						.getAccuracyBounds(accuracy);
				double[] latitudes = new double[1];
				double[] longitudes = new double[1];
				latitudes[0] = coordinates.getLatitude();
				longitudes[0] = coordinates.getLongitude();
				transform.fitBounds(0, 0, accuracyBounds[0].getLatitude(),
						accuracyBounds[0].getLongitude(),
						accuracyBounds[1].getLatitude(),
						accuracyBounds[1].getLongitude(), 0.0F, latitudes,
						longitudes, fittedZoom);
				// If the map is already at or beyond the limit and the fitted zoom is no lower,
				// only the centre moves. Otherwise the fitted zoom is capped at the limit. Example
				// with a limit of 15: current 16 and fitted 17 recentres at zoom 16, while current
				// 12 and fitted 18 centres at zoom 15.
				int zoomLimit = ((TileMapControl) getParent()).toZoomLevel(15);
				if ((currentZoom >= zoomLimit) && (fittedZoom[0] >= currentZoom))
					((TileMapControl) getParent()).setCenterInternal(
							coordinates.getLatitude(),
							coordinates.getLongitude(), animate, notifyChange,
							false);
				else {
					if (fittedZoom[0] > zoomLimit)
						fittedZoom[0] = zoomLimit;
					((TileMapControl) getParent()).setCenterAndZoom(
							coordinates.getLatitude(),
							coordinates.getLongitude(), fittedZoom[0], animate,
							notifyChange);
				}
			}
		} else if (center)
			setCenter(coordinates.getLatitude(), coordinates.getLongitude(),
					animate, notifyChange);
		else if (!coordinates.equal(previousCoordinates))
			setChildrenVisible(false);

		return true;
	}

	/**
	 * Returns the first layer, bottom-up and excluding traffic, that returns a pin for the id,
	 * whether or not it is visible. Returns null when no layer has the id.
	 */
	private MapLayer2 findLayerByPin(int pinId) {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (((MapLayer2) layer).getPinAt(pinId) != null))
				return (MapLayer2) layer;
		}
		return null;
	}

	/**
	 * Checks every layer, including traffic and location and hidden ones, and returns the first
	 * with an active pin.
	 */
	private MapLayer2 findSelectedLayer() {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (((MapLayer2) layer).getActivePin() != null)
				return (MapLayer2) layer;
		}
		return null;
	}

	public int dropPin(int x, int y) {
		// Adds a pin at the screen point on the default pin layer and returns the id that layer
		// gives it.
		return this.pinLayer.addPinAtLocation(x, y, true);
	}

	/**
	 * Gives the id of the pin after pinId. The customPoiLayer handle uses the ordering across all
	 * layers; any other handle asks its own layer, and an unknown handle gives -1.
	 */
	public int getPinIndexInLayer(POILayer poiLayer, int pinId) {
		int result;
		if (poiLayer == this.customPoiLayer)
			result = getNextPinIndex(pinId);
		else {
			PinLayer layer = findPinLayer(poiLayer);
			result = layer == null ? -1 : layer.getNextPinId(pinId);
		}
		return result;
	}

	public int addPinToLayer(POILayer poiLayer, Pin pin, boolean select,
			boolean center, boolean redraw) {
		// Stays -1 for the customPoiLayer handle and for handles no layer owns, so nothing is
		// added.
		int pinId = -1;
		if (poiLayer != this.customPoiLayer) {
			PinLayer layer = findPinLayer(poiLayer);
			if (layer != null) {
				pinId = layer.addPin(pin, select, center, true);
				// The pin is told its POI layer only after the layer has accepted it.
				pin.setPOILayer(poiLayer);
			}
		}
		return pinId;
	}

	/**
	 * Type 5 makes a custom pin layer and type 4 a custom POI layer. Any other type returns null
	 * and leaves both counters unchanged. Example: the first type 5 call uses id 13000 and the
	 * name NBI_CUSTOM_PIN_LAYER13000, and the next uses 13001. The returned POILayer is the
	 * caller's handle for this layer.
	 */
	public POILayer createCustomLayer(int type) {
		String layerName;
		int layerId;
		if (type == 5) {
			layerId = this.pinLayerCounter++ + 13000;
			layerName = "NBI_CUSTOM_PIN_LAYER" + layerId;
		} else {
			if (type != 4)
				return null;
			layerId = this.poiLayerCounter++ + 10000;
			layerName = "NBI_CUSTOM_POI_LAYER" + layerId;
		}
		PinLayer customLayer = RequestFactory3.createAerialRequestWithLevel(
				getLtkContext(), layerName, this,
				(LayerContext) getLayerContext(), layerId);
		this.layers.add(customLayer);
		((TileMapControl) getParent()).addRenderLayer(customLayer);
		POILayer layer = new POILayer();
		customLayer.setPoiLayer(layer);
		return layer;
	}

	public POILayer addPoiTileLayer(String source, BoundingBox bounds,
			int baseLevel, int baseCode, int layerType, int refreshSeconds,
			MapView.POIExtractionCallbackListener poiListener,
			MapView.UserParameterCallbackListener userParameterListener,
			Object userObject) {
		// layerType must be 4 or 5. For other values createCustomLayer returns null and
		// findPinLayer finds no layer to configure.
		POILayer layer = createCustomLayer(layerType);
		PinLayer customLayer = this.findPinLayer(layer);
		// A baseLevel of -1 means the configured minimum zoom, and a baseCode of -2 means the
		// configured maximum zoom.
		if (baseLevel == -1) {
			baseLevel = MapSettings4.getInstance().getMinZoom();
		}
		if (baseCode == -2)
			baseCode = MapSettings4.getInstance().getMaxZoom();
		customLayer.setPinFilter(new MapSource("auto_pin", source, "", "", "",
				true, baseLevel, baseCode, 0, "", "", 256));
		customLayer.setBounds(bounds);
		customLayer.setUserObject(userObject);
		customLayer.setPoiListener(poiListener);
		customLayer.setUserParameterListener(userParameterListener);
		// Example: the first tile layer of this instance gets id 5100 and the name
		// POI_TILE_LAYER5100.
		int tileLayerId = this.tileLayerCounter++ + 5100;
		String tileLayerName = "POI_TILE_LAYER" + tileLayerId;
		PoiTileLayer tileLayer = RequestFactory3.createAutoPinRequest(
				getLtkContext(), tileLayerName, (TileMapControl) getParent(),
				(LayerContext) getLayerContext(), tileLayerId);
		((TileMapControl) getParent()).addLayer(tileLayer);
		((TileMapControl) getParent()).addRenderLayer(tileLayer);
		// Links the two layers both ways: the tile layer feeds the POI handle, and the pin layer
		// keeps the tile layer as its pin listener, which removeLayer uses to remove it again. A
		// refreshSeconds of 5 becomes 15000 ms, and 60 becomes 60000 ms.
		tileLayer.setPoiLayer(layer);
		customLayer.setPinListener(tileLayer);
		// refresh at most every 15 seconds
		tileLayer.setRefreshInterval((refreshSeconds < 15 ? 15 : refreshSeconds) * 1000);
		this.setLayerVisible(customLayer, true);
		return layer;
	}

	public void addPin(Pin pin) {
		// Sets the default layer's overlay pin. No id is returned, unlike dropPin.
		this.pinLayer.setOverlayPin(pin);
	}

	public void setPinLayerEnabled(boolean enabled) {
		setLayerVisible(this.pinLayer, enabled);
	}

	/**
	 * The first visible pin layer, bottom to top, that holds the pin and centres and zooms on it
	 * wins. The traffic and location layers are never tried.
	 */
	public boolean zoomToPin(int id, int zoomLevel, boolean animate) {
		boolean handled = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)
					&& (layer.isVisibleToUser())
					&& ((PinLayer) layer).selectPinAndCenter(id, zoomLevel, animate)) {
				handled = true;
				break;
			}
		}
		return handled;
	}

	/**
	 * Stops at the first non-traffic layer that accepts the update. setPinImageForLayers and
	 * the two-argument selectPin follow the same rule.
	 */
	public boolean selectPin(int pinId, Pin pin, boolean select,
			boolean redraw) {
		boolean updated = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			// The location layer is not excluded here, so it is offered the update too.
			if ((layer != this.trafficIncidentLayer)
					&& (((MapLayer2) layer).updatePin(pinId, pin, select,
							redraw))) {
				updated = true;
				break;
			}
		}
		return updated;
	}

	public boolean setPinImageForLayers(int pinId, PinImage image) {
		boolean updated = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			// Unlike selectPin, this also skips the location layer.
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)
					&& (((PinLayer) layer).setPinImageById(pinId, image))) {
				updated = true;
				break;
			}
		}
		return updated;
	}

	/**
	 * Offers onPinClicked to each non-traffic layer bottom-up, whether visible or not, and stops
	 * at the first that accepts.
	 */
	public boolean selectPin(int pinId, boolean scroll) {
		boolean selected = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (((MapLayer2) layer).onPinClicked(pinId, scroll))) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Descending order gives the topmost visible layer the first chance. The loop ends at the
		// first layer that returns true, and hidden layers are never asked. The other event
		// overrides here follow the same pattern.
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onTouchEvent(event);
		}
		return handled;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end,
			float velocityX, float velocityY) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onFling(start, end, velocityX, velocityY);
		}
		return handled;
	}

	public boolean moveToLocation(Coordinates coordinates, int accuracy,
			boolean center, boolean zoomToAccuracy, boolean animate,
			boolean notifyChange) {
		// The compass sensor is turned off for explicit moves, whereas updateLocation sets it from
		// compassMode.
		this.locationLayer.setSensorEnabled(false);
		return moveTo(coordinates, accuracy, center, zoomToAccuracy, animate,
				notifyChange);
	}

	public boolean zoomToBounds(Coordinates min, Coordinates max,
			Rectangle rectangle, boolean animate, int zoomLimit,
			boolean adjustZoom) {
		return ((TileMapControl) getParent()).fitBounds(min, max, rectangle,
				animate, zoomLimit, adjustZoom);
	}

	/**
	 * Merges the pin bounds of every visible pin layer. If any layer reports pins, it fits the map
	 * without animation, with a zoom limit of 15 when rectangle is null and 19 otherwise, and
	 * returns true. It returns false and leaves the map alone when no layer has pins.
	 */
	public boolean zoomToRectangle(Rectangle rectangle) {
		boolean zoomed = false;
		// start with an inverted box so the first pin sets both corners
		Coordinates min = new Coordinates(180.0D, 180.0D);
		Coordinates max = new Coordinates(-180.0D, -180.0D);
		Vector layerList = this.layers.getAscending();
		boolean found = false;
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)
					&& (layer.isVisibleToUser())) {
				boolean noRectangle = rectangle == null;
				// The |= keeps calling computeBounds on later layers after one has already found
				// pins.
				found |= ((PinLayer) layer).computeBounds(min, max, noRectangle);
			}
		}
		if (found) {
			// Drawing on the default layer is suppressed before the map is fitted to the new
			// bounds.
			this.pinLayer.suppressDrawing();
			zoomToBounds(min, max, rectangle, false, rectangle == null ? 15 : 19,
					true);
			zoomed = true;
		}
		return zoomed;
	}

	public boolean updateLocation(Location location, boolean compassMode,
			boolean center, boolean zoomToAccuracy, boolean animate,
			boolean notifyChange) {
		// Stored before moving so isHeadingArrowEnabled reflects this call. A heading of -1.0 is
		// passed when the heading is not valid.
		this.compassMode = compassMode;
		this.locationLayer.setSensorEnabled(compassMode);
		// bit 8 marks a valid heading
		if ((location.getValid() & 8) != 0)
			this.locationLayer.setHeading(location.getHeading());
		else
			this.locationLayer.setHeading(-1.0D);
		return moveTo(new Coordinates(location.getLatitude(),
				location.getLongitude()), location.getAccuracy(), center,
				zoomToAccuracy, animate, notifyChange);
	}

	/**
	 * Returns false when the handle has no layer or the layer's name is no longer in the registry.
	 * Otherwise it clears the layer's pins, removes it from the registry and the renderer, removes
	 * any linked POI tile layer from the parent, and refreshes the layers.
	 */
	public boolean removeLayer(POILayer poiLayer) {
		PinLayer layer = findPinLayer(poiLayer);
		boolean removed;
		if (layer == null)
			removed = false;
		else if (this.layers.getByKey(layer.getLayerName()) == null)
			removed = false;
		else {
			layer.clearPins();
			this.layers.remove(layer);
			((TileMapControl) getParent()).removeRenderLayer(layer);
			PoiTileLayer tileLayer = layer.getPinListener();
			if (tileLayer != null) {
				((TileMapControl) getParent()).removeLayer(tileLayer);
				((TileMapControl) getParent()).removeRenderLayer(tileLayer);
			}
			updateLayers(false, false);
			removed = true;
		}
		return removed;
	}

	/**
	 * Zooms rather than testing: the customPoiLayer handle zooms to the pins of all visible
	 * layers, and other handles ask their own layer to zoom to its pins. An unknown handle gives
	 * false.
	 */
	public boolean isLayerInRectangle(POILayer poiLayer, Rectangle rectangle,
			boolean animate) {
		boolean result;
		if (poiLayer == this.customPoiLayer)
			result = zoomToRectangle(rectangle);
		else {
			PinLayer layer = findPinLayer(poiLayer);
			result = layer == null ? false : layer.zoomToPins(rectangle, animate);
		}
		return result;
	}

	/**
	 * Offers the pin to each non-traffic layer bottom-up, whether visible or not, and stops at the
	 * first whose selectPinByPin accepts it.
	 */
	public boolean updatePin(Pin pin, boolean select) {
		boolean updated = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (((MapLayer2) layer).selectPinByPin(pin, select))) {
				updated = true;
				break;
			}
		}
		return updated;
	}

	@Override
	public boolean handleEvent(MotionEventWrapper eventWrapper) {
		// a multi-touch gesture lasts until the next ACTION_DOWN (0)
		this.multiTouch = eventWrapper.getEvent().getAction() != 0
				&& (this.multiTouch || eventWrapper.getEvent().getPointerCount() > 1);
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.handleEvent(eventWrapper);
		}
		return handled;
	}

	@Override
	public boolean onAltEvent(KeyNavigationEvent navigationEvent) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onAltEvent(navigationEvent);
		}
		return handled;
	}

	@Override
	public boolean onHoverEvent(GestureEvent gestureEvent) {
		// Any hover sets the flag unconditionally, so touch-down and cancel handling stay off
		// until handleEvent sees the next ACTION_DOWN.
		this.multiTouch = true;
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onHoverEvent(gestureEvent);
		}
		return handled;
	}

	@Override
	public boolean onPressEvent(KeyEventWrapper keyEvent) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onPressEvent(keyEvent);
		}
		return handled;
	}

	@Override
	public boolean onSelectEvent(TouchEvent touchEvent) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onSelectEvent(touchEvent);
		}
		return handled;
	}

	/**
	 * Mirrors getPinIndexInLayer but gives the id of the pin before pinId, or -1 when no layer
	 * matches.
	 */
	public int getPinTypeInLayer(POILayer poiLayer, int pinId) {
		int result;
		if (poiLayer == this.customPoiLayer)
			result = getPreviousPinIndex(pinId);
		else {
			PinLayer layer = this.findPinLayer(poiLayer);
			result = layer == null ? -1 : layer.getPreviousPinId(pinId);
		}
		return result;
	}

	public POILayer getMainPoiLayer() {
		return this.poiLayer;
	}

	/**
	 * Matches by identity and returns null for a null handle or when no layer matches. The
	 * location layer is skipped, but the traffic layer is compared like any other.
	 */
	public PinLayer findPinLayer(POILayer poiLayer) {
		if (poiLayer != null) {
			Vector layerList = this.layers.getAscending();
			for (int i = 0; i < layerList.size(); i++) {
				MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
				if ((layer != this.locationLayer)
						&& (((PinLayer) layer).getPoiLayer() == poiLayer))
					return (PinLayer) layer;
			}
			return null;
		}
		return null;
	}

	@Override
	public void draw(Canvas canvas, Rectangle dirtyBounds, boolean hasMoved) {
		drawLayers(canvas, dirtyBounds, hasMoved);
	}

	/**
	 * Draws every registered layer bottom-up with no visibility check here.
	 */
	public void drawLayers(Canvas canvas, Rectangle rectangle, boolean redraw) {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			((MapLayer2) ((MapLayer3) layerList.elementAt(i))).draw(canvas,
					rectangle, redraw);
		}
	}

	public void setTrafficLayerEnabled(boolean enabled) {
		setLayerVisible(this.trafficIncidentLayer, enabled);
	}

	/**
	 * Finds the first visible layer, bottom-up, with a pin at the point, then returns true. For
	 * non-traffic layers the tile source's onPinTouched is tried first. If it does not handle the
	 * touch, or the layer is traffic, the layer's own onPinClicked runs with scrolling. Returns
	 * false when no layer has a pin there.
	 */
	public boolean handleTouch(int x, int y) {
		boolean handled = false;
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser()) {
				int pinId = ((MapLayer2) layer).pinIndexAt(x, y);
				if (pinId != -1) {
					if (layer != this.trafficIncidentLayer)
						handled = getParent().getTileSource().onPinTouched(
								pinId, false);
					if (!handled)
						((MapLayer2) layer).onPinClicked(pinId, true);
					return true;
				}
			}
		}
		return handled;
	}

	public boolean setPinImage(int pinType, PinImage image) {
		boolean updated = false;
		// Types 1 to 7 map to slots 0 to 6, so type 3 replaces slot 2, the pin_red.png slot.
		// Out-of-range types return false and change nothing. The new image is pushed to every
		// layer except traffic and location.
		if ((pinType >= 1) && (pinType <= 7)) {
			this.pinImages[(pinType - 1)] = image;

			Vector layerList = this.layers.getAscending();
			for (int i = 0; i < layerList.size(); i++) {
				MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
				if ((layer != this.trafficIncidentLayer)
						&& (layer != this.locationLayer))
					((PinLayer) layer).setPinImageByType(pinType, image);
			}
			updated = true;
		}
		return updated;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		boolean handled = false;
		if (!this.multiTouch) {
			Vector layerList = this.layers.getDescending();
			handled = false;
			for (int i = 0; (i < layerList.size()) && !handled; i++) {
				MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
				if (layer.isVisibleToUser())
					handled = layer.onTouchDown(event);
			}
		}
		return handled;
	}

	@Override
	public boolean onDownEvent(KeyEventWrapper keyEvent) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onDownEvent(keyEvent);
		}
		return handled;
	}

	/**
	 * The customPoiLayer handle counts displayed pins across all pin layers. An unknown handle
	 * gives 0.
	 */
	public int getPinCountInLayer(POILayer poiLayer) {
		int count;
		if (poiLayer == this.customPoiLayer)
			count = getPinCount();
		else {
			PinLayer layer = findPinLayer(poiLayer);
			count = layer == null ? 0 : layer.getDisplayCount();
		}
		return count;
	}

	public PinImage getPinImage(int index) {
		PinImage image = null;
		// Out-of-range indexes give null rather than throwing.
		if ((index >= 0) && (index < 12))
			image = this.pinImages[index];
		return image;
	}

	/** The location pin is active while the pin layers are enabled. */
	public boolean isPinActive() {
		return isEnabled();
	}

	/** The location pin shows its heading arrow in compass mode, as updateLocation last set it. */
	public boolean isHeadingArrowEnabled() {
		return this.compassMode;
	}

	/** Pin touches, drops and drags are reported to the map view handler. */
	public MapViewHandler getPinListener() {
		return getTileSource();
	}

	public boolean isTrafficSelected() {
		// Reports whether the traffic layer is enabled.
		return this.trafficIncidentLayer.isEnabled();
	}

	@Override
	public boolean onScrollEvent(MotionEvent event) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onScrollEvent(event);
		}
		return handled;
	}

	public boolean showLocation(boolean enabled) {
		// Only a real change of state toggles tracking and hides the child views, and the call
		// returns true either way.
		if (this.locationLayer.isEnabled() != enabled) {
			this.locationLayer.setTracking(enabled);
			setChildrenVisible(false);
		}

		return true;
	}

	public void setLocationMode(int mode) {
		// The mode is passed straight to the location layer's setAccuracy, and the child views are
		// hidden afterwards.
		this.locationLayer.setAccuracy(mode);
		setChildrenVisible(false);
	}

	public void clearLayer(POILayer poiLayer) {
		if (poiLayer == this.customPoiLayer)
			hidePinInfo();
		else {
			PinLayer layer = findPinLayer(poiLayer);
			if (layer != null)
				layer.clearPins();
		}
	}

	@Override
	public boolean onTouchCancel(MotionEvent event) {
		// Resolves a tap in up to three steps. A pin hit on any visible layer is offered to every
		// visible layer's onSelectedPinTap. Without a selection, handleTouch is used. Otherwise
		// the other visible layers are searched for a pin at the point.
		boolean handled = false;
		if (!this.multiTouch) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			Vector layerList = this.layers.getDescending();
			boolean hit = false;
			// This first pass stops at the first hit, top-down, but the second pass offers the tap
			// to all visible layers.
			for (int i = 0; i < layerList.size(); i++) {
				MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
				if ((layer.isVisibleToUser())
						&& (((MapLayer2) layer).hitsPin(x, y))) {
					hit = true;
					break;
				}
			}
			if (hit) {
				for (int i = 0; i < layerList.size(); i++) {
					MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
					if (layer.isVisibleToUser())
						((MapLayer2) layer).onSelectedPinTap(x, y);
				}
				return true;
			}
			MapLayer2 selectedLayer = findSelectedLayer();
			if (selectedLayer == null)
				return handleTouch(x, y);

			// The selected layer is searched first, given its active pin index along with the
			// point.
			int pinId = selectedLayer.pinIndexAt(
					selectedLayer.getActivePinIndex(), x, y);
			MapLayer2 currentLayer = selectedLayer;
			MapLayer2 firstLayer = null;
			// search the other layers in turn until one has a pin at the point
			while (pinId == -1) {
				currentLayer = nextLayer(currentLayer);
				// The walk also ends when no layer is visible or it is back at its first layer.
				if ((currentLayer == null) || (currentLayer == firstLayer))
					break;
				if (firstLayer == null)
					firstLayer = currentLayer;
				pinId = currentLayer.pinIndexAt(x, y);
				if (currentLayer == selectedLayer)
					break;
			}
			if (pinId != -1) {
				// Only pins that getPin resolves are offered to the tile source. Otherwise, or
				// when it declines, the layer where the pin was found handles the click.
				if (getPin(pinId) != null)
					handled = getParent().getTileSource().onPinTouched(pinId,
							false);
				if (!handled)
					currentLayer.onPinClicked(pinId, true);
				return true;
			}
			// A tap that hits no pin hides every layer's selection and returns false.
			clearSelection();
			return handled;
		}
		return handled;
	}

	public Pin getPin(int pinId) {
		// Looks the pin up again in the layer findLayerByPin found, giving null when no
		// non-traffic layer has the id.
		MapLayer2 layer = findLayerByPin(pinId);
		return layer == null ? null : layer.getPinAt(pinId);
	}

	public TileMapControl getMapView() {
		return (TileMapControl) getParent();
	}

	@Override
	public boolean onFlingEvent(MotionEvent event) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onFlingEvent(event);
		}
		return handled;
	}

	/**
	 * Sets the visibility of every layer except traffic and location, and always returns true.
	 */
	public boolean setAllLayersEnabled(boolean enabled) {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer))
				setLayerVisible(layer, enabled);
		}
		return true;
	}

	/**
	 * Only layers with a pin filter, which addPoiTileLayer sets, are hidden and emptied, so their
	 * pins can be loaded again.
	 */
	public void refreshLayers() {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)) {
				PinLayer filteredLayer = (PinLayer) layer;
				if (filteredLayer.getPinFilter() != null) {
					filteredLayer.onHide();
					filteredLayer.clearPins();
				}
			}
		}
	}

	/**
	 * Like the two-argument selectPin with scroll false, but the result is discarded.
	 */
	public void selectPinInLayers(int pinId) {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& ((MapLayer2) layer).onPinClicked(pinId, false))
				break;
		}
	}

	@Override
	public boolean onLongPress(MotionEvent event) {
		Vector layerList = this.layers.getDescending();
		boolean handled = false;
		for (int i = 0; (i < layerList.size()) && !handled; i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if (layer.isVisibleToUser())
				handled = layer.onLongPress(event);
		}
		return handled;
	}

	/**
	 * A pinId of -1 gives the first pin of the first eligible layer. Otherwise the walk skips
	 * layers until it reaches the pin's layer, asks it for the pin after pinId, and if there is
	 * none takes the first pin of a later layer. Example: with layers X, Y, Z top-down and the
	 * last pin of Y given, the result is Z's first pin. There is no wrap-around, and the result is
	 * -1 when nothing follows.
	 */
	public int getNextPinIndex(int pinId) {
		MapLayer2 startLayer;
		boolean takeFirst;
		if (pinId == -1) {
			startLayer = null;
			takeFirst = true;
		} else {
			startLayer = findLayerByPin(pinId);
			// findLayerByPin ignores visibility and may return the location layer. The loop skips
			// both hidden and location layers, so such a pin gives -1.
			if (startLayer == null)
				return -1;
			takeFirst = false;
		}
		Vector layerList = this.layers.getDescending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)
					&& layer.isVisibleToUser()) {
				int result;
				if (takeFirst) {
					result = ((MapLayer2) layer).getNextPinId(-1);
					if (result != -1)
						return result;
				}
				if (layer == startLayer) {
					result = ((MapLayer2) layer).getNextPinId(pinId);
					if (result != -1)
						return result;
					takeFirst = true;
				}
			}
		}
		return -1;
	}

	public Coordinates getCurrentCoordinates() {
		// The current position is the location layer's centre, which moveTo compares against.
		return this.locationLayer.getCenter();
	}

	/**
	 * The mirror of getNextPinIndex: it walks the layers bottom-up with getPreviousPinId and also
	 * stops without wrapping.
	 */
	public int getPreviousPinIndex(int pinId) {
		MapLayer2 startLayer;
		boolean takeFirst;
		if (pinId == -1) {
			startLayer = null;
			takeFirst = true;
		} else {
			startLayer = findLayerByPin(pinId);
			if (startLayer == null)
				return -1;
			takeFirst = false;
		}
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer)
					&& layer.isVisibleToUser()) {
				int result;
				if (takeFirst) {
					result = ((MapLayer2) layer).getPreviousPinId(-1);
					if (result != -1)
						return result;
				}
				if (layer == startLayer) {
					result = ((MapLayer2) layer).getPreviousPinId(pinId);
					if (result != -1)
						return result;
					takeFirst = true;
				}
			}
		}
		return -1;
	}

	public void clearPinLayer() {
		// Cancels any drag in progress on the default pin layer.
		this.pinLayer.cancelDrag();
	}

	public void clearSelection() {
		// Calls onHide on every layer, including traffic and location and hidden layers.
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			((MapLayer2) ((MapLayer3) layerList.elementAt(i))).onHide();
		}
	}

	public Pin getSelectedPin() {
		MapLayer2 selectedLayer = findSelectedLayer();
		return selectedLayer == null ? null : selectedLayer.getActivePin();
	}

	/**
	 * Unlike getSelectedPin, this only checks visible non-traffic layers.
	 */
	public int getSelectedPinIndex() {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer) && layer.isVisibleToUser()) {
				int selected = ((MapLayer2) layer).getActivePinIndex();
				if (selected != -1)
					return selected;
			}
		}
		return -1;
	}

	/**
	 * Sums display counts over every layer except traffic and location, whether visible or not.
	 */
	public int getPinCount() {
		Vector layerList = this.layers.getAscending();
		int count = 0;
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			if ((layer != this.trafficIncidentLayer)
					&& (layer != this.locationLayer))
				count += ((MapLayer2) layer).getDisplayCount();
		}
		return count;
	}

	public void hidePinInfo() {
		Vector layerList = this.layers.getAscending();
		for (int i = 0; i < layerList.size(); i++) {
			MapLayer3 layer = (MapLayer3) layerList.elementAt(i);
			// Clears pins in every non-traffic layer, including the location layer.
			if (layer != this.trafficIncidentLayer)
				((MapLayer2) layer).clearPins();
		}
	}

	public int getZoomLevel() {
		// Reads the zoom from the parent's secondary projection, not from getCurrentZoom as moveTo
		// does.
		return ((TileMapControl) getParent()).getSecondaryProjection()
				.getZoomLevel();
	}

	public POILayer getCustomPoiLayer() {
		return this.customPoiLayer;
	}
}
