package com.jalnetec.app.nexgen.core.map;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.OnTrafficIncidentClickListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;

/**
 * The Interface MapControl.
 */
public interface MapControl {

    /**
     * Adds the layer.
     *
     * @param parameters the parameters
     * @return the layer
     */
    Layer addLayer(LayerParameters parameters);

    /**
     * Adds the pin.
     *
     * @param parameters the parameters
     * @return the pin
     */
    Pin addPin(PinParameters parameters);

    /**
     * Removes the layer.
     *
     * @param layer the layer
     */
    void removeLayer(Layer layer);

    /**
     * Clear overlays.
     */
    void clearOverlays();

    /**
     * Sets the center lat lon.
     *
     * @param lat the lat
     * @param lon the lon
     */
    void setCenterLatLon(double lat, double lon);

    /**
     * Sets the zoom.
     *
     * @param zoomLevel the new zoom
     */
    void setZoom(float zoomLevel);

    /**
     * Gets the zoom.
     *
     * @return the zoom
     */
    float getZoom();

    /**
     * Sets the tilt and heading.
     *
     * @param tilt the tilt
     * @param deg the deg
     */
    void setTiltAndHeading(float tilt, float deg);

    /**
     * Center on location.
     *
     * @param loc the loc
     */
    void centerOnLocation(Location loc);

    /**
     * Sets the GPS mode.
     *
     * @param pOSMODELOCATION the new GPS mode
     */
    void setGpsMode(GPSMode pOSMODELOCATION);

    /**
     * Creates the camera for a bounding box.
     *
     * @param waittime the waittime
     * @param radius the radius
     * @param switchDuration the switch duration
     * @param anim the bounding box
     * @return the camera parameters
     */
    CameraParameters createCameraForBounds(int waittime, int radius, float switchDuration,
                                           BoundingBox anim);

    /**
     * Creates the camera2.
     *
     * @param center the center
     * @param radius the radius
     * @param switchdur the switchdur
     * @param anim the anim
     * @param waittime the waittime
     * @param zoom the zoom
     * @param tilt the tilt
     * @return the camera parameters
     */
    CameraParameters createCamera2(Point center, int radius, int switchdur,
                                   Coordinates anim, float waittime, float zoom, float tilt);

    /**
     * Sets the avatar click listener.
     *
     * @param listener the new avatar click listener
     */
    void setAvatarClickListener(OnAvatarClickedListener listener);

    /**
     * FavoritesTileProvider registers a MarkerClickAdapter here during construction. That adapter
     * uses the clicked id as a key into placesById, whose keys are the place.hashCode() values
     * that were also given to marker.id(). Markers with other ids produce no callback.
     */
    void setMarkerClickListener(OnCustomLayerMarkerClickListener listener);

    /**
     * Sets the map long click listener.
     *
     * @param listener the new map long click listener
     */
    void setMapLongClickListener(OnMapLongClickListener listener);

    /**
     * Sets the traffic click listener.
     *
     * @param listener the new traffic click listener
     */
    void setTrafficClickListener(OnTrafficIncidentClickListener listener);

    /**
     * Sets the POI bubble resolver.
     *
     * @param resolver the new POI bubble resolver
     */
    void setPoiBubbleResolver(StaticPOIBubbleResolver resolver);

    /**
     * Sets the incident bubble resolver.
     *
     * @param resolver the new incident bubble resolver
     */
    void setIncidentBubbleResolver(TrafficIncidentBubbleResolver resolver);

    /**
     * Attach controller.
     *
     * @param mapController the map controller
     */
    void attachController(MapController mapController);

    /**
     * Sets the avatar mode.
     *
     * @param avatarMode the new avatar mode
     */
    void setAvatarMode(AvatarMode avatarMode);

    /**
     * Sets the camera.
     *
     * @param parameters the new camera
     */
    void setCamera(CameraParameters parameters);

    /**
     * Animate camera.
     *
     * @param parameters the parameters
     * @param param the param
     */
    void animateCamera(CameraParameters parameters, AnimationParameters param);

    /**
     * Gets the GPS mode.
     *
     * @return the GPS mode
     */
    GPSMode getGpsMode();

    /**
     * To coordinates.
     *
     * @param x the x
     * @param y the y
     * @return the coordinates
     */
    Coordinates toCoordinates(int x, int y);

    /**
     * Gets the camera.
     *
     * @return the camera
     */
    CameraParameters getCamera();

    /**
     * Pan to.
     *
     * @param lat the lat
     * @param lon the lon
     */
    void panTo(double lat, double lon);

    /**
     * Refresh.
     */
    void refresh();

    /**
     * Sets the buildings visible.
     *
     * @param enabled the new buildings visible
     */
    void setBuildingsVisible(boolean enabled);

    /**
     * Sets the traffic enabled.
     *
     * @param enabled the new traffic enabled
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * Sets the status text.
     *
     * @param text the text
     * @param status the status
     */
    void setStatusText(String text, boolean status);

    /**
     * Sets the satellite view.
     *
     * @param enabled the new satellite view
     */
    void setSatelliteView(boolean enabled);

    /**
     * Zoom in level.
     */
    void zoomInLevel();

    /**
     * Sets the compass enabled.
     *
     * @param enabled the new compass enabled
     */
    void setCompassEnabled(boolean enabled);

    /**
     * Sets the scale bar visible.
     *
     * @param visible the new scale bar visible
     */
    void setScaleBarVisible(boolean visible);

    /**
     * Sets the poi visible.
     *
     * @param visible the new poi visible
     */
    void setPoiVisible(boolean visible);

    /**
     * Sets the labels visible.
     *
     * @param visible the new labels visible
     */
    void setLabelsVisible(boolean visible);

    /**
     * Adds the decoration.
     *
     * @param decoration the decoration
     */
    void addDecoration(MapDecoration decoration);

    /**
     * Sets the query listener.
     *
     * @param listener the new query listener
     */
    void setQueryListener(QueryListener listener);

    /**
     * Removes the query listener.
     *
     * @param listener the listener
     */
    void removeQueryListener(QueryListener listener);
}
