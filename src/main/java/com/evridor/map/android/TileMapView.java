/*
 * Hosts a TileMapControl engine inside an Android View and exposes map operations: layers, pins,
 * zoom, centring, URL import and export, and layer visibility. setConfiguration creates the engine
 * together with a MapEventForwarder, which routes engine callbacks back to the listener fields and
 * hook methods here. MapGestureHandler and MapTouchHandler, created in init, feed gestures into
 * the same engine. Key input passes along a chain of registered key listener, then engine, then
 * View superclass, and the first one that handles it stops the chain. Most public methods check
 * isInitialized and return null, false, 0 or -1 before the engine exists or after release.
 */
package com.evridor.map.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficIncident;
import com.evridor.location.Location;

import analytics.AndroidMapHost;
import analytics.ContextAware;
import analytics.DebugLog2;
import analytics.EmptyBase;
import analytics.GlobalCache;
import analytics.InputEvent;
import analytics.InputEventHandler;
import analytics.InputEventHandlerFactory;
import analytics.KeyEventWrapper;
import analytics.KeyNavigationEvent;
import analytics.MapTransform;
import analytics.MotionEventWrapper;
import analytics.ResourceCache;
import analytics.TileMapControl;
import analytics.TouchEvent;

class TileMapView extends View implements ContextAware {
    /**
     * Prefix of every URL built by mapToURL; mapFromURL does not check it and finds each parameter
     * by name anywhere in the string.
     */
    private static final String BASE_URL = "http://maps.example/map/map?";
    /**
     * Null until setConfiguration and again after release. It is package-visible so the forwarder
     * and gesture handlers can read it directly on each event.
     */
    TileMapControl mapEngine;
    public static final String TAG = "TileMapView";
    private Paint paint;

    private MapConfiguration configuration;
    /**
     * Last view type accepted by setMapViewType, one of 1, 2 or 4; it stays 0 until then, and
     * mapToURL writes 0 as type r.
     */
    private int mapViewType;

    /**
     * Filled lazily by getPoiLayer; isLayerVisible reports false for this exact layer object.
     */
    private POILayer poiLayer;

    /**
     * The listener fields without private are read by MapEventForwarder through its outer
     * reference on every callback, so assigning one takes effect immediately; release sets all of
     * them to null.
     */
    MapView$OnMapResizeListener mapResizeListener;

    MapView$OnMapPaintListener mapPaintListener;

    private MapView$OnKeyEventListener keyEventListener;

    MapView$OnPinEventListener pinEventListener;

    MapView$OnLayerVisibleChangeListener layerVisibleListener;

    MapView$OnMapCenterAndZoomChangeListener centerAndZoomListener;

    /**
     * Handed to TileMapControl.create, so setHandler must run before setConfiguration for the
     * engine to get it.
     */
    private Handler mHandler;

    /**
     * Passed as the first argument of every listener call; MapEventForwarder keeps its own copy
     * taken at construction.
     */
    MapView mapView;

    MapStateListener mapStateListener;

    /**
     * Cleared once by release. After that the input methods return without acting, onKeyPreIme
     * returning true and the others false, and isInitialized is false.
     */
    private boolean active = true;

    /**
     * Created through InputEventHandlerFactory in init; it sees every touch event first and is the
     * last fallback for long key presses.
     */
    private InputEventHandler inputHandler;

    public TileMapView(Context context, MapView inMapView)
    {
        super(context);
        init(context, inMapView);
    }

    /**
     * Works on the default string form of the double and truncates rather than rounds: 12.3456789
     * becomes 12.345678, while 1.5 stays 1.5 because it has fewer than seven characters after the
     * point.
     */
    private String formatCoordinate(double inNumber) {
        String s = "" + inNumber;
        int pos = s.indexOf(".");

        // Keep only six digits after the decimal point
        if (pos != -1 && s.length() > pos + 6 + 1)
            s = s.substring(0, pos + 6 + 1);

        return s;
    }

    /**
     * A D-pad press goes first to the key listener, then to the engine as a KeyNavigationEvent
     * with action 1, then to View.onKeyDown. The first step that returns true ends the chain.
     */
    private boolean handleDirectionalKeyDown(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;
        int action = 1;

        if (keyEventListener != null) {
            handled = keyEventListener.onKeyDirectionalDown(mapView, keyCode);
        }

        if (!handled && mapEngine != null) {
            handled = mapEngine.handleEvent((InputEvent) new KeyNavigationEvent(event, keyCode, action));
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Same chain as handleDirectionalKeyDown with action 2, ending in View.onKeyUp.
     */
    private boolean handleDirectionalKeyUp(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;
        int action = 2;
        if (keyEventListener != null) {
            handled = keyEventListener.onKeyDirectionalUp(mapView, keyCode);
        }

        if (!handled && mapEngine != null) {
            handled = mapEngine.handleEvent((InputEvent) new KeyNavigationEvent(event, keyCode, action));
        }

        if (!handled) {
            handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    /**
     * Same chain with action 3; the last fallback is View.onKeyDown rather than a long-press
     * method of View.
     */
    private boolean handleDirectionalLongPress(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;
        int action = 3;

        if (keyEventListener != null) {
            handled = keyEventListener
                    .onKeyDirectionalLongPress(mapView, keyCode);
        }

        if (!handled && mapEngine != null) {
            handled = mapEngine.handleEvent((InputEvent) new KeyNavigationEvent(event, keyCode, action));
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * True only between a successful setConfiguration and release.
     */
    private boolean isInitialized() {
        return active && mapEngine != null;
    }

    /**
     * Runs at most once, guarded by active. Listeners are set to null before the engine is
     * released, so any callback raised during engine shutdown finds no listener in
     * MapEventForwarder. The context listener added by setConfiguration is removed through the
     * configuration's AndroidMapHost. GlobalCache is cleared with false here, whereas onClearCache
     * calls clearAll.
     */
    private void release() {
        if (!active) {
            return;
        }
        active = false;
        mapView = null;
        inputHandler = null;
        centerAndZoomListener = null;
        keyEventListener = null;
        pinEventListener = null;
        mapResizeListener = null;
        mapPaintListener = null;
        layerVisibleListener = null;
        mapStateListener = null;

        if (mapEngine != null) {
            mapEngine.release();
        }
        mapEngine = null;
        paint = null;
        mHandler = null;

        if (configuration != null) {
            AndroidMapHost platformContext =
                    (AndroidMapHost) configuration.getNBIContext().getInternalObject();
            if (platformContext != null) {
                platformContext.removeContextListener(this);
            }
            configuration = null;
        }

        GlobalCache.clear(false);
    }

    /**
     * Only width and height are set. Before the first layout View reports 0 for both, and onLayout
     * later passes the real bounds to the engine.
     */
    private Rectangle getViewRectangle() {
        if (!active) {
            return null;
        }

        Rectangle rect = new Rectangle();
        rect.setWidth(this.getWidth());
        rect.setHeight(this.getHeight());
        return rect;
    }

    /**
     * Fallback for MapEventForwarder.getPinBubbleRectangle, used when the pin listener gives no
     * rectangle.
     */
    public Rectangle getPinBubbleRectangle(int level, int tileX, int tileY) {
        return null;
    }

    /**
     * Returns -1 and leaves the bitmap untouched once released, and 0 after recycling it.
     */
    public int recycleBitmap(Bitmap bitmap) {
        if (!active)
            return -1;
        bitmap.recycle();
        return 0;
    }

    @Override
    public void setContext(Context context) {
        if (!active)
            return;

        // Another context went away: only pause the engine; our own context means full release
        if (context != getContext()) {
            if (mapEngine != null) {
                mapEngine.setLayerEnabled(false, true);
            }
        } else {
            release();
        }
    }

    /**
     * Called from the constructor, and it sets active back to true. Reflection failures from the
     * factory are printed and swallowed, which leaves inputHandler null. Focus is requested both
     * normally and from touch so that key events reach this view.
     */
    void init(Context context, MapView inMapView) {
        this.mapView = inMapView;
        paint = new Paint();
        paint.setAntiAlias(true);
        active = true;
        try {
            inputHandler = InputEventHandlerFactory.create();
            if (inputHandler != null) {
                // Both handlers get this view as outer so that they read mapEngine afresh on each
                // event.
                inputHandler.initialize(context, new MapGestureHandler(this), new MapTouchHandler(this));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();
        DebugLog2.logString(TAG, "constructor");
    }

    /**
     * Empty hook that MapEventForwarder.drawLayerAt calls after the pin listener, whether or not
     * the listener drew.
     */
    public void drawPinBubble(Canvas canvas, int x, int y, int radius) {
    }

    void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Empty hook that MapEventForwarder.showIncident calls after the pin listener.
     */
    public void onTrafficBubbleTouched(TrafficIncident trafficIncident) {
    }

    void setViewFilterCallback(ViewFilterCallback filterCallback) {
    }

    /**
     * Assigns even after release, unlike setMapStateListenerIfActive.
     */
    public void setMapStateListener(MapStateListener listener) {
        this.mapStateListener = listener;
    }

    boolean acceptEvent(EmptyBase event) {
        return false;
    }

    boolean handleStateChange(boolean zoomState, boolean animation, boolean lmm) {
        return false;
    }

    void setDragEnabled(boolean enabled) {
    }

    void setZoomEnabled(boolean enabled) {
    }

    boolean canDrag() {
        return false;
    }

    boolean canZoom() {
        return false;
    }

    /**
     * Returns null before any validation when the view is not ready, so bad arguments throw only
     * once the engine exists. The checks run in this order: dataTimePut not negative, a non-empty
     * URL, a callback when the URL contains $user, layerType 1, 2 or 3, and a $sz token unless
     * mapEngine.isForce256() is true. For example, a URL without $sz throws when isForce256 is
     * false, even if every other check passes.
     */
    public MapLayer addMapLayer(String layerURL, BoundingBox coordinatesBounds,
            int minZoomLevel, int maxZoomLevel, int layerType, int dataTimePut,
            MapView.UserParameterCallbackListener userCallbackListener, Object userObject) {

        if (!isInitialized())
            return null;

        if (dataTimePut < 0) {
            throw new IllegalArgumentException("validityPeriod is less than 0");
        }
        if (layerURL == null || layerURL.length() == 0) {
            throw new IllegalArgumentException("layerURL is null or empty.");
        }
        if (layerURL.indexOf("$user") != -1 && userCallbackListener == null) {
            throw new IllegalArgumentException(
                    "layerUrl contains $user but userCallbackListener is null.");
        }
        if (layerType != 1
                && layerType != 2
                && layerType != 3) {
            throw new IllegalArgumentException("invalid layerType");
        }
        if (layerURL.indexOf("$sz") == -1 && !mapEngine.isForce256()) {
            throw new IllegalArgumentException(
                    "layerUrl does not contain $sz token and force256 is not enabled.");
        }

        return mapEngine.addCustomTileLayer(layerURL, coordinatesBounds, minZoomLevel,
                maxZoomLevel, layerType, dataTimePut, userCallbackListener, userObject);
    }

    /**
     * Accepts only 4 or 5 and looks up the engine's layer with that id through getPoiLayerById.
     */
    public POILayer addPOILayer(int poiLayerType) {
        if (!isInitialized())
            return null;

        if (poiLayerType != 5
                && poiLayerType != 4) {
            throw new IllegalArgumentException("invalid layerType");
        }

        return mapEngine.getPoiLayerById(poiLayerType);
    }

    /**
     * Applies the same URL and period checks as addMapLayer without the $sz rule, and also
     * requires an extraction listener; layerID must be 4 or 5.
     */
    public POILayer addPOILayer(String layerURL, BoundingBox coordinatesBounds,
            int minZoomLevel, int maxZoomLevel, int layerID, int dataTtl,
            MapView.POIExtractionCallbackListener poiListener,
            MapView.UserParameterCallbackListener userListener,
            Object userObject) {
        if (!isInitialized())
            return null;

        if (dataTtl < 0) {
            throw new IllegalArgumentException("validityPeriod is less than 0");
        }
        if (layerURL == null || layerURL.length() == 0) {
            throw new IllegalArgumentException("layerURL is null or empty.");
        }
        if (layerURL.indexOf("$user") != -1 && userListener == null) {
            throw new IllegalArgumentException(
                    "layerUrl contains $user but userCallbackListener is null.");
        }
        if (poiListener == null) {
            throw new IllegalArgumentException(
                    "poiExtractionCallbackListener is null");
        }
        if (layerID != 5 && layerID != 4) {
            throw new IllegalArgumentException("invalid layerType");
        }

        return mapEngine.addPoiTileLayer(layerURL, coordinatesBounds, minZoomLevel,
                maxZoomLevel, layerID, dataTtl, poiListener, userListener, userObject);
    }

    /**
     * Returns -1 for a null layer or pin. Only pin types 1 through 7 and 12 reach the engine: type
     * 9 returns -1, and type 12 is added.
     */
    public int addPin(POILayer poiLayer, Pin pin, boolean selected, boolean animation) {
        if (!isInitialized() || poiLayer == null || pin == null)
            return -1;

        int type = pin.getPinType();
        if (!((type < 1 || type > 7) && type != 12)) {
            return mapEngine.addPinToLayer(poiLayer, pin, selected, animation, false);
        }
        return -1;
    }

    /**
     * Targets the main POI layer of the engine's POI manager.
     */
    public int addPin(Pin pin, boolean selected, boolean animation) {
        if (!isInitialized())
            return -1;

        return addPin(mapEngine.getPoiManager().getMainPoiLayer(), pin, selected, animation);
    }

    /**
     * Ignores the listener once release has run, unlike setMapStateListener.
     */
    void setMapStateListenerIfActive(MapStateListener listener) {
        if(active) {
            this.mapStateListener = listener;
        }
    }

    public void cancelAnimation() {
        if (isInitialized())
            mapEngine.refreshZoom();
    }

    public void cancelPinDrag() {
        if (isInitialized())
            mapEngine.clearPois();
    }

    /**
     * The engine projection fills a two-element int buffer, which becomes the Point's x and y;
     * coordinates must not be null once the engine exists.
     */
    public Point convertCoordindatesToMapXY(Coordinates coordinates) {
        if (!isInitialized())
            return null;

        int[] screenPoint = new int[2];
        mapEngine.getProjection().latLonToCenteredPixel(coordinates.getLatitude(),
                coordinates.getLongitude(), screenPoint);
        return new Point(screenPoint[0], screenPoint[1]);
    }

    public Coordinates convertMapXYToCoordinates(Point p) {

        if (!isInitialized())
            return null;

        double[] lonLatPt = new double[2];
        mapEngine.getProjection().screenToLatLon(p.getX(), p.getY(), lonLatPt);
        return new Coordinates(lonLatPt[0], lonLatPt[1]);
    }

    public Bitmap createImage(int x, int y, int width, int height) {
        if (!isInitialized())
            return null;

        return mapEngine.getBitmapRegion(x, y, width, height);
    }

    public void deselectAllPins() {
        if (isInitialized())
            mapEngine.clearPins();
    }

    public boolean destroyLayer(CustomLayer customLayer) {
        if (!isInitialized())
            return false;

        return mapEngine.removeCustomLayer(customLayer);
    }

    public int dropPin(int x, int y) {
        if (!isInitialized())
            return -1;

        return mapEngine.dropPin(x, y);
    }

    /**
     * Steps one level below getZoomLevel and does nothing at the minimum. zIn is passed as the
     * animation flag and zOut as the lmm flag. Example: at level 5 with a minimum of 2 it requests
     * 4, and at level 2 nothing happens.
     */
    public void zoomOut(boolean zIn, boolean zOut) {
        if (isInitialized()) {
            int mapZ = getZoomLevel();
            if (mapZ > getMinZoomLevel()) {
                applyZoomLevel(mapZ - 1, zIn, zOut);
            }
        }
    }

    public POILayer getDefaultPOILayer() {
        if (!isInitialized())
            return null;

        return mapEngine.getPoiLayer();
    }

    /**
     * Copies the region into the caller's bitmap and returns false when the view is not ready.
     */
    public boolean getImage(int srcX, int srcY, int width, int height,
            Bitmap image) {
        if (!isInitialized())
            return false;

        return mapEngine.copyRegion(srcX, srcY, width, height, image);
    }

    /**
     * Returns the same value as mapGetLocation, because both read mapEngine.getPinCenter.
     */
    public Coordinates getMapCenter() {
        if (!isInitialized())
            return null;

        return mapEngine.getPinCenter();
    }

    /**
     * Returns -1 when the view is not ready, and 0 when no view type has been set yet.
     */
    public int getMapViewType() {
        if (!isInitialized())
            return -1;

        return mapViewType;
    }

    /**
     * To iterate, pass -1 for the first pin and the previous result for each next one, as mapToURL
     * does.
     */
    public int getNextPin(int index) {
        if (!isInitialized())
            return -1;

        return getNextPin(mapEngine.getPoiManager().getMainPoiLayer(), index);
    }

    public int getNextPin(POILayer poiLayer, int index) {

        if(!isInitialized() || poiLayer==null)
            return -1;

        return mapEngine.getPoiLayerAt(poiLayer, index);
    }

    public Pin getPin(int poiIndex) {

        if(!isInitialized())
            return null;

        return mapEngine.getPinById(poiIndex);
    }

    public int getPinCount() {

        if(!isInitialized())
            return 0;

        return getPinCount(mapEngine.getPoiManager().getMainPoiLayer());
    }

    public int getPinCount(POILayer poiLayer) {

        if(!isInitialized() || poiLayer == null)
            return 0;

        return mapEngine.getPinCountInLayer(poiLayer);
    }

    public int getPrevPin(int poiIndex) {
        if (!isInitialized())
            return -1;

        return getPrevPin(mapEngine.getPoiManager().getMainPoiLayer(), poiIndex);
    }

    public int getPrevPin(POILayer poiLayer, int poiIndex) {
        if(!isInitialized() || poiLayer == null) {
            return -1;
        }
        return mapEngine.getPinTypeInLayer(poiLayer, poiIndex);
    }

    public int getSelectedPin() {

        if(!isInitialized())
            return -1;

        return mapEngine.getSelectedPinIndex();
    }

    /**
     * Returns 0 when not ready; otherwise the size comes from shiftByZoom applied to the
     * projection's current zoom and the engine tile size.
     */
    public int getWorldMapSize() {

        if(!isInitialized())
            return 0;

        MapTransform mapTransform = mapEngine.getProjection();
        return mapTransform.shiftByZoom(mapTransform.getZoom(), mapEngine.getTileSize());
    }

    /**
     * The engine zoom is converted to a map level with toMapZoom and then clamped between
     * getMinZoomLevel and getMaxZoomLevel. Example: with a range of 2 to 18, a converted value of
     * 20 returns 18 and a value of 1 returns 2.
     */
    public int getZoomLevel() {

        if(!isInitialized())
            return -1;

        int lastZoom = mapEngine.toMapZoom(mapEngine.getCurrentZoom());

        if (lastZoom < mapEngine.getZoomLevel()){
            lastZoom = mapEngine.getZoomLevel();
        }
        else if (lastZoom > mapEngine.getMaxZoomLevel()){
            lastZoom = mapEngine.getMaxZoomLevel();
        }

        return lastZoom;
    }

    public void onPinDropped(int pinIndex) {
    }

    public void onPinSelected(int pinIndex) {
    }

    /**
     * Mirrors zoomOut: one level up, with no action at the maximum.
     */
    public void zoomIn(boolean zIn, boolean zOut) {
        if (isInitialized()) {
            int mapZ = getZoomLevel();
            if (mapZ < getMaxZoomLevel()) {
                applyZoomLevel(mapZ + 1, zIn, zOut);
            }
        }
    }

    boolean onAnimationChanged(boolean animating, boolean canceled) {
        return false;
    }

    public boolean isAnimating() {

        if(!isInitialized())
            return false;

        return mapEngine.isAnimating();
    }

    public boolean isImageReady(int x, int y, int width, int height) {

        if(!isInitialized())
            return false;

        return mapEngine.getTileAt(x, y, width, height);
    }

    /**
     * The cached poiLayer is compared by identity and always reported as not visible.
     */
    public boolean isLayerVisible(CustomLayer customLayer) {
        if (!isInitialized() || customLayer == poiLayer)
            return false;

        return mapEngine.isCustomLayerEnabled(customLayer);
    }

    public boolean isRouteLayerVisible() {
        if (!isInitialized())
            return false;

        return mapEngine.isRouteEnabled();
    }

    public boolean isTrafficIncidentsLayerVisible() {
        if (!isInitialized())
            return false;

        return mapEngine.isTrafficIncidentsEnabled();
    }

    public boolean isTrafficLayerVisible() {
        if (!isInitialized())
            return false;

        return mapEngine.isTrafficEnabled();
    }

    /**
     * Restores center, zoom, view type and up to two pins from a string in the format mapToURL
     * writes. Parameters are found by name with indexOf, so their order is free, except that
     * center must come before any other comma or ampersand. NumberFormatException and
     * IndexOutOfBoundsException become IllegalArgumentException, and other exceptions propagate
     * unchanged.
     */
    public void mapFromURL(String url) {
        if(!isInitialized())
            return;

        try {
          double lat, lon;
          int zoom = 6;
          // A type of 0 that no letter replaces is rejected by setMapViewType, which keeps the
          // current view type. pin1Type defaults to 4 and pin2Type to -1.
          int type = 0;

          int pinCount = 0;
          byte[] place1 = null;
          byte[] place2 = null;
          String pin1line1 = null;
          String pin1line2 = null;
          String pin2line1 = null;
          String pin2line2 = null;
          int pin1Type = 4;
          int pin2Type = -1;

          int idx, idx2;

          // Latitude runs from after center= to the first comma in the whole string, and longitude
          // to the first ampersand; backslashes are removed from the latitude only. Example:
          // center=48.1,11.5&zoom=7 gives 48.1 and 11.5.
          idx=url.indexOf("center=");
          int idx_comma = url.indexOf(",");
          lat=Double.parseDouble(url.substring(
            idx+7, idx_comma).replace("\\", ""));
          lon=Double.parseDouble(url.substring(
            idx_comma+1, url.indexOf("&")));

          idx=url.indexOf("zoom=");
          // zoom must be followed by another parameter: without a later ampersand idx2 is -1,
          // substring throws, and the URL is reported invalid. mapToURL always writes type after
          // zoom.
          idx2=url.indexOf("&", idx);
          zoom=Integer.parseInt(url.substring(idx+5, idx2));

          idx=url.indexOf("type=");
          idx2=url.indexOf("&", idx);
          // Only the first letter after type= matters: r gives 1, h gives 4, a gives 2, and
          // anything else leaves 0.
          if(url.startsWith("r", idx+5))
              type=1;
          else if(url.startsWith("h", idx+5))
              type=4;
          else if(url.startsWith("a", idx+5))
              type=2;

          // Each value ends at the next ampersand or at the end of the string. Place values are
          // kept as raw bytes, and pin texts are decoded with Place.makeUnicodeString, while
          // mapToURL encodes them with Place.makeSafeString.
          idx=url.indexOf("place1=");
          if(idx!=-1) {
            pinCount = 1;
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              place1 = url.substring(idx+7, idx2).getBytes();
            } else
              place1 = url.substring(idx+7).getBytes();
          }

          idx=url.indexOf("pin1line1=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              pin1line1 = Place.makeUnicodeString(
                url.substring(idx+10, idx2));
            } else
              pin1line1 = Place.makeUnicodeString(
                url.substring(idx+10));
          }

          idx=url.indexOf("pin1line2=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              pin1line2 = Place.makeUnicodeString(
                url.substring(idx+10, idx2));
            } else
              pin1line2 = Place.makeUnicodeString(
                url.substring(idx+10));
          }

          idx=url.indexOf("pin1Type=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            String pin1TypeString =
                    url.substring(idx + 9);
            // Skip a "0x" prefix before parsing the number
            if (pin1TypeString.startsWith("0x"))
              idx += 2;
            if (idx2 != -1) {
              pin1Type = Integer.parseInt(
                      url.substring(idx + 9, idx2));
            } else
              pin1Type = Integer.parseInt(
                      url.substring(idx + 9));
          }

          idx=url.indexOf("place2=");
          if(idx!=-1) {
            // place2 raises pinCount to 2 even when place1 is absent.
            pinCount = 2;
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              place2 = url.substring(idx+7, idx2).getBytes();
            } else
              place2 = url.substring(idx+7).getBytes();
          }

          idx=url.indexOf("pin2line1=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              pin2line1 = Place.makeUnicodeString(
                url.substring(idx+10, idx2));
            } else
              pin2line1 = Place.makeUnicodeString(
                url.substring(idx+10));
          }

          idx=url.indexOf("pin2line2=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            if(idx2!=-1) {
              pin2line2 = Place.makeUnicodeString(
                url.substring(idx+10, idx2));
            } else
              pin2line2 = Place.makeUnicodeString(
                url.substring(idx+10));
          }

          idx=url.indexOf("pin2Type=");
          if(idx!=-1) {
            idx2=url.indexOf("&", idx);
            String pin2TypeString =
                    url.substring(idx + 9);
            if (pin2TypeString.startsWith("0x"))
              idx += 2;
            if (idx2 != -1) {
              pin2Type = Integer.parseInt(
                      url.substring(idx + 9, idx2));
            } else
              pin2Type = Integer.parseInt(
                      url.substring(idx + 9));
          }

          // A second pin is kept only if either type is 1 or 2. With the defaults 4 and -1, a URL
          // that carries place2 but no types restores just the first pin.
          if(pinCount==2 && pin1Type!=1 && pin1Type!=2
            && pin2Type!=1 && pin2Type!=2) {
            pinCount = 1;
          }

          // Center and zoom are set without animation. zoom is the raw engine value, which matches
          // mapToURL writing getCurrentZoom rather than getZoomLevel.
          mapEngine.setCenter(lat, lon, false, false);
          mapEngine.setZoom(zoom, false, false);

          setMapViewType(type);

          Place p1=null;
          Place p2=null;
          if(pinCount>0) {
            p1 = new Place(place1);
            // A single pin is added selected, and a pair is added with neither pin selected.
            if(pinCount==1) {
              Pin p = new Pin(pin1Type, p1, false);
              if(pin1line1!=null) {
                p.setTitle(pin1line1);
              }
              if(pin1line2!=null) {
                p.setSubTitle(pin1line2);
              }
              mapEngine.addPinToLayer(mapEngine.getPoiLayer(), p, true, false, false);
            } else if(pinCount==2) {
              p2 = new Place(place2);
              Pin p = new Pin(pin1Type, p1);
              if(pin1line1!=null) {
                p.setTitle(pin1line1);
              }
              if(pin1line2!=null) {
                p.setSubTitle(pin1line2);
              }

              Pin p3 = new Pin(pin2Type, p2);
              if(pin2line1!=null) {
                p3.setTitle(pin2line1);
              }
              if(pin2line2!=null) {
                p3.setSubTitle(pin2line2);
              }

              mapEngine.addPinToLayer(mapEngine.getPoiLayer(), p, false, false, false);
              mapEngine.addPinToLayer(mapEngine.getPoiLayer(), p3, false, false, false);
            }
          }
        }
        catch (NumberFormatException nfe) {
            throw new IllegalArgumentException(
                    "Invalid URL: " + url);
        }
        catch (IndexOutOfBoundsException ioe) {
            throw new IllegalArgumentException(
                    "Invalid URL: " + url);
        }
    }

    public Coordinates mapGetLocation() {
        if(!isInitialized())
            return null;

        return mapEngine.getPinCenter();
    }

    public boolean mapShowLocation(boolean readyToShow) {
        if(!isInitialized())
            return false;

        return mapEngine.showLocation(readyToShow);
    }

    /**
     * Writes BASE_URL followed by center, zoom and type, then at most two pins, using the
     * parameter names mapFromURL reads. Coordinates pass through formatCoordinate, and zoom is the
     * engine's current value. Type is a for 2, h for 4 and r for anything else, so an unset type
     * of 0 is written as r and read back as 1.
     */
    public String mapToURL() {
        if (!isInitialized())
            return null;

        Coordinates coord = mapEngine.getPinCenter();
        int zoom = mapEngine.getCurrentZoom();
        Pin pin1 = null;
        Pin pin2 = null;

        String msStringVal = BASE_URL
                + "center="
                + formatCoordinate(coord.getLatitude())
                + ","
                + formatCoordinate(coord.getLongitude())
                + "&zoom="
                + zoom
                + "&type="
                + ((getMapViewType() == 2) ? "a"
                        : ((getMapViewType() == 4) ? "h"
                                : "r"));

        // With exactly two pins, both are written only if their types are 1 and 2 in either order.
        // With one pin, that pin is written. In any other case, including two unpaired pins or
        // three or more, only the selected pin is written, and none when selpoi is -1.
        int poiCount = mapEngine.getPinCountInLayer(mapEngine.getPoiLayer());
        int selpoi = mapEngine.getSelectedPinIndex();
        if (poiCount == 2) {
            // Passing -1 yields the first pin index, and passing that index yields the next one.
            int p1index = mapEngine.getPoiLayerAt(mapEngine.getPoiLayer(), -1);
            pin1 = mapEngine.getPinById(p1index);
            int p2index =
                    mapEngine.getPoiLayerAt(mapEngine.getPoiLayer(), p1index);
            pin2 = mapEngine.getPinById(p2index);
            // Two pins are only kept when they form an origin/destination pair
            if ((pin1.getPinType() != 1 || pin2.getPinType() != 2)
                    && (pin2.getPinType() != 1 || pin1.getPinType() != 2)) {
                pin1 = pin2 = null;
            }

        }
        if (poiCount == 1) {
            int p1index = mapEngine.getPoiLayerAt(mapEngine.getPoiLayer(), -1);
            pin1 = mapEngine.getPinById(p1index);
        } else if (pin1 == null && pin2 == null) {
            if (selpoi != -1) {
                pin1 = mapEngine.getSelectedPin();
            }
        }

        if (pin1 != null) {
            String tmpStringVal = msStringVal;
            // new String turns the place bytes into text with the platform default charset, and
            // getBytes in mapFromURL uses the same charset to turn them back.
            msStringVal =
                    tmpStringVal + "&place1=" + new String(pin1.getPlace().toByteArray());
            // An empty title is left out, and mapFromURL then leaves the restored pin's title
            // unset.
            if (pin1.getTitle() != null && pin1.getTitle().length() > 0) {
                msStringVal += "&pin1line1=" + Place.makeSafeString(pin1.getTitle());
            }
            if (pin1.getSubTitle().length() > 0){
                msStringVal += "&pin1line2=" + Place.makeSafeString(pin1.getSubTitle());
            }

            msStringVal += "&pin1Type=" + pin1.getPinType();
        }
        if (pin2 != null) {
            msStringVal += "&place2=" + new String(pin2.getPlace().toByteArray());
            if (pin2.getTitle() != null && pin2.getTitle().length() > 0){
                msStringVal += "&pin2line1=" + Place.makeSafeString(pin2.getTitle());
            }
            if (pin2.getSubTitle().length() > 0){
                msStringVal += "&pin2line2=" + Place.makeSafeString(pin2.getSubTitle());
            }

            msStringVal += "&pin2Type=" + pin2.getPinType();
        }

        return msStringVal;
    }

    public boolean mapUpdateLocation(Coordinates coordinates, int axis_pixels,
            boolean applyAxis, boolean center, boolean display_tag) {
        if(!isInitialized())
            return false;

        return mapEngine.setPinAt(coordinates, axis_pixels, applyAxis, center, display_tag, false);
    }

    public boolean mapUpdateLocation(Location location, boolean follow,
            boolean remember_viewport, boolean update_map, boolean display_tag) {
        if(!isInitialized())
            return false;

        return mapEngine.setLocation(location, follow,
                remember_viewport, update_map, display_tag, false);
    }

    @Override
    public void onCancelLingerTimer() {
    }

    @Override
    public void onClearCache() {
        // Clears every cache, whereas release calls GlobalCache.clear with false.
        GlobalCache.clearAll();
    }

    @Override
    public void onContextDestroy() {
        release();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Nothing is drawn before the engine exists or after release.
        if (isInitialized())
            mapEngine.onDraw(canvas);
    }

    /**
     * D-pad keys, including center, go to handleDirectionalKeyDown. Any other key goes to the
     * listener, then to the engine as a KeyEventWrapper of kind 0, then to View. The unicode
     * character is logged for every key while active.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (!active)
            return false;

        DebugLog2.logString("TileMapControl", "KeyEvent - unicode: " + event.getUnicodeChar());

        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                handled = handleDirectionalKeyDown(keyCode, event);
                break;
            default:
                if (keyEventListener != null) {
                    handled = keyEventListener.onKeyDown(mapView, keyCode, event);
                }
                if (!handled && mapEngine != null) {
                    handled = mapEngine.handleEvent((InputEvent) new KeyEventWrapper(event,
                            0));
                }
                if (!handled) {
                    handled = super.onKeyDown(keyCode, event);
                }
                break;
        }

        return handled;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;

        // DPAD_CENTER is not in this list, so a long center press takes the generic path. The
        // generic path ends with inputHandler.handleKeyCode instead of the View superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handled = handleDirectionalLongPress(keyCode, event);
                break;
            default:
                if (keyEventListener != null) {
                    handled = keyEventListener.onKeyLongPress(mapView,
                            keyCode, event);
                }
                if (!handled && mapEngine != null) {
                    handled = mapEngine.handleEvent((InputEvent) new KeyEventWrapper(event,
                            4));
                }
                if (!handled) {
                    handled = inputHandler.handleKeyCode(keyCode, event);
                }
                break;
        }

        return handled;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The press is replayed repeatCount times through handleDirectionalKeyDown,
                // stopping at the first one nobody handles, and a repeatCount of 0 returns false.
                // Example: with repeatCount 3 and a listener that handles every press, there are
                // three calls and the result is true.
                for (int count = 0; count < repeatCount; count++) {
                    handled = handleDirectionalKeyDown(keyCode, event);
                    if (!handled)
                        break;
                }
                break;
            default:
                if (keyEventListener != null) {
                    handled = keyEventListener.onKeyMultiple(mapView, keyCode,
                            repeatCount, event);
                }
                if (!handled && mapEngine != null) {
                    handled =
                            mapEngine.handleEvent((InputEvent) new KeyEventWrapper(event,
                                    2, repeatCount));
                }
                if (!handled) {
                    handled = super.onKeyMultiple(keyCode, repeatCount, event);
                }
                break;
        }

        return handled;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning true consumes the key before the input method sees it; the other key methods
        // return false when released.
        if (!active)
            return true;

        boolean handled = false;

        if (keyEventListener != null) {
            handled = keyEventListener.onKeyPreIme(mapView, keyCode, event);
        }
        if (!handled && mapEngine != null) {
            handled = mapEngine.handleEvent((InputEvent) new KeyEventWrapper(event,
                    3));
        }
        if (!handled) {
            handled = super.onKeyPreIme(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;

        if (keyEventListener != null) {
            handled = keyEventListener.onKeyShortcut(mapView, keyCode, event);
        }
        if (!handled && mapEngine != null) {
            handled =
                    mapEngine
                            .handleEvent((InputEvent) new KeyEventWrapper(event,
                                    5));
        }
        if (!handled) {
            handled = super.onKeyShortcut(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!active)
            return false;

        boolean handled = false;

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                handled = handleDirectionalKeyUp(keyCode, event);
                break;
            default:
                if (keyEventListener != null) {
                    handled = keyEventListener.onKeyUp(mapView, keyCode, event);
                }
                // Generic keys get two engine chances, onUnicodeKey with kind 5 and then
                // handleEvent with kind 1, before View.onKeyUp.
                if (mapEngine != null) {
                    if (!handled) {
                        handled = mapEngine.onUnicodeKey(
                                new KeyEventWrapper(event,
                                        5));
                    }
                    if (!handled) {
                        handled = mapEngine.handleEvent(
                                (InputEvent) new KeyEventWrapper(event,
                                        1));
                    }
                }
                if (!handled) {
                    handled = super.onKeyUp(keyCode, event);
                }
                break;
        }

        return handled;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        // Only a changed layout updates the engine bounds; the edges become width and height, so
        // left 0 and right 480 give a width of 480.
        if (isInitialized() && changed)
            mapEngine.setBounds(
                    new Rectangle(left, top, right-left, bottom-top));

    }

    @Override
    public void onLowMemory() {
        if (mapEngine != null)
            mapEngine.onLowMemory();
    }

    /**
     * These protected hooks do nothing and return false. MapEventForwarder calls
     * onMapCenterAndZoomChange, onPinDragEnd, onPinDragRequest, onPinDropEvent and onPinTouched as
     * the default step when no listener claims an event, and it ignores their results.
     */
    protected boolean onMapCenterAndZoomChange(double centerX, double centerY,
            double zoomLevel, boolean zIn, boolean zOut) {
        return false;
    }

    protected boolean onMapPaint(Canvas canvas) {
        return false;
    }

    protected boolean onMapResize() {
        return false;
    }

    protected boolean onPinDragEnd(int oldIndex, Coordinates newCoordinates) {
        return false;
    }

    protected boolean onPinDragRequest(int poiIndex) {
        return false;
    }

    protected boolean onPinDropEvent(int paramMapPoiLayer, int paramMapPoiOnLayer) {
        return false;
    }

    protected boolean onPinTouched(int poiIndex, boolean selected) {
        return false;
    }

    protected boolean onRouteVisibleChange(boolean zIn, boolean zOut) {
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onStartLingerTimer() {
        // Starting the linger timer releases the view at once, the same as onContextDestroy.
        release();
    }

    /**
     * The engine always receives the event, and its return value is ignored. The handled result
     * comes only from inputHandler.handleTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!active)
            return false;

        InputEventHandler.logEvent(event, "TileMapView - onTouchEvent()");

        boolean handled = inputHandler.handleTouchEvent(event);
        if (mapEngine != null) {
            mapEngine.handleEvent((InputEvent) new MotionEventWrapper(event));
        }
        // When the input handler declines, View.onTouchEvent decides the result.
        if (!handled) {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (!active)
            return false;

        boolean handled = false;

        // Trackball motion reaches the engine wrapped as a TouchEvent, and View handles it only if
        // the engine declines.
        if (mapEngine != null &&
                mapEngine.handleEvent((InputEvent) new TouchEvent(event))) {
            handled = true;
        }

        if (!handled) {
            handled = super.onTrackballEvent(event);
        }

        return handled;
    }

    public boolean onTrafficIncidentsVisibleChange(boolean zIn, boolean zOut) {
        return false;
    }

    protected boolean onTrafficVisibleChange(boolean zIn, boolean zOut) {
        return false;
    }

    /**
     * The engine's getZoomLevel serves as the minimum map level, and getZoomLevel and
     * setCenterAndZoomLevel clamp against it.
     */
    public int getMinZoomLevel() {
        if(!isInitialized())
            return -1;

        return mapEngine.getZoomLevel();
    }

    public int getMaxZoomLevel() {
        if(!isInitialized())
            return -1;

        return mapEngine.getMaxZoomLevel();
    }

    public ResourceCache getTrafficData() {
        if(!isInitialized())
            return null;

        return mapEngine.getResourceLoader();
    }

    public void removeAllPins() {
        if(isInitialized()) {
            removeAllPins(mapEngine.getPoiManager().getMainPoiLayer());
        }
    }

    public void removeAllPins(POILayer poiLayer) {
        if(isInitialized() && poiLayer != null) {
            mapEngine.clearPoiLayer(poiLayer);
        }
    }

    public void removePin(int poiIndex) {
        if(isInitialized()) {
            mapEngine.selectPinInLayers(poiIndex);
        }
    }

    public boolean selectPin(int poiIndex) {
        if(!isInitialized())
            return false;

        return mapEngine.selectPin(poiIndex,  false);
    }

    public boolean selectPin(Pin pin) {
        if(!isInitialized())
            return false;
        return mapEngine.setPinHighlight(pin, false);
    }

    /**
     * Out-of-range levels are clamped rather than rejected: with a minimum of 2, level 0 becomes
     * toZoomLevel(2). The coordinate must not be null.
     */
    public void setCenterAndZoomLevel(Coordinates coordinate, int level,
            boolean animation) {
        if (!isInitialized())
            return;

        int mapZ = 0;
        if (level < getMinZoomLevel()) {
            mapZ = mapEngine.toZoomLevel(getMinZoomLevel());
        } else if (level > getMaxZoomLevel()) {
            mapZ = mapEngine.toZoomLevel(getMaxZoomLevel());
        } else {
            mapZ = mapEngine.toZoomLevel(level);
        }

        mapEngine.setCenterAndZoom(coordinate.getLatitude(),
                coordinate.getLongitude(),
                mapZ, animation, false);
    }

    /**
     * Does nothing once released. The configuration must carry an AndroidMapHost, because its
     * context registration is used here and again in release.
     */
    public void setConfiguration(MapConfiguration configuration) {
        if (!active)
            return;

        AndroidMapHost platformContext =
                (AndroidMapHost) configuration.getNBIContext().getInternalObject();

        // Only the first engine registers this view as a context listener. Later calls keep that
        // registration and release the old engine before replacing it.
        if (mapEngine == null) {
            platformContext.addContextListener(this, this.getContext());
        } else {
            mapEngine.release();
        }

        this.configuration = configuration;
        // The forwarder gets this view as both outer and view, so listener fields and default
        // hooks come from the same object; the rectangle has zero size if the view has not been
        // laid out yet.
        this.mapEngine = TileMapControl.create(configuration,
                new MapEventForwarder(this, this), this, mHandler, getViewRectangle());
        invalidate();
    }

    public void setMapCenter(Coordinates coordinate, boolean animation) {
        if (!isInitialized())
            return;

        mapEngine.setCenter(coordinate.getLatitude(),
                coordinate.getLongitude(), animation, false);
    }

    /**
     * Only 1, 2 and 4 are accepted, selecting the base, satellite and hybrid maps; any other value
     * returns false and keeps the previous type.
     */
    public boolean setMapViewType(int view) {
        if(!isInitialized())
            return false;

        boolean res = false;
        switch (view) {
        case 1:
            mapEngine.showBaseMap();
            mapViewType = view;
            res = true;

            break;
        case 2:
            mapEngine.showSatelliteMap();
            mapViewType = view;

            res = true;
            break;
        case 4:
            mapViewType = view;
            mapEngine.showHybridMap();

            res = true;
            break;
        default:
            break;
        }

        return res;

    }

    public void setOnKeyEventListener(MapView$OnKeyEventListener listener) {
        if(active) {
            keyEventListener = listener;
        }
    }

    public void setOnMapCenterAndZoomChangeListener(
            MapView$OnMapCenterAndZoomChangeListener listener) {
        if(active) {
            centerAndZoomListener = listener;
        }

    }

    public void setOnMapPaintListener(MapView$OnMapPaintListener listener) {
        if(active) {
            mapPaintListener = listener;
        }
    }

    public void setOnMapResizeListener(MapView$OnMapResizeListener listener) {
        mapResizeListener = listener;
    }

    public void setOnMapTrafficVisibleChangeListener(
            MapView$OnLayerVisibleChangeListener listener) {
        if(active) {
            layerVisibleListener = listener;
        }
    }

    public void setOnPinEventListener(MapView$OnPinEventListener listener) {
        if(active){
            pinEventListener = listener;
        }
    }

    public boolean setPin(int poiIndex, Pin pin, boolean sel) {
        if (!isInitialized() )
            return false;

        return mapEngine.setPinSelected(poiIndex, pin, sel, false);
    }

    public void setPinDuringDrag(Pin pin) {
        if (isInitialized()) {
            mapEngine.addPin(pin);
        }
    }

    public boolean setPinImage(int paramInt, PinImage paramPinImage) {
        if(!isInitialized())
            return false;

        return mapEngine.addPinImage(paramInt, paramPinImage);
    }

    public boolean setStandardPinImage(int paramInt, PinImage paramPinImage) {

        if(!isInitialized())
            return false;

        return mapEngine.setPinImage(paramInt, paramPinImage);
    }

    /**
     * Rejects out-of-range levels with false instead of clamping as setCenterAndZoomLevel does,
     * and passes false as the lmm flag.
     */
    public boolean setZoomLevel(int level, boolean animation) {
        return applyZoomLevel(level, animation, false);
    }

    /**
     * Validates the level against getMinZoomLevel and getMaxZoomLevel, both in map levels. It then
     * converts with toZoomLevel before setZoom, the reverse of the toMapZoom step in getZoomLevel.
     */
    private boolean applyZoomLevel(int level, boolean animation, boolean lmm) {

        if (!isInitialized() || level < getMinZoomLevel()
                || level > getMaxZoomLevel()) {
            return false;
        }

        mapEngine.setZoom(mapEngine.toZoomLevel(level), animation, lmm);

        return true;
    }

    public boolean showLayer(CustomLayer customLayer, boolean isVisible) {

        if (!isInitialized())
            return false;

        return mapEngine.setCustomLayerVisible(customLayer, isVisible);
    }

    public boolean showPinLayer(boolean visible) {

        if (!isInitialized())
            return false;

        // This method and the route and traffic toggles below report success whenever the engine
        // exists, because the engine calls return nothing to check.
        mapEngine.setPoiVisible(visible);
        return true;
    }

    public boolean showRouteLayer(ManeuverList maneuvers,
            ManeuverList onRouteStop, String cityToDrive, String stateToDrive,
            boolean showExits, boolean showRoute) {

        if (!isInitialized())
            return false;

        mapEngine.setRoute(maneuvers, onRouteStop, cityToDrive, stateToDrive,
                showExits, showRoute, false);
        return true;
    }

    public boolean showTrafficIncidentsLayer(boolean visible) {
        if (!isInitialized())
            return false;

        mapEngine.getPoiManager().setTrafficLayerEnabled(visible);
        return true;
    }

    public boolean showTrafficLayer(boolean visible) {
        if (!isInitialized())
            return false;

        mapEngine.setTrafficVisible(visible, false);
        return true;
    }

    public TileMapControl getMapEngine() {
        if(!isInitialized())
            return null;

        return mapEngine;
    }

    public POILayer getPoiLayer() {
        if (!isInitialized())
            return null;

        // Fetched from the POI manager on first use and then reused.
        if (poiLayer == null) {
            poiLayer = mapEngine.getPoiManager().getCustomPoiLayer();
        }
        return poiLayer;
    }

    public boolean zoomToAllPinsIntoRect(Rectangle rectangle) {

        if (!isInitialized())
            return false;

        return zoomToAllPinsIntoRect(mapEngine.getPoiManager().getMainPoiLayer(), rectangle);
    }

    public boolean zoomToAllPinsIntoRect(POILayer paramMapPoiLayer,
            Rectangle paramRectangle) {
        // Returns false for a null layer or before the engine exists.
        if (isInitialized() && paramMapPoiLayer != null) {
            return mapEngine.setPoiBounds(paramMapPoiLayer, paramRectangle, false);
        }
        return false;
    }

    public void zoomToBoundingBox(Coordinates topLeft, Coordinates bottomRight,
            boolean animation) {
        if (!isInitialized())
            return;

        mapEngine.fitCoordinatesDefault(topLeft, bottomRight, animation, false);
    }

    public boolean zoomToPin(int poiIndex, int zoomLevel) {
        if (!isInitialized())
            return false;

        return mapEngine.zoomToPin(poiIndex, zoomLevel, false);
    }

}
