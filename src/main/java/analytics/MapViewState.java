/*
 * Mutable holder for a map display: enabled and active flags, zoom limits and level, a
 * latitude/longitude pair, rotation, tilt, a pinch flag and a viewport rectangle. Setters store
 * values as given, with two exceptions: setZoomLevel clamps against the limits in force at call
 * time, and setViewport copies into a Rectangle the state owns. copy() creates a new instance and
 * fills it through copyTo.
 */
package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;

/**
 * <p>The state of screen, which meant to appear on map display</p>
 * <p><strong>Note:</strong> Don't modify unless you're clear about how it works</p>
 */
public class MapViewState
{
    public MapViewState()
    { }

    /**
     * Returns Object, so callers cast the result back to MapViewState.
     */
    public Object copy() {
        MapViewState result = new MapViewState();
        copyTo(result);
        return result;
    }

    public void setLocation(double latit, double longit) {
        this.latitude = latit;
        this.longitude = longit;
    }

    public void setDefaultZoom(int defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    /**
     * Splits the Coordinates into its two numbers; the object itself is not kept, and
     * getCoordinates builds a new one on each call.
     */
    public void setCoordinates(Coordinates value) {
        setLocation(value.getLatitude(), value.getLongitude());
    }

    /**
     * The viewport Rectangle is created on the first call and reused afterwards; only the four
     * values of the argument are copied, never its reference. getViewport returns this same
     * instance, so changes made through it alter the state.
     */
    public void setViewport(Rectangle value) {
        if (viewport == null) {
            viewport = new Rectangle();
        }

        this.viewport.setLeft(value.getLeft());
        this.viewport.setTop(value.getTop());
        this.viewport.setWidth(value.getWidth());
        this.viewport.setHeight(value.getHeight());
    }

    /**
     * Protected so a subclass can extend copying; every field is assigned directly except the
     * viewport, which goes through makeClone().
     */
    protected void copyTo(MapViewState result) {
        result.enabled = this.enabled;
        result.active = this.active;
        result.defaultZoom = this.defaultZoom;
        result.zoomLevel = this.zoomLevel;
        result.minZoom = this.minZoom;
        result.maxZoom = this.maxZoom;
        result.latitude = this.latitude;
        result.longitude = this.longitude;
        result.rotation = this.rotation;
        result.tilted = this.tilted;
        result.pinchActive = this.pinchActive;
        result.viewport = this.viewport.makeClone();
    }


    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTilted(boolean value) {
        this.tilted = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setMinZoom(int value) {
        this.minZoom = value;
    }

    public int getDefaultZoom() {
        return defaultZoom;
    }

    public void setPinchActive(boolean pinchActive) {
    	this.pinchActive = pinchActive;
    }
    
    public void setMaxZoom(int value) {
        this.maxZoom = value;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setRotation(int value) {
        this.rotation = value;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * Tests minZoom first, then maxZoom: with limits 3 and 18, a request of 20 stores 18 and a
     * request of 1 stores 3. Both limits start at 0, so set them before the level; later changes
     * to the limits do not re-clamp the stored level.
     */
    public void setZoomLevel(int zoomLevel) {

        if (zoomLevel < minZoom) {
			this.zoomLevel = minZoom;
        } else if (zoomLevel > maxZoom) {
            this.zoomLevel = maxZoom;
        } else {
            this.zoomLevel = zoomLevel;
        }        
    }

    public Coordinates getCoordinates() {
        return new Coordinates(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRotation() {
        return rotation;
    }

    public Rectangle getViewport() {
        return viewport;
    }

    public boolean isTilted() {
        return tilted;
    }


    public boolean isPinchActive() {
        return pinchActive;
    }


    private boolean enabled;
    private boolean active;
    private int defaultZoom;
    private int zoomLevel;
    private int minZoom;
    private int maxZoom;
    private double latitude;
    private double longitude;
    private int rotation;
    private Rectangle viewport;
    private boolean tilted;
    private boolean pinchActive;
}
