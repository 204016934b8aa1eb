package com.evridor.map3d;

import android.content.Context;
import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.jni.SnapShotWrapper;
import com.evridor.map3d.internal.model.AvatarImpl;
import com.evridor.map3d.internal.model.CircleImpl;
import com.evridor.map3d.internal.model.LayerImpl;
import com.evridor.map3d.internal.model.PinImpl;
import com.evridor.map3d.internal.model.PolylineImpl;
import com.evridor.map3d.internal.model.Rect2DImpl;
import com.evridor.map3d.internal.model.TextureImpl;
import com.evridor.map3d.internal.model.TileFactoryImpl;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraFactory;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Circle;
import com.evridor.map3d.model.CircleParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.Polygon;
import com.evridor.map3d.model.PolygonParameters;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.PrefetchConfiguration;
import com.evridor.map3d.model.Projection;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Rectangle2DParameters;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.Texture;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TrafficIncident;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Set;

/**
 * Provides all map functionality. Do not create a MapController directly.
 */
public class MapController {
    private Context context;
    
    private Projection projection;
    
    private AvatarImpl avatar;
    private TileFactoryImpl tileFactory;
    
    private NativeMapController nativeMapController;
    
    /**
     * Package-private, so only classes in this package can create a controller. Everything it
     * exposes is forwarded to the given native controller.
     */
    MapController(Context context, NativeMapController nativeMapController) {
        this.context = context;
        this.nativeMapController = nativeMapController;
        // One Projection is built per controller here, and getProjection always returns this same
        // object.
        projection = new Projection(nativeMapController);
    }
    
    /**
     * Adds a circle. 
     * 
     * @param circleParameters the parameters used to create the circle
     * @return the new circle object
     */
    public Circle addCircle(CircleParameters circleParameters) {
        // Unlike addRectangle2D, a null parameter object is not handled here and throws
        // NullPointerException.
        return new CircleImpl(nativeMapController,
                circleParameters.getCenter(),
                circleParameters.getRadius(),
                circleParameters.getFillColor(),
                circleParameters.getStrokeColor(),
                circleParameters.getZOrder(),
                circleParameters.isVisible());
    }
    
    /**
     * Adds a custom layer.
     * 
     * @param layerParameters configuration of the layer to add
     * 
     * @return the new layer object
     * @throws IllegalArgumentException if an order or zoom level is out of range or the tile provider is null
     */
    public Layer addLayer(LayerParameters layerParameters) {
        // The checks run in this order and the first failing one throws, so a layer with several
        // bad values reports only the first problem. The sub-order has to fit in 0..0xFF (0..255).
        if (layerParameters.getSubOrder() < 0 || layerParameters.getSubOrder() > 0xFF)
            throw new IllegalArgumentException("Order is out of range!");
        if (layerParameters.getTileProvider() == null)
            throw new IllegalArgumentException("Tile provider is null!");
        // The reference level may be 0 to 22, but since the minimum zoom must be at least 2 and no
        // smaller than the reference, every accepted layer satisfies reference <= min <= max. For
        // example, reference 10, min 12 and max 18 passes, while reference 14 with min 12 throws.
        if (layerParameters.getReference() < 0 || layerParameters.getReference() > 22)
            throw new IllegalArgumentException("Reference is out of range");
        // Both zoom bounds are limited to 2..22 before they are compared with each other or with
        // the reference.
        if (layerParameters.getMinZoomLevel() < 2 || layerParameters.getMinZoomLevel() > 22)
            throw new IllegalArgumentException("Min zoom level is out of range");
        if (layerParameters.getMaxZoomLevel() < 2 || layerParameters.getMaxZoomLevel() > 22)
            throw new IllegalArgumentException("Max zoom level is out of range");
        if (layerParameters.getMinZoomLevel() > layerParameters.getMaxZoomLevel())
            throw new IllegalArgumentException("Min zoom level is larger than max zoom level");
        if (layerParameters.getMinZoomLevel() < layerParameters.getReference())
            throw new IllegalArgumentException("Min zoom level is samller than reference zoom level");
        
        return new LayerImpl(nativeMapController,
                                layerParameters.getTileProvider(),
                                layerParameters.getMainOrder().value(),
                                layerParameters.getSubOrder(),
                                layerParameters.getReference(), 
                                layerParameters.getMinZoomLevel(),
                                layerParameters.getMaxZoomLevel(),
                                layerParameters.isVisible());
    }
    
    /**
     * Adds a pin. Pins use two different icons for initial and selected rendering states. 
     * 
     * @param pinParameters the parameters used to create the pin
     * @return the new {@link Pin} object
     */
    public Pin addPin(PinParameters pinParameters) {
        // The context is passed through to the pin together with both icons, title, subtitle,
        // bubble and visibility.
        return new PinImpl(context,
                nativeMapController,
                pinParameters.getPosition(),
                pinParameters.getSelectedImage(),
                pinParameters.getUnselectedImage(),
                pinParameters.getRadiusParameters(),
                pinParameters.getTitle(),
                pinParameters.getSubtitle(),
                pinParameters.getBubble(),
                pinParameters.isVisible());
    }

    /**
     * Polygons are not supported; always returns null.
     */
    public final Polygon addPolygon(PolygonParameters params) {
        // Always null, whatever parameters are passed; no polygon is created.
        return null;
    }

    /**
     * Adds a polyline to the map.
     *
     * @param polylineParameters the parameters used to create the polyline
     * @return the new polyline object
     */
    public final Polyline addPolyline(PolylineParameters polylineParameters) {
        // The native side creates the polyline and returns its id, and the wrapper is then stored
        // in the native controller's polyline table under that id.
        int id = nativeMapController.addPolyline(polylineParameters);
        PolylineImpl polyline = new PolylineImpl(id, nativeMapController);
        nativeMapController.getPolylineTable().put(id, polyline);
        return polyline;
    }
    
    /**
     * Adds a Rectangle to the map.
     * @param rectangle2DParameters the parameters used to create the rectangle
     * @return The rectangle that has been created on the map, or null if it could not be created
     */
    public Rectangle2D addRectangle2D(Rectangle2DParameters rectangle2DParameters) {

        Rect2DImpl rect2D;

        // A null parameter object gives null rather than an exception. getSize() must return at
        // least two elements; index 0 and index 1 are passed in that order.
        if (rectangle2DParameters == null)
        {
        	rect2D = null;
        }
        else
        {
            rect2D = new Rect2DImpl(nativeMapController, rectangle2DParameters.getCenter(),
                    rectangle2DParameters.getHeading(), rectangle2DParameters.getSize()[ 0 ],
                    rectangle2DParameters.getSize()[ 1 ],
                    rectangle2DParameters.getTexture(),
                    rectangle2DParameters.getBitmap(),
                    rectangle2DParameters.isVisible());

            // A rectangle that reports itself removed right after construction was not created, so
            // the caller gets null instead of an unusable object.
            if (rect2D.isRemoved())
            {
                rect2D = null;
            }
        }

        return rect2D;
    }

    /**
     * Add a Texture instance that can be used to create {@link Rectangle2D} and apply it to the map.
     * 
     * @param bitmap A {@link Bitmap} that represents an image.
     * @return The Texture that has been created, or null if the bitmap is null or recycled.
     */
    public Texture addTexture(Bitmap bitmap) {
        TextureImpl texture = null;
        
        // A null or recycled bitmap never reaches the native side. A texture that reports itself
        // recycled right after construction counts as a failure and gives null.
        if (bitmap != null && !bitmap.isRecycled()) {
            texture = new TextureImpl(nativeMapController, bitmap);
            if (texture.isRecycled()) {
                texture = null;
            }
        }
        
        return texture;
    }

    /**
     * Animates the map camera to the given options.
     * 
     * @param position New position of the camera
     * @param options Animation option such as animation time and acceleration type
     */
    public void animateTo(CameraParameters position, AnimationParameters options) {
        // Switching to stand-by first means the GPS mode no longer drives the map, as GPSMode
        // describes. A camera set explicitly here then stays put, and the mode stays stand-by
        // after the call.
        nativeMapController.setGpsMode(GPSMode.GPS_MODE_STAND_BY);
        // Argument order is lat, lon, zoom, heading, tilt, animated flag, duration, acceleration
        // type, animation id. The id is the value later passed to OnCameraAnimaionDoneListener.
        nativeMapController.setCamera(position.getPosition().getLatitude(), 
                                      position.getPosition().getLongitude(),  
                                      position.getZoomLevel(), 
                                      position.getHeadingAngle(),
                                      position.getTiltAngle(),
                                      true, 
                                      options.getDuration(),
                                      options.getAccelerationType(),
                                      options.getAnimationId());
    }
    
    /**
     * Indicates the start of an atomic update. One should follow it with #endAtomicUpdate()
     * to ensure timely rendering.
     */
    public void beginAtomicUpdate() {
        nativeMapController.beginAtomicUpdate();
    }
    
    /**
     * Clears all items (pins, polylines, markers...) previously added to the map.
     */
    public final void clear() {
        // removeAllPins runs before the native clear so the Java pin wrappers are detached and the
        // pin set is emptied as well as the native pins.
        removeAllPins();
        nativeMapController.clear();
    }
    
    /**
     * Creates a camera factory for generating CameraParameters in different scenarios.
     * 
     * @return a new CameraFactory
     */
    public CameraFactory createCameraFactory() {
        return new CameraFactory(nativeMapController);
    }
    
    /**
     * Turns on or off debug view. 
     * 
     * @param enabled true to show the debug view
     */
    public void enableDebugView(boolean enabled) {
        nativeMapController.enableDebugView(enabled);
    }
    
    /**
     * Turns on or off the marker drawn at the reference center. 
     *
     * @param enabled true to show the marker, false to hide it
     */
    public void enableReferenceCenter(boolean enabled){
        nativeMapController.enableReferenceCenter(enabled);
    }
    
    /**
     * Turns on or off vector labels.
     * 
     * @param enabled true to show vector labels.
     */
    public void enableVectorLabels(boolean enabled) {
        nativeMapController.enableVectorLabels(enabled);
    }
    
    /**
     * Indicates the end of an atomic update.
     */
    public void endAtomicUpdate() {
        nativeMapController.endAtomicUpdate();
    }
    
    /**
     * Gets the Avatar
     *
     * @return the Avatar associated with the map
     */
    public Avatar getAvatar() {
        // The avatar is created on the first call, and every later call returns that same
        // instance.
        if (avatar == null)
            avatar = new AvatarImpl(nativeMapController);
        return avatar;
    }
    
    /**
     * Gets the positional properties of the camera.
     * 
     * @return the positional properties of the camera, or null if they are not available
     */
    public CameraParameters getCameraPosition() {
        // Null is returned below when the native side reports no camera.
        double[] lat = new double[1];
        double[] lon = new double[1];
        float[] zoom = new float[1];
        float[] tiltAngle = new float[1];
        float[] headingAngle = new float[1];
        // The one-element arrays act as out-parameters. The native getter fills them in the order
        // lat, lon, zoom, tilt, heading, the order the CameraParameters constructor below takes.
        if (!nativeMapController.getCamera(lat, lon, zoom, tiltAngle, headingAngle)) {
            return null;
        }
        // Coordinates are built from the latitude and longitude returned by the native getter.
        return new CameraParameters(new Coordinates(lat[0], lon[0]), zoom[0], tiltAngle[0], headingAngle[0]);
    }
    
    /**
     * Gets the current gesture settings.
     *
     * @return the current gesture settings
     */
    public MapGestureSettings getGestureSettings() {
        return nativeMapController.getGestureSettings();
    }

    /**
     * Gets the current GPS mode.
     *
     * @return the current GPS mode
     */
    public GPSMode getGpsMode() {
        return nativeMapController.getGpsMode();
    }

    /**
     * Gets the MapDecoration in use by the map.
     *
     * @return the MapDecoration in use by the map
     */
    public MapDecoration getMapDecoration() {
        return nativeMapController.getMapDecoration();
    }
    
    /**
     * Gets a list of all available optional layers which can be shown on the map.
     *
     * @return A list of the names that represent all available layers.
     */
    public List getOptionalLayers() {
        return nativeMapController.getOptionalLayers();
    }
    
    /**
     * Get a Projection instance that can be used for converting the geo coordinates to screen coordinates
     * 
     * @return the Projection used for converting the geo coordinates to screen coordinates
     */
    public final Projection getProjection() {
        return projection;
    }

    /**
     * Gets the {@link TileFactory} singleton which is used to generate a variety of {@link TileProvider} instances. 
     * @return the TileFactory
     */
    public TileFactory getTileFactory() {
        // The tile factory is created on the first call, and every later call returns that same
        // instance.
        if (tileFactory == null)
            tileFactory = new TileFactoryImpl(nativeMapController);
        return tileFactory;
    }

    /**
     * Gets whether the map is set in night mode.
     * 
     * @return true if the map is set in night mode, false otherwise 
     */
    public boolean isNightMode() {
        return nativeMapController.isNightMode();
    }
    
    /**
     * @hide Locks or unlocks the camera position.
     */
    public final boolean lockCameraPosition(boolean lock) {
        // Returns whatever the native lock call reports.
        return nativeMapController.setPositionLocked(lock);
    }
    
    /**
     * Removes all cached objects in the engine.
     */
    public void masterClear() {
        nativeMapController.masterClear();
    }
    
    /**
     * Moves the map camera to the given options.
     * 
     * @param position new position of the camera
     */
    public void moveTo(CameraParameters position) {
        // Like animateTo, this leaves GPS in stand-by, but it moves without animation: the flag is
        // false and duration, acceleration and animation id are all zero.
        nativeMapController.setGpsMode(GPSMode.GPS_MODE_STAND_BY);
        nativeMapController.setCamera(position.getPosition().getLatitude(), 
                                      position.getPosition().getLongitude(),  
                                      position.getZoomLevel(), 
                                      position.getHeadingAngle(),
                                      position.getTiltAngle(),
                                      false, 
                                      0,
                                      0,
                                      0);
    }
    
    /**
     * Caches the tiles for certain camera parameters.
     * 
     * @param position the camera configuration used for prefetching
     */
    public void prefetch(CameraParameters position) {
        // A null position makes this a no-op instead of an error.
        if(position != null) {
            nativeMapController.prefetch(position.getPosition().getLatitude(), 
                                         position.getPosition().getLongitude(),  
                                         position.getZoomLevel(), 
                                         position.getHeadingAngle(),
                                         position.getTiltAngle());
        }
    }
    
    /**
     * Caches the tiles surrounding the poly line.
     * 
     * @param polyline the polyline used for prefetching
     * @param configuration the configuration for prefetching tiles
     */
    public void prefetch(PolylineParameters polyline, PrefetchConfiguration configuration) {
        // If either argument is null, no prefetch happens and nothing is thrown.
        if(polyline != null && configuration != null) {
            // Passes the extension length and width in meters plus the zoom level taken from the
            // configuration.
            nativeMapController.prefetch(polyline.getPoints(), configuration.getPrefetchExtensionLengthMeters(), 
                configuration.getPrefetchExtensionWidthMeters(), configuration.getZoomLevel());
        }
    }
    
    /**
     * Removes all circles that have added on the map 
     */
    public void removeAllCircles() {
        nativeMapController.removeCircles();
    }
    
    /**
     * Removes all of the pins that have been added to the map
     */
    public void removeAllPins() {
        // Native pins go first, then every wrapper in the set is detached, and only then is the
        // set cleared. Clearing inside the loop would modify the set while it is being iterated.
        // The raw set is cast on the assumption that it holds only PinImpl; any other element type
        // fails with ClassCastException inside the loop.
        nativeMapController.removeAllPins();
        
        Set pinSet = nativeMapController.getPinSet();
        
        for (PinImpl p : (Set<PinImpl>)pinSet) {
            p.detach();
        }
        
        // Emptying the set after detaching leaves no stale wrappers for a later removeAllPins or
        // clear.
        pinSet.clear();
    }
    
    /**
     * Removes all of the Rectangle2Ds that have added on the map
     */
    public void removeAllRectangle2Ds() {
    	nativeMapController.removeRectangle2Ds();
    }
    
    /**
     * Removes all of the textures that have been added to the map
     */
    public void removeAllTextures() {
        nativeMapController.removeTextures();
    }
    
    /**
     * Removes the layer that has been added on the map
     * 
     * @param layer the layer to remove
     */
    public void removeLayer(Layer layer) {
        // A null layer is ignored. The argument must be a LayerImpl, because any other Layer
        // implementation fails the cast.
        if (layer != null) {
        	LayerImpl layerImpl = (LayerImpl)layer;
	        // An already detached layer is skipped, so removing the same layer twice does nothing
	        // the second time. The id is read for the native call before detach() runs.
	        if (!layerImpl.isDetatched()) {
	            nativeMapController.removeLayer(layerImpl.getId());
	            layerImpl.detach();
	        }
        }
    }
    
    /**
     * Sets a listener for avatar clicks
     */
    public void setAvatarClickedListener(OnAvatarClickedListener listener) {
        nativeMapController.setAvatarClickedListener(listener);
    }
    
    /**
     * Sets a listener for camera updates
     */
    public void setCameraUpdateListener(OnCameraUpdateListener listener) {
        nativeMapController.setCameraUpdateListener(listener);
    }
    
    /**
     * Sets the compass position relative to the top-left corner of MapView.
     * 
     * @param x x coordinate of the compass in pixels
     * @param y y coordinate of the compass in pixels
     */
    public void setCompassPosition(float x, float y) {
        nativeMapController.setCompassPosition(x, y);
    }
    
    /**
     * Sets the gesture settings for the map.
     *
     * @param settings the settings with which user can control the map.
     * 
     */
    public void setGestureSettings(MapGestureSettings settings) {
        nativeMapController.setGestureSettings(settings);
    }

    /**
     * Sets mode of using GPS.
     *
     * @param mode The new GPS mode to be set. 
     */
    public void setGpsMode(GPSMode mode) {
        nativeMapController.setGpsMode(mode);
    }

    /**
     * Sets the MapDecoration that the map will use for drawing purposes
     *
     * @param decoration the MapDecoration that the map will use for drawing purposes
     */
    public void setMapDecoration(MapDecoration decoration) {
        nativeMapController.setMapDecoration(decoration);
    }
    
    /**
     * Sets a call-back to be invoked when a marker belonging to an {@link Layer} is clicked
     * 
     * @param listener called when a marker belonging to an {@link Layer} is clicked
     */
    public void setMarkerClickedListener(OnCustomLayerMarkerClickListener listener) {
    	nativeMapController.setMarkerClickedListener(listener);
    }
    
    /**
     * Sets the style that application uses for the map in night mode.
     *
     * @param mode new NightMode value to be set
     */
    public void setNightMode(NightMode mode) {
        // Only the integer value of the mode reaches the native side, and a null mode throws
        // NullPointerException.
        nativeMapController.setNightMode(mode.value());
    }
    
    /**
     * Sets a callback which is invoked when the camera animation ends.
     * 
     * @param listener listener which is to be invoked when the camera animation ends
     */
    public void setOnCameraAnimationDoneListener(OnCameraAnimaionDoneListener listener) {
        nativeMapController.setCameraAnimationListener(listener);
    }
    
    /**
     * Sets a callback to be invoked when a long click event occurs on the map
     * 
     * @param listener called when a long click event occurs on the map
     */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        nativeMapController.setOnMapLongClickListener(listener);
    }
    
    /**
     * Sets a callback which is invoked when NightMode is changed.
     *
     * @param listener invoked when night mode is changed
     */
    public void setOnNightModeChangedListener(OnNightModeChangedListener listener) {
        nativeMapController.setNightModeChangedListener(listener);
    }
    
    
    /**
     * Sets a callback which is invoked when optional layers are updated.
     *
     * @param listener invoked when optional layers are updated
     */
    public void setOnOptionalLayersUpdatedListener(OnOptionalLayersUpdatedListener listener) {
        nativeMapController.setOnOptionalLayersUpdatedListener(listener);
    }
    
    /**
     * Sets a callback to be invoked when a pin is clicked
     *
     * @param listener called when a pin is clicked
     */
    public final void setOnPinClickListener(OnPinClickListener listener) {
        nativeMapController.setOnPinClickListener(listener);
    }

    /**
     * Sets a callback to be invoked when a polyline is clicked
     *
     * @param listener called when a polyline is clicked
     */
    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        nativeMapController.setOnPolylineClickListener(listener);
    }

    /**
     * Sets a callback to be invoked when a static POI is clicked
     *
     * @param listener called when a static POI is clicked
     */
    public void setOnStaticPOIClickListener(OnStaticPOIClickListener listener) {
        nativeMapController.setOnStaticPOIClickListener(listener);
    }
    
    /**
     * Sets a callback to be invoked when a traffic incident is clicked.
     * 
     * @param listener called when a traffic incident is clicked
     */
    public void setOnTrafficIncidentClickListener(OnTrafficIncidentClickListener listener) {
        nativeMapController.setOnTrafficIncidentClickListener(listener);
    }
    
    /**
     * @hide Sets a callback to be invoked when the camera position gets unlocked.
     */
    public final void setOnUnlockedListener(OnUnlockedListener listener) {
        nativeMapController.setOnUnlockedListener(listener);
    }
    
    /**
     * Sets a delegate class used to resolve which bubble should be displayed 
     * for a pin. A null resolver is ignored.
     * 
     * @param resolver resolves which bubble should be displayed for a pin 
     */
    public void setPinBubbleResolver(PinBubbleResolver resolver) {
        // A null resolver is dropped, so a resolver set earlier stays in place and null cannot be
        // used to remove it.
        if (resolver != null)
            nativeMapController.setPinBubbleResolver(resolver);
    }
    
    /**
     * Sets the point that will be used as origin of the projection. A null point is ignored.
     * 
     * @param position the new reference center
     */
    public void setReferenceCenter(Point position){
        // A null point is ignored, and the previous reference center remains. Only x and y are
        // forwarded.
        if (position != null)
            nativeMapController.setReferenceCenter(position.getX(), position.getY());
    }
    
    /**
     * Sets the {@link StaticPOIBubbleResolver} used to resolve which bubble should be displayed 
     * for a static POI. A null resolver is ignored.
     * 
     * @param resolver resolves which bubble should be displayed for a static POI 
     */
    public void setStaticPOIBubbleResolver(StaticPOIBubbleResolver resolver){
        // A null resolver is dropped, so any resolver set earlier stays active.
        if (resolver != null)
            nativeMapController.setStaticPOIBubbleResolver(resolver);
    }
    
    /**
     * Sets the {@link TrafficIncidentBubbleResolver} used to resolve which bubble should be displayed 
     * for a traffic incident. A null resolver is ignored.
     * 
     * @param resolver resolves which bubble should be displayed for a traffic incident 
     */
    public void setTrafficIncidentBubbleResolver(TrafficIncidentBubbleResolver resolver){
        // A null resolver is dropped, so any resolver set earlier stays active.
        if (resolver != null)
            nativeMapController.setTrafficIncidentBubbleResolver(resolver);        
    }
    
    /**
     * Turns on or off Doppler radar display.
     * 
     * @param enabled True to turn on doppler radar, false to turn it off
     */
    public void showDoppler(boolean enabled) {
        nativeMapController.showDoppler(enabled);
    }

    /**
     * Shows or hides the optional layer with the given name.
     *
     * @param layerName the String that represents the name of optional layer which we want to show.
     * @param toggle true to show the layer, false to hide it.
     */
    public void showOptionalLayer(String layerName, boolean toggle) {
        try {
            // The layer name goes to the native side as UTF-8 bytes, and a null name throws
            // NullPointerException here. Every Java platform must support UTF-8, so the catch
            // below does not run in practice.
            nativeMapController.showOptionalLayer(layerName.getBytes("UTF-8"), toggle);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Displays traffic flow on the map.
     * 
     * @param showTraffic true to display traffic flowing
     */
    public void showTraffic(boolean showTraffic) {
        nativeMapController.showTraffic(showTraffic);
    }
    
    /**
     * Snapshot of the current map.
     * 
     * @param listener Listener that is to be notified when the snapshot is ready
     * @param x the left offset of the snapshot's top-left corner
     * @param y the top offset of the snapshot's top-left corner
     * @param width the width of the snapshot
     * @param height the height of the snapshot
     */
    public void snapshot(int x, int y, int width, int height, SnapshotReadyListener listener) {
    	// A new wrapper is made for each request, so every call carries its own listener.
    	SnapShotWrapper snapshotWrapper = new SnapShotWrapper(listener);
    	nativeMapController.snapShot(snapshotWrapper, x, y, width, height);
    }

    /**
     * Takes a screenshot of the current map.
     * 
     * @param listener Listener that will be notified when the bitmap is ready.
     */
    public void snapshot(SnapshotReadyListener listener) {
    	SnapShotWrapper snapshotWrapper = new SnapShotWrapper(listener);
    	// This overload passes an all-zero region for a snapshot of the whole current map, where
    	// the other overload passes an explicit rectangle.
    	nativeMapController.snapShot(snapshotWrapper, 0, 0, 0, 0);
    }

    /** 
     * Describes the status of the camera animation
     */
    public enum AnimationStatus {
        /** Indicates that the animation has successfully completed the transition. */
        ANIMATION_STATUS_FINISHED(0),
        
        /** 
         * Indicates that the animation was interrupted in order to make room for another animation 
         * with a higher priority.
         */
        ANIMATION_STATUS_INTERRUPTED(1),
        
        /** Indicates that the animation was cancelled by the user. */
        ANIMATION_STATUS_CANCELED(2),
        
        /** Indicates that an internal error happened that caused the animation to stop. */
        ANIMATION_STATUS_UNKNOWN(3);
        
        /**
         * These integers are what toEnum decodes, so each constant and its case in toEnum must
         * stay in step.
         */
        private int value = 0;
        
        AnimationStatus(int i) {
            this.value = i;
        }
        
        /**
         * Gets an AnimationStatus from its corresponding integer value.
         * @param i integer value associated with the AnimationStatus
         * @return the AnimationStatus associated with the integer value, or ANIMATION_STATUS_UNKNOWN if the value is invalid
         */
        public static AnimationStatus toEnum(int i) {
            // Any value other than 0, 1 or 2 maps to ANIMATION_STATUS_UNKNOWN, including negatives
            // and values of 3 and above.
            switch(i) {
               case 0: return ANIMATION_STATUS_FINISHED;
               case 1: return ANIMATION_STATUS_INTERRUPTED;
               case 2: return ANIMATION_STATUS_CANCELED;
               default: return ANIMATION_STATUS_UNKNOWN;
            }
        }
        
        /** Returns the integer value associated */
        public int value() {
            return value;
        }
    }

    /**
     * The scale of the font
     */
    public enum FontMagnifierLevel {
        /** Small font */
        FONT_MAGNIFIER_LEVEL_SMALL(0),
        
        /** Medium font */
        FONT_MAGNIFIER_LEVEL_MEDIUM(1),
        
        /** Large font */
        FONT_MAGNIFIER_LEVEL_LARGE(2);

        /**
         * Levels run 0 to 2, from small to large.
         */
        private int value = 0;

        private FontMagnifierLevel(int value) {
            this.value = value;
        }

        /** Returns the integer value associated */
        public int value() {
            return value;
        }
    }

    /**
     * Enumeration of the GPS modes
     */
    public enum GPSMode {
        /** GPS mode is invalid */
        GPS_MODE_INVALID(0),
        
        /** GPS module is initialized. No update of the map will happen */
        GPS_MODE_STAND_BY(1),
        
        /** Position of the avatar will update. The heading of the avatar will remain the same */
        GPS_MODE_FOLLOW_ME_ANY_HEADING(2),
        
        /** Position of the avatar will update. The heading of the avatar will also update */
        GPS_MODE_FOLLOW_ME(3);
        
        /**
         * These integers identify each mode by value, and STAND_BY (1) is the one animateTo and
         * moveTo force.
         */
        private int value = 0;
        
        private GPSMode(int i) {
            value = i;
        }
        
        /** Returns the integer value associated */
        public int value() { return value; }
    }

    /**
     * Enumeration of the NightMode.
     */
    public enum NightMode {

        /** Automatically adjust the style of the map according to time of day. */
        NIGHTMODE_AUTO(0),
        
        /** A style optimized for daytime enviroment. */
        NIGHTMODE_DAY(1),
        
        /** A style optimized for nighttime environment. */
        NIGHTMODE_NIGHT(2);
        
        /**
         * Unlike the other enums, this field is package-visible. setNightMode passes its value to
         * the native side.
         */
        int value = 0;
        
        private NightMode(int i) {
            value = i;
        }
        
        /** Returns the integer value associated */
        public int value() { 
            return value; 
        }
    }

    /**
     * Handles the clicking event on {@link Avatar}
     */
    public interface OnAvatarClickedListener {
        /**
         * Will be invoked when a avatar is clicked.
         *
         * @param position position of the avatar
         */
        void onAvatarClicked(Coordinates position);
    }

    /**
     * Listener that is notified when the camera animation is done.
     */
    public interface OnCameraAnimaionDoneListener {
        /**
         * Notifies map camera animation done
         * 
         * @param animationID The ID of the camera animation.
         * @param status The status of the camera animation (complete/canceled/interrupted/unknown)
         */
        void onCameraAnimationDone(int animationID, AnimationStatus status);
    }

    /**
     * A listener that is notified whenever user is interacting with the map.
     */
    public interface OnCameraUpdateListener 
    {
        /**
         * Will be invoked when map moved or rotated.
         * @param param Position of the center coordinates can be extracted from this one.
         */
        void onCameraUpdate(CameraParameters param);
    }

    /**
     * Will be called when a marker of the custom layer is clicked
     */
    public interface OnCustomLayerMarkerClickListener {
    	/**
    	 * Will be called when a marker of the custom layer is clicked
    	 * 
    	 * @param markerId ID of the marker
    	 */
    	void onMarkerClick(int markerId);
    }

    /**
     * Callback for clicks on the map.
     */
    public interface OnMapClickListener {
        /**
         * Called when the map is clicked. Coordinates are in geo coordinate (latitude/longitude).
         *
         * @param position Coordinates on the map (lat/lon) where the click happened. 
         */
    	void onMapClick(Coordinates position);
    }

    /**
     * Callback for long clicks on the map.
     */
    public interface OnMapLongClickListener {
        /**
         * Called when user long presses the mouse or touches the touch screen for some time. Coordinates are in geo coordinate (latitude/longitude).
         *
         * @param position location, in geo (latitude/longitude) coordinates, where click happened.
         */
        void onMapLongClick(Coordinates position);
    }

    /**
     * Will be invoked when night mode is changed.
     */
    public interface OnNightModeChangedListener {
        /**
         * Will be invoked when night mode is changed.
         *
         * @param isInNightMode indicating if map is in night mode.
         */
        public void onNightModeChanged(boolean isInNightMode);
    }

    /**
     * Will be invoked when the optional layers for the current view is updated.
     */
    public interface OnOptionalLayersUpdatedListener {
    	
    	/**
         * Will be invoked when the optional layers for the current view is updated.
         */
    	void onOptionalLayersUpdated();
    	
    }

    /**
     * A listener which will be called when a pin is clicked
     */
    public interface OnPinClickListener {
        /**
         * Will be called when a pin is clicked
         * 
         * @param pin pin that has been clicked
         */
        void onPinClick(Pin pin);
    }

    /**
     * A listener which will be called when a polygon is clicked
     */
    public interface OnPolygonClickListener {
        /**
         * Will be called when a polygon is clicked
         * 
         * @param polygons polygons that has been clicked
         */
        void onPolygonClick(Polygon[] polygons);
    }

    /**
     * A listener which will be called when a polyline is clicked
     */
    public interface OnPolylineClickListener {
        /**
         * Will be called when a polyline is clicked
         * 
         * @param polylines polylines that has been clicked
         */
        void onPolylineClick(Polyline[] polylines);
    }

    /**
     * Handles the clicking event on {@link StaticPOI}
     */
    public interface OnStaticPOIClickListener {
        /**
         * Will be invoked when a static POI is clicked.
         *
         * @param param StaticPOI where user clicks on
         */
        void onStaticPOIClick(StaticPOI param);
    }

    /**
     * Handles the clicking event on a traffic incident.
     */
    public interface OnTrafficIncidentClickListener {
        /**
         * Will be invoked when a traffic incident is clicked.
         * @param lat latitude of the location where user clicks on
         * @param lon longitude of the location where user clicks on
         */
        void onTrafficIncidentClick(final double lat, final double lon);
    }

    /**
     * @hide Listener used together with the lockCameraPosition and 
     *       setOnUnlockedListener methods of the MapController.
     */
    public interface OnUnlockedListener {
        /**
         * Will be called when the camera position gets unlocked.
         */
        void onUnlocked();
    }

    /**
     * Callback called for resolving which bubble to display
     * Set resolver interface in MapController
     */
    public interface PinBubbleResolver {
        /**
         * Get bubble resource for Pin.
         *
         * @param position position of the pin
         * 
         * @return Bubble resource for Pin.
         */
        public Bubble getBubble(Coordinates position);
    }

    /**
     * Will be invoked when snapshot of the map is ready
     * @see MapController#snapshot(SnapshotReadyListener)
     * @see MapController#snapshot(int, int, int, int, SnapshotReadyListener)
     */
    public interface SnapshotReadyListener {
        /**
         * Called when the snapshot is ready
         * 
         * @param snapshot the snapshot of the map
         */
        void onSnapshotReady(Bitmap snapshot);
    }

    /**
     * Callback called for resolving which Bubble to display
     * Set resolver interface in {@link MapController}
     */
    public interface StaticPOIBubbleResolver {
        /**
         * Get bubble resource for StaticPOI when the StaticPOI is visible to the end user.
         *
         * @param staticPOI the StaticPOI instance that is about to be displayed by MapController
         * @return Bubble resource for StaticPOI.
         */
        public Bubble getBubble(StaticPOI staticPOI);
    }

    /**
     * Callback called for resolving which Bubble to display for TrafficIncident.
     * Set resolver interface in {@link MapController}
     */
    public interface TrafficIncidentBubbleResolver {
        /**
         * Get bubble resource for TrafficIncident when the TrafficIncident is visible to the end user.
         *
         * @param trafficIncident the TrafficIncident instance that is about to be displayed by the MapController
         * @return Bubble resource for TrafficIncident.
         */
        public Bubble getBubble(TrafficIncident trafficIncident);
    }
}
