package com.evridor.map.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.location.Location;

import analytics.DebugLog2;

/**
 * The MapView provides a complete interactive map. It also provides some basic
 * controls for zooming the map and for traffic.
 * 
 * MapViews can also be created through inflation. See Example
 * 
 * <pre>
 * {@code
 * 
 * <com.evridor.map.android.MapView
 * android:id="@+id/myMapView"
 * android:layout_width="fill_parent"
 * android:layout_height="fill_parent"
 * android:clickable="true"
 * />
 * 
 * }
 * </pre>
 */

public class MapView extends ViewGroup {
  public static final int MIN_ZOOM_LEVEL = -1;
  public static final int MAX_ZOOM_LEVEL = -2;
  public static final int LTK_VIEW_LOCATION_ZOOM = 15;
  /**
   * Map style codes accepted by setMapViewType and returned by getMapViewType. Each value is a
   * distinct power of two.
   */
  public static final int VIEW_MAP = 1;
  public static final int VIEW_SATELLITE = 2;
  public static final int VIEW_HYBRID = 4;
  public static final int LTK_NO_ZOOM_CHANGE = 0;
  /**
   * Layer type codes, numbered 1 through 5. addMapLayer documents LTK_LAYER_OVERLAY as the type it
   * takes.
   */
  public static final int LTK_LAYER_BASE = 1;
  public static final int LTK_LAYER_OVERLAY = 2;
  public static final int LTK_LAYER_OVERLAY_LABELS = 3;
  public static final int LTK_LAYER_OVERLAY_POI = 4;
  public static final int LTK_LAYER_OVERLAY_PIN = 5;

  /**
   * Coordinate ranges in degrees: latitude spans -90 to 90 and longitude spans -180 to 180.
   */
  public static final double MAX_LATITUDE = 90;
  public static final double MIN_LATITUDE = -90;
  public static final double MAX_LONGITUDE = 180;
  public static final double MIN_LONGITUDE = -180;

  private static final String TAG = "MapView";

  /**
   * The tile map view does the map work, and nearly every public method here forwards to it. It is
   * created once in init and added as a child view.
   */
  private TileMapView mController;
  private MapZoomControls mControls;
  /**
   * Shared with the tile map view through setHandler, so the tile map view can post control
   * refresh, invalidate and destroy messages.
   */
  private Handler mHandler;

  /**
   * addView refuses a new child only when more than this many are already attached. The tile map
   * view added by init counts toward the limit.
   */
  private static final int MAX_CHILD_COUNT = 4;

  /**
   * These codes must match the cases in MapViewMessageHandler, which reads them from Message.arg1,
   * not Message.what.
   */
  static final int MSG_CONTROLS_UPDATE = 1000;
  static final int MSG_INVALIDATE = 1001;
  static final int MSG_DESTROY = 1002;


  /**
   * Creates a map view. This constructor can be used
   * to create an instance of the widget after inflating the Android layout
   * resource for the application.
   *
   * @param context application context
   * @param attrs attribute set used to initialize
   */
  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Validation runs after super because the superclass call has to come first. The attribute set
    // is required on the layout-inflation path.
    if(context == null) {
      throw new IllegalArgumentException("Invalid context");
    }
    if(attrs == null) {
      throw new IllegalArgumentException("Invalid attributeSet");
    }
    init(context);
  }

  /**
   * Creates a map view.
   *
   * @param configuration map configuration of map view
   */
  MapView(Context context, MapConfiguration configuration) {
    super(context);
    if(context == null) {
      throw new IllegalArgumentException("Invalid context");
    }
    if(configuration == null) {
      throw new IllegalArgumentException("Invalid map configuration");
    }
    init(context);
    setConfiguration(configuration);
  }

  /**
   * Creates a map view.
   *
   * @param url map url of map view
   */
  MapView(Context context, String url) {
    super(context);
    if(context == null) {
      throw new IllegalArgumentException("Invalid context");
    }
    if(url == null) {
      throw new IllegalArgumentException("Invalid map url");
    }
    init(context);
    mapFromURL(url);
  }

  /**
   * Creates a map view.
   *
   * @param context application context
   */
  public MapView(Context context) {
    super(context);
    if(context == null) {
      throw new IllegalArgumentException("Invalid context");
    }
    init(context);
  }

  /**
   * check if screen rectangle is in view
   *
   * @param rect rectangle of screen to be checked
   */
  private boolean isRectangleInView(Rectangle rect) {
    // Compares against this view's bounds in its parent's coordinates (getTop and getLeft), so the
    // rectangle must be given in that same frame.
    boolean ret = false;

    int t = this.getTop();
    int l = this.getLeft();
    int b = t + this.getHeight();
    int r = l + this.getWidth();

    // A view that has not been laid out yet has zero size, so no rectangle counts as in view.
    if(this.getHeight() > 0 && this.getWidth() > 0) {
      // The whole rectangle must fit. Its top-left must lie in [top, bottom) by [left, right), and
      // its bottom-right edge in (top, bottom] by (left, right]. Example: a view at left 0 with
      // width 100 accepts left 0 width 100, but rejects left 100, and rejects width 0 at left 0.
      if(
          (rect.getTop() >= t && rect.getTop() < b)
              && (rect.getLeft() >= l && rect.getLeft() < r)
              && (rect.getTop() + rect.getHeight() > t && rect.getTop() + rect.getHeight() <= b)
              && (rect.getLeft() + rect.getWidth() > l && rect.getLeft() + rect.getWidth() <= r)
          ) {
        ret = true;
      }
    }

    return ret;
  }

  /**
   * returns PL API version number for MapView class
   */
  public static int getApiLevel() {
    return 1;
  }

  /**
   * Add a MapLayer to the map.
   * Overlay items within this layer will be of this type.
   * Layers are listed in the order they are added and will render
   * in this order as well.
   * 
   * @param name user defined name for layer
   * @param tiler bounding box specifying where the layer should
   * be requested. Can be null for the whole map
   * @param minLevel min target zoom level to request when
   * tiler reaches zoom level below minLevel
   * @param maxLevel max target zoom level to request when 
   * tiler reaches zoom level above minLevel.  
   * @param type may be one of <ul> <li>LTK_LAYER_OVERLAY.</li>
   * </ul>
   * @param callback mapViewUserParameterCallbackListener for the layer. Usually indicates what
   * layer item is requested and returns the layer item url for that item.
   * @param pUserData user defined data to be passed to callback
   * @return CustomLayer object which represents this layer.  Null if not able to add layer to style list.
   */
  public MapLayer addMapLayer(String name, BoundingBox tiler, int minLevel, int maxLevel, int type, int id ,
      MapView.UserParameterCallbackListener callback, Object pUserData) {
    return mController.addMapLayer(name, tiler, minLevel, maxLevel, type, id, callback, pUserData);
  }

  /**
   * Adds a default POI layer to the map. Once pin objects are added to the POI
   * layer, they display on the map. Data passed into this layer is managed by
   * the POI manager. Deleting the POI layer or overlay layers containing POIs
   * will cause POI manager to cancel all requests to that layer. If POIs are
   * required again, they must be requested again by the application.
   * 
   * @param id layer type currently ignored.
   * @return POILayer object which represents this layer. Null if not able to add default layer.
   */
  public POILayer addPOILayer(int id) {
    return mController.addPOILayer(id);
  }
  
  /**
   * Adds a custom POI layer to the map. Once pin objects are added to the POI
   * layer, they display on the map. The application must manage the data.
   * Deleting the POI layer or overlay layers containing POIs
   * simply removes the pin from the manager. The application must manage the
   * data source.
   * 
   * @param name user defined name for layer
   * @param tiler bounding box specifying where the layer should
   * be requested. Can be null for the whole map
   * @param minLevel min target zoom level to request when 
   * tiler reaches zoom level below minLevel
   * @param maxLevel max target zoom level to request when 
   * tiler reaches zoom level above minLevel
   * @param type layer type currently ignored.
   * @param callback POIExtractionCallbackListener which indicates where to get data
   * that will be used by this layer. Callback is expected to fill pDest with
   * data points.
   * @param listener mapViewUserParameterCallbackListener for the callback. Usually indicates what
   * layer item is requested and returns the layer item url for that item.
   * @param pUserData user defined data to be passed to callback
   */
  public POILayer addPOILayer(String name, BoundingBox tiler, int minLevel, int maxLevel, int type, int id,
      MapView.POIExtractionCallbackListener callback, MapView.UserParameterCallbackListener listener, Object pUserData) {
    return mController.addPOILayer(name, tiler, minLevel, maxLevel, type, id, callback, listener, pUserData);
  }

  /**
   * Adds a pin to the POI layer. This pin now exists and is available on the
   * map. A pin index to this newly added pin is returned.
   * 
   * @param poiLayer poi layer.
   * @param pin the pin to be added.
   * @param immediate if set to true creates pin immediately, if pin is onscreen, false creates pin when ready.
   * @param clear if set to true removes the new pin from the reusable pin cache.
   * @return pin index of added pin.
   */
  public int addPin(POILayer poiLayer, Pin pin, boolean immediate, boolean clear) {
    return mController.addPin(poiLayer, pin, immediate, clear);
  }

  /**
   * Adds a pin to the POI layer. This pin now exists and is available on the
   * map. A pin index to this newly added pin is returned.
   * 
   * @param pin the pin to be added (used the default POI layer)
   * @param immediate if set to true creates pin immediately
   * @param clear if set to true removes the new pin from the reusable pin cache.
   * @return pin index of added pin/
   */
 public int addPin(Pin pin, boolean immediate, boolean clear) {
    return mController.addPin(pin, immediate, clear);
      
  }

  @Override
  public void addView(final View child, final int index) {
    // The check runs before super.addView, so with MAX_CHILD_COUNT at 4 a child is refused only
    // once five are attached. ViewGroup routes its other addView overloads through these, so
    // init's own addView is counted too.
    if (getChildCount() > MAX_CHILD_COUNT) {
      throw new IllegalStateException("PictureLayout can host only one direct child");
    }
    super.addView(child, index);
  }

  @Override
  public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
    // Same child limit as the two-argument overload.
    if (getChildCount() > MAX_CHILD_COUNT) {
      throw new IllegalStateException("PictureLayout can host only one direct child");
    }
    super.addView(child, index, params);
  }

  @Override
  public void addView(final View child, final ViewGroup.LayoutParams params) {
    // Same child limit as the two-argument overload.
    if (getChildCount() > MAX_CHILD_COUNT) {
      throw new IllegalStateException("PictureLayout can host only one direct child");
    }
    super.addView(child, params);
  }
  
  /**
   * return POILayer consists all layer.
   * Pin index from external is actually the index under this layer
   */ 
  public POILayer allLayers() {
    return mController.getPoiLayer();
  }

  /**
   * Cancels any animation that is occurring.
   */
  public void cancelAnimation() {
    mController.cancelAnimation();
  }

  
  /**
   * Cancels the Pin Drop Operation. This is called internally if there is an error
   * with the drop pin operation (getting reverse geocode, etc) but can be called from
   * the application as well.
   */
  public void cancelPinDrag() {
    mController.cancelPinDrag();
  }

  /**
   * converts geographic coordinates to screen coordinates
   *
   * @param coord coordinate based on center of map, projection is MERCATOR
   * @return Point contains x and y coordinate relative to map view.
   */
  public Point convertCoordindatesToMapXY(Coordinates coord) {
    return mController.convertCoordindatesToMapXY(coord);
  }

  /**
   * converts screen coordinates to geographic coordinates
   * 
   * @param point point on map view contains x and y coordinate relative to map view
   * @return Coordinates correspondent coordinate based on center of map, projection is MERCATOR
   */
  public Coordinates convertMapXYToCoordinates(Point point) {
    return mController.convertMapXYToCoordinates(point);
  }

  /**
   * Generate a bitmap image of specified size from the given point in map view
   * 
   * @param pointX x value of upper-left point of the requested rectangle.
   * @param pointY y value of upper-left point of the requested rectangle.
   * @param width  width of requested image
   * @param height height of requested image
   * @return Bitmap image created from
   */
  public Bitmap createImage(int pointX, int pointY, int width, int height) {
    return mController.createImage(pointX, pointY, width, height);
  }

  /**
   * Deselects all pins so that any drawn InfoBubbles no longer display.
   */
  public void deselectAllPins() {
    mController.deselectAllPins();
  }

  /**
   * Destroys a temporary Bitmap Image
   * 
   * @param bitmap bitmap image to destroy (previously retrieved from the off screen cache in the map)
   */
  public void destroyImage(Bitmap bitmap) {
    mController.recycleBitmap(bitmap);
  }

  /**
   * Removes a custom layer that was previously added to the map.
   * 
   * @param layer layer to delete
   * @return true if success.
   */
  public boolean destroyLayer(CustomLayer layer) {
    return mController.destroyLayer(layer);
  }

  /**
   * Drops a pin at specified point.
   *  If not set before the map will request a pin image and a reverse geocode for the location specified by the pin.
   *  
   *  @param x x value of pin position
   *  @param y y value of pin position
   *  @return pin index of pin dropped or -1 if failed
   */
  public int dropPin(int x, int y) {
    return mController.dropPin(x, y);
  }

  /**
   * Shared setup for every constructor. The handler captures both the tile map view and the
   * controls, so it is built after both and only then given to the tile map view.
   */
  void init(Context context) {
    //TODO: define a color.
    setBackgroundColor(0xFFDED6D5);
    /**
     * Tile map is the real working component. Map view is a wrapper to hold tile map
     * It also provides common interface to other module.
     */
    mController = new TileMapView(context, this);
    // Goes through the overridden addView, so the tile map view counts toward MAX_CHILD_COUNT.
    addView(mController);
    requestFocus();
    setFocusable(true);
    mControls = new MapZoomControls(context, this);
    mHandler = new MapViewMessageHandler(this, mController, mControls);
    mController.setHandler(mHandler);
    DebugLog2.logString(TAG,"constructor");
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    // Children added without layout params fill this view in both directions.
    return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /**
   * Gets the default POI layer.
   * @return the default POILayer (system defined pin layer)
   */
  public POILayer getDefaultPOILayer() {
    return mController.getDefaultPOILayer();
  }


  /**
   * This routine generates a bitmap image of specified size from the given
   * point in the map view. NOTE: Be sure to call destroyImage to destroy the
   * Bitmap Image, which is actually an off-screen bitmap inside the map view.
   * @param pointX x value of upper-left point of the requested rectangle.
   * @param pointY y value of upper-left point of the requested rectangle.
   * @param width  width of requested image
   * @param height height of requested image
   * @param bitmap destination bitmap in which rectangle data will be retrieved.
   * @return true if success.
   */
  public boolean getImage(int pointX, int pointY, int width, int height, Bitmap bitmap) {
    // A null destination bitmap yields false without calling the tile map view.
    return (bitmap == null)? false : mController.getImage(pointX, pointY, width, height, bitmap);
  }

  /**
   * Gets the center of the MapView as a set of coordinates.
   * @return coordinates of the center of the map.
   */
  public Coordinates getMapCenter() {
    return mController.getMapCenter();
  }

  /**
   * Returns the current map style for the map.
   * The map style is one of <UL><LI>V_MAP</LI> <LI>V_SATELLITE</LI> <LI>V_HYBRID</LI></UL>
   */
  public int getMapViewType() {
    return mController.getMapViewType();
  }

  /**
   * Gets the maximum zoom level.
   * @return maximum zoom level
   */
  public int getMaximumZoomLevel() {
    return mController.getMaxZoomLevel();
  }

  /**
   * Gets the minimum zoom level.
   * @return minimum zoom level.
   */
  public int getMinimumZoomLevel() {
    return mController.getMinZoomLevel();
  }

  /**
   * Gets the pin index of the next pin placed on the default POI layer.
   * allows for traversal of the POI pins without knowing the pin indices.
   * 
   * @param pinIndex index of base pin. If -1 is passed in the first pin in the POI layer is returned.
   * @return pin index of next pin or -1 if at the end of the layer.
   */
  public int getNextPin(int pinIndex) {
    return mController.getNextPin(pinIndex);
  }

  /**
   * Gets the pin index of the next pin placed on the specified POI layer.
   * allows for traversal of the POI pins without knowing the pin indices.
   * @param poiLayer the poi layer for retrieving pin (may be null for default layer).
   * @param pinIndex index of base pin. If -1 is passed in the first pin in the POI layer is returned.
   * @return pin index of next pin or -1 if at the end of the layer.
   */
  public int getNextPin(POILayer poiLayer, int pinIndex) {
    return mController.getNextPin(poiLayer, pinIndex);
  }

  /**
   * Gets the pin at given pin index. Only call this for pins that you've created
   * using one of the addPin calls.
   * 
   * @param pinIndex index of pin to return
   * @return pin object at given pin index or null if invalid pin index is specified.
   */
  public Pin getPin(int pinIndex) {
    return mController.getPin(pinIndex);
  }

  /**
   * Gets the number of pins on the default POI layer.
   * @return number of pins on the default POI layer.
   */
  public int getPinCount() {
    return mController.getPinCount();
  }

  /**
   * Gets the number of pins on the POI layer specified.
   * @param poiLayer the POI layer to get the pin count for.
   * @return number of pins on the default POI layer.
   */
  public int getPinCount(POILayer poiLayer) {
    return mController.getPinCount(poiLayer);
  }

  /**
   * Gets the pin index of the previous pin placed on the default POI layer.
   * Allows for traversal of the pins without knowing the pin indexes.
   * 
   * @param pinIndex index of pin
   * @return pin index of previous pin or -1 if at the beginning of list.
   */
  public int getPrevPin(int pinIndex) {
    return mController.getPrevPin(pinIndex);
  }

  /**
   * Gets the pin index of the previous pin placed on the specified POI layer.
   * Allows for traversal of the pins without knowing the pin indexes.
   * 
   * @param poiLayer the POI layer to for getting the pin from (may be null for default pin layer).
   * @param pinIndex index of pin
   * @return pin index of previous pin or -1 if at the beginning of list.
   */
  public int getPrevPin(POILayer poiLayer, int pinIndex) {
    return mController.getPrevPin(poiLayer, pinIndex);
  }
  
  /**
   * Gets the selected pin on the default POI layer. When a pin is selected it is rendered with an InfoBubble
   * that displays on the map. 
   * @return selected pin or -1 if no pin is selected.
   */
  public int getSelectedPin() {
    return mController.getSelectedPin();
  }
  
  /**
   * Gets the width of the map canvas at the current zoom level.
   * @return canvas width.
   */
  public int getWorldMapSize() {
    return mController.getWorldMapSize();
  }

  /**
   * Gets the current zoom level of the map.
   * @return zoom level or zero if failed.
   */
  public int getZoomLevel() {
    return mController.getZoomLevel();
  }

  /**
   * Determines if an animation is occurring on the map.
   * @return true if map is animating.
   */
  public boolean isAnimating() {
    return mController.isAnimating();
  }

  /**
   * Determines if an image tile is already in the map cache.
   * 
   * @param pointX x value of upper-left point of the requested rectangle.
   * @param pointY y value of upper-left point of the requested rectangle.
   * @param width width of rectangle
   * @param height height of rectangle
   * @return true if rectangle is in the map cache, which means the call will request immediately.
   */
  public boolean isImageReady(int pointX, int pointY, int width, int height) {
    return mController.isImageReady(pointX, pointY, width, height);
  }

  /**
   * Determines if the specified custom layer is visible.
   * @param layer the layer to check
   * @return true if layer is visible.
   */
  public boolean isLayerVisible(CustomLayer layer) {
    return mController.isLayerVisible(layer);
  }
    
  /**
   * Determines if the Route layer is currently visible.
   * @return true if a route is visible on the map.
   */
  public boolean isRouteLayerVisible() {
    return mController.isRouteLayerVisible();
  }
    
  /**
   * Determines if the traffic incidents layer is currently visible.
   * @return true if the traffic incident layer is visible.
   */
  public boolean isTrafficIncidentsLayerVisible() {
    return mController.isTrafficIncidentsLayerVisible();
  }
    
  /**
   * Determines if the traffic layer is currently visible.
   * @return true of the traffic layer is visible on the map.
   */
  public boolean isTrafficLayerVisible() {
    return mController.isTrafficLayerVisible();
  }

  /**
   * Initialize map from a url provided by application.
   *  
   * @param url map url from application saved last time it closed for example
   */
  public void mapFromURL(String url) {
    mController.mapFromURL(url);
  }

  /**
   * Gets the current location shown on the map. This might be a simulated
   *  location or a location from a remote device.
   *   Only an active location is retrieved. If no location is displayed on the map,
   *   this function retrieves an invalid location.
   *   @return coordinate of current location
   */
  public Coordinates mapGetLocation() {
    return mController.mapGetLocation();
  }

  /**
     * Shows or hides the marker that indicates a location on the Map.
     * 
     * @param visible true if location marker is visible
     * @return  true if the visibility state has truly changed and false
     *          if there is no location indicator on the map
     */
  public boolean mapShowLocation(boolean visible) {
    return mController.mapShowLocation(visible);
  }

  /**
   * Returns the current map attributes in the format of a URL.
   * @return string of current map url
   */
  public String mapToURL() {
    return mController.mapToURL();
  }

  /**
     * Updates the location marker on the Map to reflect the position of the supplied coordinate.
     * @param coord coordinate of new position on map
     * @param markIndex the indexed marker, currently only 0
     * @param animate true for animated transition
     * @param zoom zooming plan
     * @param track false for don't track map center
     * @return  true if the visibility state has truly changed and false
     *          if there is no location indicator on the Map
     */
  public boolean mapUpdateLocation(Coordinates coord, int markIndex, boolean animate, boolean zoom, boolean track) {
    return mController.mapUpdateLocation(coord, markIndex, animate, zoom, track);
  }

  /**
     * Updates the location marker on the Map with the data supplied by a Location object.
     * @param location location of new position
     * @param animate true for animated transition
     * @param zoom zooming plan
     * @param track false for don't track map center
     * @param preserveImage false  
     * @return True if the visibility state has truly changed and false
     *         if there is no location indicator on the Map
     */
  public boolean mapUpdateLocation(Location location, boolean animate, boolean zoom, boolean track, boolean preserveImage) {
    return mController.mapUpdateLocation(location, animate, zoom, track, preserveImage);
  }

  @Override
  public void onDraw(Canvas canvas) {
    //Don't handle draw ourselves
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    if(mController != null) {
      // The passed bounds are ignored. The tile map view is placed at this view's origin with its
      // own measured size, and the zoom controls are laid out over that same area. Padding is not
      // applied here.
      int width = mController.getMeasuredWidth() + 0;
      int height = mController.getMeasuredHeight() + 0;

      mController.layout(0, 0, width, height);
      if(mControls != null) {
        mControls.onLayout(changed, 0, 0, width, height);
      }
    }
  }

  /**
   * Event handler for map center and zoom level change. Applications can
   * override this function to be aware of changes in map center and zoom level.
   * 
   * @param longitude longitude value of the top-left corner of map
   * @param latitude latitude value of the top-left corner of map
   * @param zoomLevel current zoom level
   * @param isSystem true for system changed; false for external changed
   * @param animation animation that associated with this changed
   * */
  protected boolean onMapCenterAndZoomChange(double longitude, double latitude, double zoomLevel, boolean isSystem, boolean animation){
    // Default hook returns false. Note that longitude comes before latitude here, the reverse of
    // the order in MapView$OnMapCenterAndZoomChangeListener.
    return false;
  };

  /**
   * Event handler for map paint. Applications can override this function to
   * to paint layers when map view is being painted.
   * Super class implementation does nothing
   * 
   * @param canvas in which the map view is painted
   */
  protected boolean onMapPaint(Canvas canvas) {
    return false;
  }

  /**
   * Event handler for map resize. Applications can override this function to
   * layout out widget on the map when map view is being resized.
   */
  protected boolean onMapResize() {
    // The default forwards to the tile map view, so an override that does not call super skips
    // that forwarding. Returns false when no tile map view exists.
    return (mController == null)? false : mController.onMapResize();
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    int desiredWidth = 0;
    int desiredHeight = 0;

    int count = getChildCount();   
    DebugLog2.logString(TAG,"widthMeasureSpec: "+MeasureSpec.toString(widthMeasureSpec));
    DebugLog2.logString(TAG,"heightMeasureSpec: "+MeasureSpec.toString(heightMeasureSpec));

    // Children are measured against this view's own specs, but their sizes do not feed into the
    // desired size below.
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
      }
    }
    
    // The desired size starts at zero, so it ends up as padding plus the background's minimum size
    // only.
    desiredWidth += getPaddingLeft() + getPaddingRight();
    desiredHeight += getPaddingTop() + getPaddingBottom();

    Drawable drawable = this.getBackground();
    if ( drawable != null ) {
      desiredHeight=Math.max(desiredHeight, drawable.getMinimumHeight());
      desiredWidth=Math.max(desiredWidth, drawable.getMinimumWidth());
    }
    // resolveSize returns the spec size for EXACTLY (match_parent or a fixed size), the smaller of
    // desired and limit for AT_MOST, and the desired size for UNSPECIFIED. Example: wrap_content
    // with zero padding and a background of minimum size 0 measures 0 by 0.
    setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));

  }

  /**
   * Event handler for pin drag end. Applications can override this function to
   * adjust pin coordinates when map view knows the final location made at the
   * end of drag.
   * 
   * @param pin	 pin index of the pin
   * @param coord new location pin is located at
   * @return true if drag has been handled
   * @see onPinDragRequest
   */
  protected boolean onPinDragEnd(int pin, Coordinates coord)  {
    return false;
  };

  /**
   * Event handler for pin drag. Applications can override this function to
   * allow a pin to be dragged on the map by the end user.
   * @param pin	 pin index of the pin affected
   * @return true if pin drag was allowed.
   * @see onPinDragEnd
   */
  protected boolean onPinDragRequest(int pin) {
    return false;
  };

  /**
   * Event handler for pin drop. Applications can override this function to
   * allow a pin to be dropped and located at a specified position on the
   * screen.
   * 
   * @param x x value of pin position
   * @param y y value of pin position
   * @return true if drop has been handled.
   * @see dropPin
   */
  protected boolean onPinDropEvent(int x, int y) {
    return false;
  }

  /**
   *Event handler for pin touch. Applications can override this function to
   * selectively disable pin selection with the touch screen.
   *
   *@param pin	 pin index of pin that was touched
   *@param dbltap double tap of pin was performed
   * @return true if OK to proceed with selecting the pin.
   */
  protected boolean onPinTouched(int pin, boolean dbltap) {
    return false;
  }

  /**
   * Event handler for route visible change. Applications can override
   * this function to be aware of a route being shown or hidden from view.
   * 
   * @param isVisible true if route is visible on the map
   * @param isSystem true for system changed; false for external changed
   * @return true if map is zoomed to best fit route
   */
  protected boolean onRouteVisibleChange(boolean isVisible, boolean isSystem) {
    // Like onMapResize, the default forwards to the tile map view, so an override replaces that
    // unless it calls super.
    return (mController == null)?false: mController.onRouteVisibleChange(isVisible, isSystem);

  };

  /**
   * Event handler for traffic incidents visible change. Applications can override
   * this function to be aware of traffic incidents being shown or hidden from view.
   * 
   * @param isVisible true if traffic incidents layer is visible on the map
   * @param isSystem true for system changed; false for external changed
   */
  public boolean onTrafficIncidentsVisibleChange(boolean isVisible, boolean isSystem) {
    // Public, unlike the other change hooks. showTrafficIncidentsLayer calls it after a successful
    // change.
    return (mController == null)?false: mController.onTrafficIncidentsVisibleChange(isVisible, isSystem);
  };

  /**
   * Event handler for traffic visible change. Applications can override this
   * method to be aware of this event.
   * 
   * @param isVisible true if traffic layer is visible on the map
   * @param isSystem true for system changed; false for external changed
   */
  protected boolean onTrafficVisibleChange(boolean isVisible, boolean isSystem) {
    return (mController == null)? false : mController.onTrafficVisibleChange(isVisible, isSystem);
  };

  /**
   * Removes all pins on the map.
   */
  public void removeAllPins() {
    mController.removeAllPins();
  }

  /**
   * Removes all pins on the specified POI layer.
   * @param poiLayer the POI layer containing the pins to be removed (if null uses default layer)
   */
  public void removeAllPins(POILayer poiLayer) {
    mController.removeAllPins(poiLayer);
  }

  /**
   *  Removes a pin from the map.
   *  @param pinIndex the index of pin to remove from the map.
   */
  public void removePin(int pinIndex) {
    mController.removePin(pinIndex);
  }

  /**
   * Selects a pin on the map.
   * When a pin is selected, it is rendered with an InfoBubble that displays on the map.
   * @param poiLayer the pin to select.
   */
  public boolean selectPin(Pin poiLayer) {
    return mController.selectPin(poiLayer);
  }
  
  /**
   * Selects a pin on the map. When a pin is selected, it is rendered with an
   * InfoBubble that displays on the map.
   * 
   * @param pin pin index for pin
   */
  public boolean selectPin(int pin) {
    return mController.selectPin(pin);
  }
  

  /**
   * Sets the location as the center of the map at the specified zoom level.
   * @param geoC the coordinates of a geographic location
   * @param vZoom vertical zoom level
   * @param snapImmediately jump center without animation
   */
  public void setCenterAndZoomLevel(Coordinates geoC, int vZoom, boolean snapImmediately){
    mController.setCenterAndZoomLevel(geoC, vZoom, snapImmediately);
  }

  /**
   * Sets map configuration 
   * Before using MapView, this function should be called.
   * Or default configuration is used when use MapView
   *
   * @param configuration map configuration of map view
   */
  public void setConfiguration(MapConfiguration configuration) {
    // A null configuration is rejected before anything is changed.
    if(configuration == null) {
      throw new IllegalArgumentException("Invalid map configuration");
    }
    // The tile map view is configured first. The controls are then reinitialised and take their
    // button visibility from the configuration, and requestLayout makes the next layout pass place
    // them.
    mController.setConfiguration(configuration);
    mControls.initControls();
    mControls.setZoomButtonsVisible(configuration.getZoomButtons());
    mControls.setTrafficButtonsVisible(configuration.getTrafficButton());
    requestLayout();
  }

  /**
   * Sets the center of the map to a new location. The location displays at the center of the map.
   *  
   * @param coord the new map center coordinates
   * @param snapImmediately if true the map center is moved immediately without smooth transitions.
   */
  public void setMapCenter(Coordinates coord, boolean snapImmediately) {
    mController.setMapCenter(coord, snapImmediately);
  }

  /**
   * Sets the style of the map.
   * @param mapType the map style to set the map.
   * @return true if success, false if not (invalid style or not loaded)
   */
  public boolean setMapViewType(int mapType) {
    return mController.setMapViewType(mapType);
  }

  /**
   * Sets the MapView onKeyEvent listener
   * @param eventListener MapView$OnKeyEventListener implementation
   */

  public void setOnKeyEventListener(MapView$OnKeyEventListener eventListener) {
    mController.setOnKeyEventListener(eventListener);
  }
  
  /**
   * Sets the MapView center and zoom listener
   * @param listener MapView$OnMapCenterAndZoomChangeListener implementation
   */
  public void setOnMapCenterAndZoomChangeListener(MapView$OnMapCenterAndZoomChangeListener listener) {
    mController.setOnMapCenterAndZoomChangeListener(listener);
  }

  /**
   * Sets the MapView paint listener
   * @param listener MapView$OnMapPaintListener implementation
   */
  public void setOnMapPaintListener(MapView$OnMapPaintListener listener) {
    mController.setOnMapPaintListener(listener);
  }
  
  /**
   * Sets the MapView resize listener
   * @param listener MapView$OnMapResizeListener implementation
   */
  public void setOnMapResizeListener(MapView$OnMapResizeListener listener) {
    mController.setOnMapResizeListener(listener);
  }

  /**
   * Sets the MapView traffic layer visible change listener
   * @param listener MapView$OnLayerVisibleChangeListener implementation
   */
  public void setOnMapTrafficVisibleChangeListener(MapView$OnLayerVisibleChangeListener listener) {
    mController.setOnMapTrafficVisibleChangeListener(listener);
  }
  
  /**
   * Sets the MapView pin click listener
   * @param listener MapView$OnPinEventListener implementation
   */
  public void setOnPinEventListener(MapView$OnPinEventListener listener) {
    mController.setOnPinEventListener(listener);
  }

  /**
   * Sets the MapView touch listener
   * @param listener OnTouchListener implementation
   */
  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    // Registers on the tile map view, not on this view. super.setOnTouchListener is never called.
    mController.setOnTouchListener(listener);
  }

  /**
   * Sets the pin object associated with the pin index.
   * @param pinIndex index of pin to associate with the specified pin
   * @param pin pin object to associate with the specified pin index
   * @param clear if set to true removes the pin from the reusable pin cache.
   * @return true if successful
   */
  public boolean setPin(int pinIndex, Pin pin, boolean clear){
    return mController.setPin(pinIndex, pin, clear);
  }

  /**
   * Set a pin that is being dragged on the map.
   * @param pin pin is the pin object used for the drag operation, can use getPin to get a pin that is on the map first.
   */
  public void setPinDuringDrag(Pin pin) { 
    mController.setPinDuringDrag(pin);
  }

  /**
   * Sets a pin image. This does not have to be a pin image retrieved from the map, any pin image can be set.
   * @param pinIndex index of pin to associate with the specified pin image.
   * @param pinImage the pin image to associate with the specified pin index.
   * @return true on success.
   * @see setStandardPinImage
   */
  public boolean setPinImage(int pinIndex, PinImage pinImage) {
    return mController.setPinImage(pinIndex, pinImage);
  }

  /**
   * Sets a standard pin image that is retrieved from the map. After setting this PinImage,
   * the pin may change size based on zoom level automatically.
   * @param pinIndex the index of pin to associate with the specified pin image
   * @param pinImage a pin image to associate with the specified pin index. PinImage can be NULL.
   * @return true on success
   * @see setPinImage
   */
  public boolean setStandardPinImage(int pinIndex, PinImage pinImage) {
    return mController.setStandardPinImage(pinIndex, pinImage);
  }

  /**
   * Sets the zoom level to the specified level.
   * @param zoomLevel the desired zoom level. Must be supported or the next valid zoom level displays.
   * @param animate animates the zoom from the current zoom level to the new one.
   * @return true if the zoom level has changed.
   */
  public boolean setZoomLevel(int zoomLevel, boolean animate) {
    return mController.setZoomLevel(zoomLevel, animate);
  }

  /**
   * Displays or hides a custom layer.
   * 
   * Layers are listed in the order they are added and will render in this order as well.
   * 
   * @param layer the layer to show/hide.
   * @param show if true shows the layer, if false hides the layer.
   * @return true if success and false if failed or if the map does not have this layer.
   */
  public boolean showLayer(CustomLayer layer, boolean show) {
    return mController.showLayer(layer, show);
  }

  /**
   * Displays or hides the map pin layer. If set to TRUE, any data in the POI layer
   * displays on the map display.
   * @param visible true if pin layer is visible on the map
   */
  public boolean showPinLayer(boolean visible) {
    return mController.showPinLayer(visible);
  }

  /**
   * Shows a route or a segment of a route on the Map.
   * If the route geometry is valid and is set to be visible, the route animates onto the map starting with maneuver 0.
   * @param pRoute a route in which to display on the map
   * @param pMnvrList the route from which to get origin and destination maneuvers for bounding the route
   * @param originName title for origin pin on map.
   * @param destinationName title for destination pin on map.
   * @param visible whether the route is visible. True for visible
   * @param animated if TRUE, the route grows into view from the origin to the destination
   * @return true on success
   */
  public boolean showRouteLayer(ManeuverList pRoute, ManeuverList pMnvrList, String originName, String destinationName, boolean visible, boolean animated) {
    return mController.showRouteLayer(pRoute, pMnvrList, originName, destinationName, visible, animated);
  }

  /**
   * Shows or hides the traffic incidents layer. The traffic incidents layer shows data retrieved from the traffic incidents subscription service.
   * @param visible whether traffic incidents should be visible or not
   * @return true on success
   */
  public boolean showTrafficIncidentsLayer(boolean visible) {
    // Only a successful change is reported to onTrafficIncidentsVisibleChange, and it is always
    // flagged as a system change.
    boolean result = mController.showTrafficIncidentsLayer(visible);
    if (result) {
      onTrafficIncidentsVisibleChange(visible, true);
    }
    return result;
  }

  /**
   * Shows or hides the traffic flow layer. The traffic layer shows data retrieved from the traffic flow subscription service.
   * @param visible whether traffic should be visible or not
   * @return true on success
   */
  public boolean showTrafficLayer(boolean visible) {
    return mController.showTrafficLayer(visible);
  }

  /**
   * Removes the tile map view from this view and drops the controls and the
   * message handler.
   */
  void releaseControllers() {
    // mController stays assigned after removal, so getController keeps returning the detached tile
    // map view. Only the controls and handler references are dropped.
    removeView(mController);
    mControls = null;
    mHandler = null;
  }

  /**
   * Package-private access to the tile map view for classes in this package.
   */
  TileMapView getController(){
    return mController;
  }

  /**
   * Zooms out the map as necessary for all default layer pins to be visible in the current map view. 
   * A pin layer that is not visible is not taken into consideration when zooming to all pins.
   * @return true if map is zoomed to best fit pins
   */
  public boolean zoomToAllPins() {
    // Passes a null rectangle straight through, so the in-view check that zoomToAllPinsIntoRect
    // applies is skipped.
    return mController.zoomToAllPinsIntoRect(null);
  }

  /**
   * Zooms to the POI layer specified.
   * @param layerItem Zooms to all pins on the poiLayer specified (may be null for default layer).
   * @return true if map is zoomed to best fit pins
   */
  public boolean zoomToAllPins(POILayer layerItem) {
    return mController.zoomToAllPinsIntoRect(layerItem, null);
  }

  /**
   * Zoom to all Pins within the specified rectangle.
   * @param coordRect zoom to all pins in the pin layer within this rectangle.
   * @return true if map is zoomed to best fit pins
   */
  public boolean zoomToAllPinsIntoRect(Rectangle coordRect) {
    // Zooms only if the rectangle lies fully inside this view's bounds; otherwise it returns false
    // without calling the tile map view. The rectangle must not be null, since the check reads its
    // fields.
    return !isRectangleInView(coordRect) ? false : mController.zoomToAllPinsIntoRect(coordRect);
  }

  /**
   * Zoom to all pins on the pLayer specified within the intorect rectangle.
   * @return true if map is zoomed to best fit pins
   * @param layerItem layer of the pin layer on which to zoom to all pins.
   * @param coordRect zoom to all pins in the pin layer within this rectangle.
   */
  public boolean zoomToAllPinsIntoRect(POILayer layerItem, Rectangle coordRect) {
    // Same in-view precondition and null rule as the overload above.
    return !isRectangleInView(coordRect) ? false : mController.zoomToAllPinsIntoRect(layerItem, coordRect);
  }

  /**
   * Sets the zoom, center of map, and ensures bounding box coordinates are visible in the current map view.
   * May use an animation to transition from current zoom level to zoom level required to show the bounding box.
   * @param upperLeftCr the bounding box upper-left coordinate
   * @param lowerRightCr the bounding box bottom-right coordinate
   * @param animated animates the zoom from the current zoom level to the new one.
   */
  public void zoomToBoundingBox(Coordinates upperLeftCr, Coordinates lowerRightCr, boolean animated) { 
    mController.zoomToBoundingBox(upperLeftCr, lowerRightCr, animated);  
  }

  /**
   * Zooms the map to the zoom level specified with the pin as center.
   * @param pinIndex zoom the pin specified
   * @param zoomLevel the vertical zoom level.
   * @return true of success
   */
  public boolean zoomToPin(int pinIndex, int zoomLevel) { 
    return mController.zoomToPin(pinIndex, zoomLevel);
  }

    /**
     * Supplied to addPOILayer for a custom layer. The data arrives as a raw byte array.
     */
    public interface POIExtractionCallbackListener {
      public void poiExtractionCallback(MapView mapView, POILayer poiLayer, byte[] data);
    }

    /**
     * Supplied to addMapLayer or addPOILayer. It receives back the pUserData given there and returns a
     * string.
     */
    public interface UserParameterCallbackListener {
      public String userParameterCallback(MapView mapView, CustomLayer layer, int x, int y, int xOffset, String yOffset, int cc, Object pUserData);
    }
}
