/*
 * Forwards map calls to a MapController given through attachController, which also resets a local
 * camera used by setCenterLatLon. Most methods do nothing, or return null or 0, while no
 * controller is attached. createCameraForBounds and setCenterLatLon have no such guard and need
 * attachController to have run first. Each body, not its name, decides what a call does: for
 * example setCompassEnabled switches night or day mode, and getZoom returns meters per pixel.
 * Query listeners are kept in a duplicate-free list and hear about optional layers shown or hidden
 * through setStatusText.
 */
package com.jalnetec.app.nexgen.core.map;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.NightMode;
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
import com.evridor.map3d.model.LatLngBound;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.List;
import java.util.Vector;

/**
 * Map operations delegated to the attached MapController.
 */
public class MapProviderImpl implements MapControl {
    private static final String TAG = "MapProviderImpl";

    private static final int MODE_0 = 0;

    private static final int MODE_1 = 1;

    private static final int MODE_2 = 2;

    private static final int MODE_3 = 3;

    private static final int MODE_4 = 4;

    /**
     * Null until attachController; the null checks below turn calls into no-ops while it is unset.
     */
    private MapController mapController;

    // Camera whose unset values are -999 when the controller is attached.
    CameraParameters camera;

    // Listeners notified when an optional layer is shown or hidden.
    private List<QueryListener> listeners = new Vector<QueryListener>();

    @Override
    public Coordinates toCoordinates(int x, int y) {
        // Converts a screen pixel to map coordinates through the controller's projection; null
        // when detached.
        return mapController != null ? mapController.getProjection().fromScreenLocation(new Point(x, y)) : null;
    }

    @Override
    public CameraParameters createCameraForBounds(int screenWidth, int screenHeight, float padding,
        BoundingBox boundingBox) {
        // Point1 of the box becomes the top-left corner and point2 the bottom-right, so callers
        // must pass them in that order. With no controller attached this method throws a
        // NullPointerException, since mapController is used unchecked.
        LatLngBound bound = new LatLngBound();
        bound.topLeftLatitude = boundingBox.getPoint1().getLatitude();
        bound.topLeftLongitude = boundingBox.getPoint1().getLongitude();
        bound.bottomRightLatitude = boundingBox.getPoint2().getLatitude();
        bound.bottomRightLongitude = boundingBox.getPoint2().getLongitude();
        return mapController.createCameraFactory().createCamera(screenWidth, screenHeight, padding, bound);
    }

    @Override
    public CameraParameters createCamera2(Point canvasSize, int screenX, int screenY, Coordinates location, float scale,
        float heading, float tilt) {
        return mapController != null ? mapController.createCameraFactory().createCameraParametersForCoordinatesAtPosition(
                canvasSize, screenX, screenY, location, scale, heading, tilt) : null;
    }

    @Override
    public Layer addLayer(LayerParameters layerParams) {
        return mapController != null ? mapController.addLayer(layerParams) : null;
    }

    @Override
    public Pin addPin(PinParameters pinParams) {
        return mapController != null ? mapController.addPin(pinParams) : null;
    }

    @Override
    public void clearOverlays() {
        if (mapController != null) {
            mapController.removeAllPins();
        }
    }

    @Override
    public void setCenterLatLon(double lat, double lng) {
        // camera exists only after attachController; without it this line throws. Only the
        // position is set here, so the other three values keep the -999 given at attach time
        // unless other code changed them.
        camera.setPosition(new Coordinates(lat, lng));
        updateCamera(camera);
    }

    /**
     * Same moveTo as setCamera, differing only in the log message.
     */
    private void updateCamera(CameraParameters cp) {
        if (mapController != null) {
            mapController.moveTo(cp);
            AppLog.info(TAG, "setCamera in updateCameraParameter");
        }
    }

    @Override
    public void setZoom(float zoom) {
        if (mapController != null) {
            // Applies the value as the avatar's scale, not as a camera zoom.
            mapController.getAvatar().setScale(zoom);
        }
    }

    @Override
    public void setTiltAndHeading(float x, float y) {
        if (mapController != null) {
            // The two floats go straight to the compass position.
            mapController.setCompassPosition(x, y);
        }
    }

    @Override
    public void centerOnLocation(Location location) {
        if (mapController != null) {
            // Moves the avatar to the location; the camera is not touched here.
            mapController.getAvatar().setLocation(location);
        }
    }

    @Override
    public void setGpsMode(GPSMode avatarMode) {
        if (mapController != null) {
            mapController.setGpsMode(avatarMode);
        }
    }

    @Override
    public void setAvatarClickListener(OnAvatarClickedListener onAvatarClickListener) {
        if (mapController != null) {
            mapController.setAvatarClickedListener(onAvatarClickListener);
        }
    }

    @Override
    public void setMarkerClickListener(OnCustomLayerMarkerClickListener onCustomerLayerMarkerClickListener) {
        if (mapController != null) {
            mapController.setMarkerClickedListener(onCustomerLayerMarkerClickListener);
        }
    }

    @Override
    public void setMapLongClickListener(OnMapLongClickListener onMapLongClick) {
        if (mapController != null) {
            mapController.setOnMapLongClickListener(onMapLongClick);
        }
    }

    @Override
    public void setTrafficClickListener(OnTrafficIncidentClickListener onTrafficIncidentClick) {
        if (mapController != null) {
            mapController.setOnTrafficIncidentClickListener(onTrafficIncidentClick);
        }
    }

    @Override
    public void setPoiBubbleResolver(StaticPOIBubbleResolver staticPoiBubbleResolver) {
        if (mapController != null) {
            mapController.setStaticPOIBubbleResolver(staticPoiBubbleResolver);
        }
    }

    @Override
    public void setIncidentBubbleResolver(TrafficIncidentBubbleResolver trafficIncidentBubbleResolver) {
        if (mapController != null) {
            mapController.setTrafficIncidentBubbleResolver(trafficIncidentBubbleResolver);
        }
    }

    @Override
    public void attachController(MapController controller) {
        this.mapController = controller;
        // Each attach, even with a null controller, replaces the camera with a fresh one: no
        // position and -999 for the three float values. Any position set earlier through
        // setCenterLatLon is therefore lost.
        camera = new CameraParameters(null, -999.0F, -999.0F, -999.0F);
    }

    @Override
    public void addDecoration(MapDecoration decoration) {
        if (mapController != null) {
            mapController.setMapDecoration(decoration);
        }
    }

    @Override
    public void setAvatarMode(AvatarMode lt) {
        if (mapController != null) {
            mapController.getAvatar().setMode(lt);
        }
    }

    @Override
    public void setCamera(CameraParameters cp) {
        if (mapController != null) {
            mapController.moveTo(cp);
            AppLog.info(TAG, "setCamera in setCameraSetting");
        }
    }

    @Override
    public void animateCamera(CameraParameters cp, AnimationParameters ap) {
        if (mapController != null) {
            mapController.animateTo(cp, ap);
            AppLog.info(TAG, "setCamera in setCameraSetting with 2 para");
        }
    }

    @Override
    public void removeLayer(Layer layer) {
        if (mapController != null) {
            mapController.removeLayer(layer);
        }
    }

    @Override
    public void setQueryListener(QueryListener listener) {
        // Skips a listener already present (by equals), so each one is notified once per change.
        // The Vector synchronizes the single add, remove and contains calls.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void setStatusText(String name, boolean show) {
        if (mapController != null) {
            // Listeners are told only after the controller has been asked to change the layer, and
            // not at all when detached.
            mapController.showOptionalLayer(name, show);
            notifyOptionalLayer(name, show);
        }
    }

    @Override
    public void setTrafficEnabled(boolean isEnabled) {
        if (mapController != null) {
            mapController.showTraffic(isEnabled);
        }
    }

    @Override
    public GPSMode getGpsMode() {
        return mapController != null ? mapController.getGpsMode() : null;
    }

    @Override
    public void panTo(double lat, double lng) {
        if (mapController != null) {
            // Adds a pin at the coordinates; the camera does not move.
            mapController.addPin(new PinParameters().position(new Coordinates(lat, lng)));
        }
    }

    @Override
    public void removeQueryListener(QueryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setBuildingsVisible(boolean isVisible) {
        if (mapController != null) {
            // Acts only if the controller lists at least two optional layers and the second (index
            // MODE_1 = 1) is non-null. For example, with three layers the one at index 1 is shown
            // or hidden by name; with one layer nothing happens.
            if (mapController.getOptionalLayers() != null && mapController.getOptionalLayers().size() > MODE_1
                    && mapController.getOptionalLayers().get(MODE_1) != null) {
                mapController.showOptionalLayer(((OptionalLayer) mapController.getOptionalLayers().get(MODE_1)).getName(),
                        isVisible);
            }
        }
    }

    @Override
    public CameraParameters getCamera() {
        // Reads the controller's live camera, not the local camera field used by setCenterLatLon.
        return mapController != null ? mapController.getCameraPosition() : null;
    }

    @Override
    public void setLabelsVisible(boolean isVisible) {
        if (mapController != null) {
            MapDecoration mapDecoration = mapController.getMapDecoration();
            // When no decoration exists nothing changes, whereas setScaleBarVisible creates one in
            // that case.
            if (mapDecoration != null) {
                // The flag toggles the compass of the current decoration, which is then reapplied
                // to the controller.
                mapDecoration.setCompassEnabled(isVisible);
                mapController.setMapDecoration(mapDecoration);
            }
        }
    }

    @Override
    public void refresh() {
        if (mapController != null) {
            // Opens an atomic update on the controller; zoomInLevel issues the matching
            // endAtomicUpdate.
            mapController.beginAtomicUpdate();
        }
    }

    @Override
    public void setSatelliteView(boolean isVisible) {
        if (mapController != null) {
            // Switches the controller's vector labels on or off with the flag.
            mapController.enableVectorLabels(isVisible);
        }
    }

    @Override
    public void zoomInLevel() {
        if (mapController != null) {
            mapController.endAtomicUpdate();
        }
    }

    @Override
    public void setCompassEnabled(boolean isVisible) {
        if (mapController != null) {
            // true selects night mode, false selects day mode.
            if (isVisible) {
                mapController.setNightMode(NightMode.NIGHTMODE_NIGHT);
            } else {
                mapController.setNightMode(NightMode.NIGHTMODE_DAY);
            }
        }
    }

    @Override
    public float getZoom() {
        // 0 when detached; otherwise the projection's meters per pixel, so 2.5 means one screen
        // pixel covers 2.5 m.
        return mapController == null ? 0.0F : mapController.getProjection()
                .metersPerPixel();
    }

    @Override
    public void setScaleBarVisible(boolean isVisible) {
        if (mapController != null) {
            MapDecoration decoration = mapController.getMapDecoration();
            if (decoration == null) {
                // Builds a default decoration when none exists, so the locate-me setting is always
                // applied.
                decoration = new MapDecoration();
            }

            decoration.setLocateMeButtonEnabled(isVisible);
            mapController.setMapDecoration(decoration);
        }
    }

    @Override
    public void setPoiVisible(boolean isVisible) {
        if (mapController != null) {
            // Turns the controller's debug view on or off.
            mapController.enableDebugView(isVisible);
        }
    }

    private void notifyOptionalLayer(String name, boolean state) {
        // Notify the observers that some optional layer has been set on map
        // with a particular state.
        for (QueryListener listener : listeners) {
            // Listeners run synchronously, in registration order, on the caller's thread.
            listener.onQueryChanged(name, state);
        }
    }

}
