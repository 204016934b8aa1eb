package analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;

/**
 * Base class for a map layer. A layer has a name, an optional parent layer,
 * an enabled and an active flag and a level. Most queries and commands are
 * forwarded to the parent layer; a layer without a parent answers them from
 * its own settings.
 */
public abstract class MapLayer3
{
    /**
     * Layer names are matched by their exact string in findLayer, so each value must stay unique.
     * Changing a value breaks lookups that use the old string.
     */
    public static final String MAP_LAYER_NAME = "NBI_MAP_LAYER";
    public static final String CUSTOM_BASE_LAYER_NAME = "NBI_CUSTOM_BASE_LAYER";
    public static final String CUSTOM_OVERLAY_LAYER_NAME = "NBI_CUSTOM_OVERLAY_LAYER";
    public static final String CUSTOM_OVERLAY_LABELS_LAYER_NAME = "NBI_CUSTOM_OVERLAY_LABELS_LAYER";
    public static final String TRAFFIC_LAYER_NAME = "NBI_TRAFFIC_LAYER";
    public static final String ROUTE_LAYER_NAME = "NBI_ROUTE_LAYER";
    public static final String PIN_LAYER_MANAGER_NAME = "NBI_PIN_LAYER_MANAGER";
    public static final String POI_TILE_LAYER_NAME = "POI_TILE_LAYER";
    public static final String CUSTOM_POI_LAYER_NAME = "NBI_CUSTOM_POI_LAYER";
    public static final String CUSTOM_PIN_LAYER_NAME = "NBI_CUSTOM_PIN_LAYER";
    public static final String PIN_LAYER_NAME = "NBI_PIN_LAYER";
    public static final String DEBUG_LAYER_NAME = "NBI_DEBUG_LAYER";
    public static final String TRAFFIC_INCIDENT_LAYER_NAME = "NBI_TRAFFIC_INCIDENT_LAYER";
    public static final String TRACKING_LAYER_NAME = "NBI_TRACKING_LAYER";
    public static final String INTERACTIVE_LAYER_NAME = "INTERACTIVE_LAYER_NAME";
    public static final String ZOOM_LAYER_NAME = "ZOOM_LAYER_NAME";
    public static final String LOCATION_LAYER_NAME = "LOCATION_LAYER_NAME";
    /**
     * After release() this is null. Only hasContext() and the parent-free branches stay usable
     * after that.
     */
    private LTKContext ltkContext;
    private String layerName;
    /**
     * Null marks a root layer. A root answers queries from settings, and a command with no
     * settings fallback does nothing.
     */
    private MapLayer3 parent;
    private boolean enabled;
    /**
     * This is the layer's own level. It starts at the settings' default zoom and is never
     * forwarded to the parent.
     */
    private int level;
    private boolean active;
    private MapViewState settings;
    /** Tile edge in pixels, read by children through the parent chain. */
    private int tileSize = 256;
    private int originX;
    private int originY;
    private boolean interacting;
    
    /**
     * Initialize basic class members for a map layer.
     * 
     * @param ltkContext
     *            	The LTK context in which this layer is operating in.
     * @param layerName
     *           	The name given to this layer. Can be used to find layers.
     * @param parent
     *            	The parent layer of this layer, or null. Queries and
     *            	commands are forwarded to the parent when it is set.
     * @param settings
     *            	The settings used for the initial enabled, level and
     *            	active values, and when there is no parent.
     */
    protected MapLayer3(LTKContext ltkContext, String layerName, MapLayer3 parent, MapViewState settings)
    {
        // Settings must not be null, even when a parent is given, because it is read right below.
        this.ltkContext = ltkContext;
        this.layerName = layerName;
        this.parent = parent;
        // Enabled, level and active are copied once here. Later changes to settings do not reach
        // them.
        enabled = settings.isEnabled();
        level = settings.getDefaultZoom();
        active = settings.isActive();
        this.settings = settings;
    }
    
    /**
     * Obtain whether or not the layer has a valid context.
     */
    public boolean hasContext()
    {
        return ltkContext != null;
    }
    
    /**
     * Obtain the context in which this layer has been initialized in.
     */
    public LTKContext getLtkContext()
    {
        return ltkContext;
    }
    
    /**
     * Obtain the name given to this layer.
     */
    public String getLayerName()
    {
        return layerName;
    }
    
    /**
     * Obtain the parent layer.
     */
    public MapLayer3 getParent()
    {
        return parent;
    }
    
    /**
     * Obtain whether the layer is enabled.
     */
    public boolean isEnabled()
    {
        return enabled;
    }
    
    /**
     * Obtain the level of this layer.
     */
    public int getLevel()
    {
        return level;
    }
    
    /**
     * Obtain whether the layer is active.
     */
    public boolean isActive()
    {
        return active;
    }
    
    /**
     * Obtain the current zoom level of the map.
     */
    public int getCurrentZoom()
    {
        // Zoom and viewport queries walk up the parent chain to the root layer, and only the root
        // reads settings. A layer deep in a tree costs one call per ancestor.
        return parent != null ? parent.getCurrentZoom() : settings.getZoomLevel();
    }
    
    /**
     * Obtain the current minimum zoom level allowed for the map.
     */
    public int getMinZoom()
    {
        return parent != null ? parent.getMinZoom() : settings.getMinZoom();
    }
    
    /**
     * Obtain the current maximum zoom level allowed for the map.
     */
    public int getMaxZoom()
    {
        return parent != null ? parent.getMaxZoom() : settings.getMaxZoom();
    }
    
    /**
     * Obtain the current rotation of the map.
     */
    public int getRotation()
    {
        return parent != null ? parent.getRotation() : settings.getRotation();
    }
    
    /**
     * Obtain the current central location of the map viewport.
     */
    public Coordinates getCenterCoordinates()
    {
        return parent != null ? parent.getCenterCoordinates() : settings.getCoordinates();
    }
    
    /**
     * Obtain the latitude of the current central location of the map viewport.
     * 
     * @return The latitude of the current central location of the map viewport.
     */
    public double getCenterLat()
    {
        return parent != null ? parent.getCenterLat() : settings.getLatitude();
    }
    
    /**
     * Obtain the longitude of the current central location of the map viewport.
     * 
     * @return The longitude of the current central location of the map
     *         viewport.
     */
    public double getCenterLon()
    {
        return parent != null ? parent.getCenterLon() : settings.getLongitude();
    }
    
    /**
     * Obtain the current viewport rectangle of the map.
     */
    public Rectangle getViewport()
    {
        return parent != null ? parent.getViewport() : settings.getViewport();
    }
    
    /**
     * Obtain the state of the map viewport, or null without a parent.
     */
    public MapViewport getPrimaryRenderer()
    {
        // A root layer has no viewport, transform, animator, pinch state, cache or view handler.
        // Callers must handle null from all of these.
        return parent != null ? parent.getPrimaryRenderer() : null;
    }
    
    /**
     * Obtain the map transform, or null without a parent.
     */
    public MapTransform getProjection()
    {
        return parent != null ? parent.getProjection() : null;
    }
    
    /**
     * Obtain a message handler. The base implementation has none.
     */
    public Handler getEventHandler()
    {
        // The base class always returns null. Subclasses that need a Handler override this.
        return null;
    }
    
    /**
     * Obtain whether the host is currently busy.
     */
    public boolean isAnimating()
    {
        // Without a parent the host is reported as never busy.
        return parent != null ? parent.isAnimating() : false;
    }
    
    /**
     * Obtain the current settings of the map. For use by subclass only.
     */
    protected MapViewState getLayerContext()
    {
        return settings;
    }
    
    /**
     * Obtain the current resource cache. For use by subclass only.
     */
    protected ResourceCache getResourceLoader()
    {
        return parent != null ? parent.getResourceLoader() : null;
    }
    
    /**
     * Obtain the current map view handler. For use by subclass only.
     */
    protected MapViewHandler getTileSource()
    {
        return parent != null ? parent.getTileSource() : null;
    }
    
    /**
     * Obtain the current place.
     */
    public Place getPlace()
    {
        return parent != null ? parent.getPlace() : null;
    }
    
    public Place getSelectedPlace()
    {
        return parent != null ? parent.getSelectedPlace() : null;
    }
    
    public boolean isPlaceSelected()
    {
        return parent != null ? parent.isPlaceSelected() : false;
    }
    
    /**
     * Handle when the host has resumed.
     */
    public void onResume()
    {
    }
    
    /**
     * Release the references held by this layer.
     */
    public void release()
    {
        // Parent is cleared too, so later calls take the root branch. Those that read settings
        // then throw a NullPointerException.
        parent = null;
        ltkContext = null;
        settings = null;
        layerName = null;
    }
    
    /**
     * Instructs the map to set the map viewport to center at the desired
     * location with the desired zoom level.
     * 
     * @param latitude
     *            The target latitude.
     * @param longitude
     *            The target longitude.
     * @param zoom
     *            The desired zoom level.
     * @param update
     *            Update the given position and zoom level.
     * @param animate
     *            Whether to animate the transition.
     */
    public void setCenterAndZoom(double latitude, double longitude, int zoom, boolean update, boolean animate)
    {
        // Only a root updates settings directly, and it ignores update and animate. Zoom is stored
        // without clamping to the min and max zoom.
        if (parent != null)
        {
            parent.setCenterAndZoom(latitude, longitude, zoom, update, animate);
        }
        else
        {
            settings.setLocation(latitude, longitude);
            settings.setZoomLevel(zoom);
        }
    }
    
    /**
     * Instructs the map to set the map viewport to center at the desired
     * location.
     * 
     * @param latitude
     *            The target latitude.
     * @param longitude
     *            The target longitude.
     * @param update
     *            Update the given position and zoom level.
     * @param animate
     *            Whether to animate the transition.
     */
    public void setCenter(double latitude, double longitude, boolean update, boolean animate)
    {
        if (parent != null)
        {
            parent.setCenter(latitude, longitude, update, animate);
        }
        else
        {
            settings.setLocation(latitude, longitude);
        }
    }
    
    /**
     * Instructs the map to move the map viewport's center position by the
     * given number of pixels. Only forwarded to the parent.
     * 
     * @param x
     *            The distance to move on the x axis.
     * @param y
     *            The distance to move on the y axis.
     * @param update
     *            Update the given position and zoom level.
     * @param animate
     *            Whether to animate the transition.
     */
    public void scrollBy(int x, int y, boolean update, boolean animate)
    {
        // A root layer has nothing to move, so this is a no-op without a parent.
        if (parent != null)
        {
            parent.scrollBy(x, y, update, animate);
        }
    }
    
    /**
     * Instructs the map to set zoom level.
     * 
     * @param zoom
     *            The desired zoom level.
     * @param update
     *            Update the given position and zoom level.
     * @param animate
     *            Whether to animate the transition.
     */
    public void setZoom(int zoom, boolean update, boolean animate)
    {
        if (parent != null)
        {
            parent.setZoom(zoom, update, animate);
        }
        else
        {
            settings.setZoomLevel(zoom);
        }
    }
    
    /**
     * Instructs the map to set zoom level.
     * 
     * @param zoom
     *            The desired zoom level.
     * @param update
     *            Update the given position and zoom level.
     * @param animate
     *            Whether to animate the transition.
     * @param focusX
     *            X coordinate of the focus point on the screen.
     * @param focusY
     *            Y coordinate of the focus point on the screen.
     */
    public void setZoomAbout(int zoom, boolean update, boolean animate, int focusX, int focusY)
    {
        if (parent != null)
        {
            parent.setZoomAbout(zoom, update, animate, focusX, focusY);
        }
        else
        {
            settings.setZoomLevel(zoom);
        }
    }
    
    /**
     * Draw the content of the layer onto the canvas.
     * 
     * @param canvas
     *            The canvas to draw on.
     * @param dirtyBounds
     *            The rectangular area to be updated.
     * @param hasMoved
     *            True if the layer has just been moved.
     */
    public abstract void draw(Canvas canvas, Rectangle dirtyBounds, boolean hasMoved);
    
    /**
     * Attach a layer through the parent layer. Only forwarded to the parent.
     * 
     * @param layer
     *            The layer to attach.
     * @param level
     *            The rectangle passed to the parent along with the layer.
     */
    public void attachLayer(MapLayer3 layer, Rectangle level)
    {
        // The layer and rectangle are handed up unchanged. A root layer ignores the request.
        if (parent != null)
        {
            parent.attachLayer(layer, level);
        }
    }
    
    /**
     * Set whether or not the layer is on. Only forwarded to the parent.
     * 
     * @param enabled
     *            True if on, false if off.
     * @param inActive
     *            True if active, false if inactive.
     */
    public void setLayerEnabled(boolean enabled, boolean inActive)
    {
        // This never changes this layer's own enabled or active fields. Use setEnabled and
        // setActive for those.
        if (parent != null)
        {
            parent.setLayerEnabled(enabled, inActive);
        }
    }
    
    /**
     * Handle a touch event.
     * 
     * @param event
     *            The event object.
     * @return true if the event was handled, false otherwise.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Handle a fling event.
     * 
     * @param event1
     *            The first down motion event that started the fling.
     * @param event2
     *            The move motion event that triggered the current onFling.
     * @param velocityX
     *            The velocity of this fling along the x axis.
     * @param velocityY
     *            The velocity of this fling along the y axis.
     * @return true if the event was handled, false otherwise.
     */
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
    {
        return false;
    }
    
    /**
     * Enqueue a runnable without delay.
     *
     * @param runnable
     *            The Runnable that gets queued.
     * @return True if the message is successfully posted, false otherwise.
     */
    public boolean post(Runnable runnable)
    {
        // A zero delay posts through the same parent path. The result is false when there is no
        // parent.
        return postDelayed(runnable, 0);
    }
    
    /**
     * Enqueue a runnable to be ran after a specified delay through the parent.
     *
     * @param runnable
     *            The Runnable that gets queued.
     * @param delayMillis
     *            The delay in milliseconds.
     * @return True if the message is successfully posted, false otherwise.
     */
    public boolean postDelayed(Runnable runnable, long delayMillis)
    {
        // Returns false without a parent, meaning the runnable was not queued and will not run.
        return parent != null ? parent.postDelayed(runnable, delayMillis) : false;
    }
    
    /*
     * LayerListener Methods
     */
    
    /**
     * Specifies whether this layer handles this InputEvent.
     * 
     * @return True if the event is handled by the layer, false otherwise.
     */
    public boolean handleEvent(InputEvent event)
    {
        return false;
    }
    
    /**
     * Notification that the map layer received a new motion event.
     * 
     * @param event
     *            The motion event.
     * @return True if the event was handled, false otherwise.
     */
    public boolean onKeyEvent(MotionEventWrapper event)
    {
        return false;
    }
    
    /**
     * Notification that the map layer received a key navigation event.
     * 
     * @param event
     *            The key navigation event.
     * @return True if the event was handled, false otherwise.
     */
    public boolean onAltEvent(KeyNavigationEvent event)
    {
        return false;
    }
    
    /**
     * Notification that the map layer received a gesture event.
     * 
     * @param event
     *            The gesture event.
     * @return True if the event was handled, false otherwise.
     */
    public boolean onHoverEvent(GestureEvent event)
    {
        return false;
    }
    
    /**
     * Notification that the map layer received a key event.
     * 
     * @param eventWrapper
     *            The key event.
     * @return true if the event was handled, false otherwise.
     */
    public boolean onPressEvent(KeyEventWrapper eventWrapper)
    {
        return false;
    }
    
    /**
     * Notification that the map layer received a touch event.
     * 
     * @param event
     *            The touch event.
     * @return true if the event was handled, false otherwise.
     */
    public boolean onSelectEvent(TouchEvent event)
    {
        return false;
    }
    
    /**
     * Obtain the center x coordinate of the layer.
     * 
     * @return The center x coordinate of the layer.
     */
    public int getCenterX()
    {
        // Integer division rounds down. For example, a viewport 1081 pixels wide gives a center x
        // of 540.
        return parent != null ? parent.getCenterX() : (settings.getViewport().getWidth() / 2);
    }
    
    /**
     * Obtain the center y coordinate of the layer.
     * 
     * @return The center y coordinate of the layer.
     */
    public int getCenterY()
    {
        return parent != null ? parent.getCenterY() : (settings.getViewport().getHeight() / 2);
    }
    
    /**
     * Obtain the map animator, or null without a parent.
     */
    public MapAnimator getGestureController()
    {
        return parent != null ? parent.getGestureController() : null;
    }
    
    /**
     * Obtain whether the map is in rotation mode or not.
     * 
     * @return True when in rotation mode, false otherwise.
     */
    public boolean isMapRotated()
    {
        boolean enabled = settings.isTilted();
        return parent != null ? parent.isMapRotated() : enabled;
    }
    
    /**
     * Obtain whether the map is in pinch mode or not.
     * 
     * @return True when in pinch mode, false otherwise.
     */
    public boolean isPinchActive()
    {
        boolean enabled = settings.isPinchActive();
        return parent != null ? parent.isPinchActive() : enabled;
    }
    
    /**
     * Obtain the pinch state, or null without a parent.
     */
    public PinchState getScaleController()
    {
        return parent != null ? parent.getScaleController() : null;
    }
    
    /**
     * Refresh the map. Only forwarded to the parent.
     */
    public void refresh()
    {
        if (parent != null)
        {
            parent.refresh();
        }
    }
    
    /**
     * Obtain whether the map is ready; true without a parent.
     */
    public boolean isReady()
    {
        // A root layer is always considered ready.
        return parent != null ? parent.isReady() : true;
    }
    
    /**
     * Obtain the root view of the map view.
     */
    public View getView()
    {
        return parent != null ? parent.getView() : null;
    }
    
    /**
     * Obtain the Android context on which this layer is running.
     * 
     * @return The Android context.
     */
    public Context getAndroidContext()
    {
        
        // Requires a non-null context whose internal object is an AndroidMapHost. Otherwise the
        // cast or the dereference throws.
        return ((AndroidMapHost) ltkContext.getInternalObject()).getAndroidContext();
    }
    
    /**
     * Set the bounds of this layer. If this layer has a parent this request
     * will be forwarded to the parent, otherwise the viewport is set.
     * 
     * @param bounds
     *            The new bounds for this layer.
     */
    public void setBounds(Rectangle bounds)
    {
        if (parent != null)
        {
            parent.setBounds(bounds);
        }
        else
        {
            // Only a root layer stores bounds, and it stores them as the settings viewport. That
            // viewport is what getCenterX and getCenterY read.
            settings.setViewport(bounds);
        }
    }
    
    /**
     * Handle when the host has paused.
     */
    protected void onPause()
    {
    }
    
    /**
     * Handle when the host is low on memory.
     */
    public void onLowMemory()
    {
    }
    
    // START GESTURE AND LISTENER SUPPORT
    
    /**
     * An event hook to handle down events.
     */
    public boolean onDown(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Handle a double tap.
     */
    public boolean onDoubleTap(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Called when a long press occurs.
     */
    public boolean onTouchDown(MotionEvent e)
    {
        return false;
    }
    
    /**
     * Process a scroll.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }
    
    /**
     * Process a tap event.
     */
    public boolean onSingleTapUp(MotionEvent event)
    {
        return false;
    }

    /**
     * Process a long press. Not handled by default.
     */
    public boolean onLongPress(MotionEvent event)
    {
        return false;
    }

    /**
     * Process a press that has not yet moved or been released. Not handled by default.
     */
    public boolean onShowPress(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Process a confirmed single tap.
     */
    public boolean onTouchCancel(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Show that the user has tapped on a location and is holding the tap in
     * place.
     */
    public boolean onScrollEvent(MotionEvent e)
    {
        return false;
    }
    
    /**
     * Process a touch released event.
     */
    public boolean handleEvent(MotionEventWrapper event)
    {
        return false;
    }
    
    /**
     * Process a key release event.
     * 
     * @param event
     *            The key event.
     */
    public boolean onDownEvent(KeyEventWrapper event)
    {
        return false;
    }
    
    /**
     * Obtain whether the layer can be touched; false by default.
     */
    public boolean isTouchable()
    {
        return false;
    }
    
    /**
     * Obtain whether the layer can be clicked; false by default.
     */
    public boolean isClickable()
    {
        return false;
    }
    
    /**
     * Sets the enabled value.
     */
    public void setEnabled(boolean enabled)
    {
        // These three setters change only this layer's fields. Nothing is forwarded to the parent.
        this.enabled = enabled;
    }
    
    /**
     * Sets the active flag.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    /**
     * Sets the level of this layer, the order in which layers are drawn and asked for events.
     */
    public void setDrawOrder(int level)
    {
        this.level = level;
    }
    
    /**
     * Shows or hides the layer, that is enables or disables it.
     */
    public void setVisible(boolean visible)
    {
        setEnabled(visible);
    }
    
    /**
     * Forwards the visibility flag to the parent.
     */
    public void setVisibleToUser(boolean visible)
    {
        if (parent != null)
        {
            parent.setVisibleToUser(visible);
        }
    }
    
    /**
     * Sets the minimum zoom level.
     */
    public void setMinZoom(int minZoom)
    {
        if (parent != null)
        {
            parent.setMinZoom(minZoom);
        }
        else
        {
            // No check against the maximum zoom is made, so min can end up above max.
            settings.setMinZoom(minZoom);
        }
    }
    
    /**
     * Sets the tilted flag.
     */
    public void setTilted(boolean tilted)
    {
        if (parent != null)
        {
            parent.setTilted(tilted);
        }
        else
        {
            settings.setTilted(tilted);
        }
    }
    
    /**
     * Sets the maximum zoom level.
     */
    public void setMaxZoom(int malxZoom)
    {
        if (parent != null)
        {
            parent.setMaxZoom(malxZoom);
        }
        else
        {
            settings.setMaxZoom(malxZoom);
        }
    }
    
    /**
     * Toggles pinch mode, the flag that isPinchActive reads.
     */
    public void setPinchActive(boolean pinchActive)
    {
        if (parent != null)
        {
            parent.setPinchActive(pinchActive);
        }
        else
        {
            settings.setPinchActive(pinchActive);
        }
    }
    
    /**
     * Sets the rotation.
     */
    public void setRotation(int rotation)
    {
        if (parent != null)
        {
            parent.setRotation(rotation);
        }
        else
        {
            settings.setRotation(rotation);
        }
    }
    
    /**
     * Sets the interactive state of the map; a root layer keeps it.
     */
    public void setInteractive(boolean interactive)
    {
        if (parent != null)
        {
            parent.setInteractive(interactive);
        }
        else
        {
            this.interacting = interactive;
        }
    }
    
    /**
     * Obtain whether the user is interacting with the map, as set through setInteractive.
     */
    public boolean isInteracting()
    {
        return parent != null ? parent.isInteracting() : interacting;
    }
    
    /**
     * Utility method used to convert a DIP measurement to pixels.
     * 
     * @param dip
     *            The dp units measurement.
     * @return The pixel measurement.
     */
    public int dipToPixels(int dip)
    {
        // Density times dip, rounded to the nearest integer. For example, 1.5 × 3 = 4.5 rounds to
        // 5, and 2.0 × 16 = 32.
        return Math.round(getAndroidContext().getResources().getDisplayMetrics().density * dip);
    }
    
    /**
     * Find a layer with the specified name through the parent.
     */
    public MapLayer3 findLayer(String layerName)
    {
        // A root layer returns null and never matches its own name.
        return parent != null ? parent.findLayer(layerName) : null;
    }
    
    /**
     * Notification that the visibility state of the map has changed.
     */
    protected void onVisibilityChanged(boolean visible)
    {
    }
    
    /**
     * Obtain whether the map is visible to the user; true by default.
     */
    public boolean isVisibleToUser()
    {
        // The base class always reports visible. Overrides decide otherwise.
        return true;
    }
    /**
     * Obtain the tile edge in pixels; a root layer answers from its own value.
     */
    public int getTileSize()
    {
        return parent != null ? parent.getTileSize() : tileSize;
    }
    
    /**
     * Sets this layer's tile edge in pixels.
     */
    public void setTileSize(int tileSize)
    {
        this.tileSize = tileSize;
    }
    
    /**
     * Sets the x origin of the tile grid.
     */
    public void setOriginX(int originX)
    {
        this.originX = originX;
    }
    
    /**
     * Sets the y origin of the tile grid.
     */
    public void setOriginY(int originY)
    {
        this.originY = originY;
    }
    
    /**
     * Update the layer's content; periodic is true for a timed update. Nothing by default.
     */
    protected void doUpdate(boolean periodic)
    {
    }
    
    /**
     * Notification that a layer changed its size. Only forwarded to the parent.
     */
    public void onLayerSizeChanged(MapLayer3 sender, Rectangle bounds)
    {
        if (parent != null)
        {
            parent.onLayerSizeChanged(sender, bounds);
        }
    }
    
    /**
     * Notification that the map is ready to be drawn. Only forwarded to the parent.
     */
    public void onMapReady(boolean flyTo, boolean forceViewport)
    {
        if (parent != null)
        {
            parent.onMapReady(flyTo, forceViewport);
        }
    }
    
    /**
     * Notification that the map size or zoom animation settled. Only forwarded to the parent.
     */
    public void onSizeChanged(boolean animate)
    {
        if (parent != null)
        {
            parent.onSizeChanged(animate);
        }
    }
    
    /**
     * Notification that the rendered map changed. Only forwarded to the parent.
     */
    public void onRenderChanged(boolean draftQuality)
    {
        if (parent != null)
        {
            parent.onRenderChanged(draftQuality);
        }
    }
    
    /**
     * Process a tap that was released.
     */
    public boolean onFlingEvent(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Process a raw touch event.
     */
    public boolean onGenericMotion(MotionEvent event)
    {
        return false;
    }
    // END GESTURE AND LISTENER SUPPORT
}
