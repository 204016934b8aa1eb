/*
 * A map transform that caches a zoom level derived from the scale and can keep a next and a
 * previous layer, each a non-wrapping copy on a given map seeded with this layer's level.
 * updateZoom refreshes the cached level, drawWithZoom fills two pixel arrays and takes the second
 * from the next layer when one exists, and getZoomBounds reports this zoom and the next layer's.
 */
package analytics;

public class ZoomLevelLayer extends MapTransform {

    private ZoomLevelLayer previousLayer = null;
    private ZoomLevelLayer nextLayer = null;
    private float cachedScale = -1.0f;   
    private int zoomLevel = 0;
    private int lastVersion = 0;
    private boolean enabled;

    public ZoomLevelLayer(TileMapControl tileMapState) {
        this(tileMapState, true);
    }

    /**
     * Layers built here with enabled false never wrap horizontally, whatever the base transform
     * says.
     */
    private ZoomLevelLayer(TileMapControl tileMapState, boolean enabled) {
        super(tileMapState);
        this.enabled = enabled;
    }

    /**
     * Because && binds tighter than ||, a change in the inherited zoom alone forces recomputation
     * even for a non-positive scaledAngle. cachedScale starts at -1, so the first call with a
     * positive scale always recomputes.
     */
    public void updateZoom(double scaleChange, double screenSpanX, float scaledAngle, int[] output) {
        // recompute the zoom level when the scale or the current zoom changed
        if (scaledAngle > 0 && scaledAngle != this.cachedScale || lastVersion != zoom) {
            lastVersion = zoom;
            cachedScale = scaledAngle;
            zoomLevel = lonWidthInPixels(scaledAngle, scaleChange);
        }
    }

    public void drawWithZoom(double screenSpanX, double horizontalOffset, int[] nextPixel, int[] output) {
        // get location and pixels
        super.latLonToCenteredPixel(screenSpanX, horizontalOffset, output);

        // The second array comes from the next layer only when both it and the view's gesture
        // controller exist; otherwise both arrays get this layer's projection.
        if (nextLayer != null && view.getGestureController() != null) {
            // level of tile to paint
            nextLayer.latLonToCenteredPixel(screenSpanX, horizontalOffset, nextPixel);            
        } else {
            // level of current zoom level
            super.latLonToCenteredPixel(screenSpanX, horizontalOffset, nextPixel);
        }
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * bounds needs at least two slots; slot 0 becomes the next layer's zoom when one exists,
     * otherwise both slots hold this layer's zoom.
     */
    public void getZoomBounds(int[] bounds) {
        if (bounds != null) {
            bounds[0] = zoom;
            bounds[1] = zoom;

            if (nextLayer != null) {
                bounds[0] = nextLayer.getZoom();
            }
        }
    }
    
    /**
     * Replaces any earlier next layer with a fresh one on the given map, carrying this layer's
     * current zoomLevel.
     */
    public void reset(TileMapControl map) {
        nextLayer = new ZoomLevelLayer(map, false);
        if(nextLayer != null) {
            nextLayer.setMapState(map);
            nextLayer.setZoomLevel(zoomLevel);
        }
    }
    
    public void setPreviousLayer(TileMapControl  map) {
        previousLayer = new ZoomLevelLayer(map, false);
        if(previousLayer != null) {
            previousLayer.setMapState(map);
            previousLayer.setZoomLevel(zoomLevel);
        }
    }

    @Override
    public boolean isWrappedHorizontally() {
        return enabled && super.isWrappedHorizontally();
    }

    public ZoomLevelLayer getNextLayer() {
        return this.nextLayer;
    }
    
    public ZoomLevelLayer getPreviousLayer() {
        return this.previousLayer;
    }
    
    /**
     * Afterwards drawWithZoom projects both arrays from this layer and getZoomBounds reports only
     * this zoom.
     */
    public void clearLayers() {
        previousLayer = null;
        nextLayer = null;        
    }
    
    public int getZoomLevelValue() {
        return this.zoomLevel;
    }
}
