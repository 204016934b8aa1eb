/*
 * Converts between latitude/longitude, world pixels and screen pixels for a tiled map, and tracks
 * the map center. World pixels follow a Mercator projection in which the world is tileSize shifted
 * left by zoom pixels on each side, with y kept in range by clampY. reset copies zoom, tile size,
 * center and viewport from a TileMapControl and then derives centerPixel, the anchor of every
 * screen conversion. setCenter and moveCenter change the center and move the primary and secondary
 * renderers to match; fitBounds only computes a zoom and center for a box.
 */
package analytics;

import com.evridor.common.data.Rectangle;

public class MapTransform {
    private static final String TAG = "MapTransform";

    public static final double EARTH_RADIUS = 6378137.0;
    public static final double MAX_LATITUDE_RAD = 1.5533430342749537;
    /**
     * Equals 2π times EARTH_RADIUS divided by 360, so metersToDegrees of this value returns 1.
     */
    private static final double METERS_PER_DEGREE = 111319.49079327358;
    public static final double TWO_PI = Math.PI * 2;

    public static double metersToDegrees(double meters) {
        return meters / METERS_PER_DEGREE;
    }
    
    /**
     * Keeps arr[1] within 0 to max inclusive and never touches x: with max 1024, -5 becomes 0 and
     * 1500 becomes 1024.
     */
    private void clampY(int[] arr, int max) {
        if (arr[1] < 0)
            max = 0;
        else if (arr[1] < max)
            max = arr[1];
        arr[1] = max;
    }

    protected TileMapControl view;
    protected int zoom;
    protected int viewportScale;
    protected int originOffset;
    protected int tileSize;

    protected double centerLat;
    protected double centerLon;
    protected Rectangle viewport;
    
    /**
     * World pixel of the map center. setCenter replaces the array, while moveCenter edits it in
     * place.
     */
    protected int[] centerPixel = new int[2];

    public MapTransform(TileMapControl view) {
        reset(view);
    }

    /**
     * The center pixel must be computed last, because latLonToPixel reads zoom and tileSize.
     */
    private void reset(TileMapControl view) {
        this.view = view;
        this.zoom = view.getCurrentZoom();
        this.tileSize = view.getTileSize();
        this.centerLat = view.getCenterLat();
        this.centerLon = view.getCenterLon();
        this.viewport = view.getViewport();

        latLonToPixel(this.centerLat, this.centerLon, centerPixel);
    }

    /**
     * Both points are rounded and y-clamped before the subtraction, so the distance is measured in
     * whole pixels at the current zoom.
     */
    public double pixelDistance(double lat1, double lon1, double lat2,
            double lon2) {
        int[] p1 = new int[2];
        int[] p2 = new int[2];

        latLonToPixel(lat1, lon1, p1);
        latLonToPixel(lat2, lon2, p2);

        p2[0] -= p1[0];
        p2[1] -= p1[1];

        return Math.sqrt(p2[0] * p2[0] + p2[1] * p2[1]);
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Uses its argument, not the field: 256 and 3 give 2048. The int result overflows past
     * Integer.MAX_VALUE, as 256 shifted by 23 does.
     */
    public int shiftByZoom(int zoom, int integral) {
        return integral << zoom;
    }

    public void setCenter(double lat, double lon) {
        int[] p = new int[2];
        latLonToPixel(lat, lon, p);

        int[] screenOfs = new int[2];
        // The renderers are moved while centerPixel still holds the old center, because
        // toPixelOffset measures from it.
        toPixelOffset(view.getPrimaryRenderer(), p[0], p[1], screenOfs);
        view.getPrimaryRenderer().moveCenter(screenOfs[0], screenOfs[1]);
        toPixelOffset(view.getSecondaryRenderer(), p[0], p[1], screenOfs);
        view.getSecondaryRenderer().moveCenter(screenOfs[0], screenOfs[1]);

        double sin = Math.sin(Math.toRadians(lat));
        // rawY is the unclamped projection. p was already clamped, so a mismatch means the
        // requested latitude lay outside the world.
        int rawY = (int) ((0.5 - NumberCodec2.log((1.0 + sin) / (1.0 - sin)) / 12.566370614359172)
                * shiftByZoom(zoom, tileSize) + 0.5);
        int[] np = new int[] { p[0], p[1] };
        clampY(np, shiftByZoom(zoom, tileSize));
        this.centerPixel = np;
        if (np[1] != rawY || np[0] != p[0]) {
            // the center was clamped, so take the coordinates of the clamped pixel
            double[] newloc = new double[2];
            pixelToLatLon(this.centerPixel[0], this.centerPixel[1], newloc);
            this.centerLat = newloc[0];
            this.centerLon = newloc[1];
        } else {
            // When nothing was clamped, the caller's exact values are kept rather than those of
            // the rounded pixel.
            this.centerLat = lat;
            this.centerLon = lon;
        }
    }

    public void latLonToCenteredPixel(double lat, double lon, int[] screen) {
        latLonToPixel(lat, lon, screen);
        pixelToScreen(screen[0], screen[1], screen);
    }

    /**
     * Reads x1 and x2 as latitudes and y1 and y2 as longitudes. zoom[0] gets the smaller bit
     * length of dlng and dlat, minus one, clamped to the view's zoom range. It is always written,
     * so zoom must be non-null, while either center array may be null. No field changes.
     */
    public void fitBounds(int padw, int padh, double x1, double y1,
            double x2, double y2, float padscale, double[] centerLon,
            double[] centerLat, int[] zoom) {
        int w = viewport.getWidth() - padw;
        int h = viewport.getHeight() - padh;
        double[] ix = new double[1];
        double[] iy = new double[2];

        // scale-agnostic way of finding latitude bounds in mercator space
        double sin1 = Math.sin(Math.toRadians(x1));
        double sin2 = Math.sin(Math.toRadians(x2));

        // left divided by right equals the ratio of the two (1+sin)/(1-sin) terms, so its log
        // gives the Mercator y span without any zoom.
        double left = (1d + sin1) * (1d - sin2);
        double right = (1d - sin1) * (1d + sin2);
        double ratio = left / right;

        int minz = view.getMinZoom();
        int limitz = view.getMaxZoom();
        
        // Example: 720 pixels, 256-pixel tiles and a 10-degree span give 259200 / 2560 = 101.25,
        // cut to 101. A zero span yields infinity, which the cast turns into Integer.MAX_VALUE.
        int dlng = (int)((360 * w) / (tileSize * Math.abs(y1 - y2)));

        int dlat = (int) (12.566370614359172 * h
                / (Math.abs(NumberCodec2.log(ratio)) * tileSize));

        zoom[0] = NumberCodec2.bitLength((long)dlng);
        zoom[0] = Math.min(zoom[0], NumberCodec2.bitLength((long)dlat)) - 1;

        if (zoom[0] < minz)
            zoom[0] = minz;
        else if (zoom[0] > limitz)
            zoom[0] = limitz;

        Mercator.toMercator(x1, y1, ix, iy);
        double mx1 = ix[0];
        double my1 = iy[0];
        Mercator.toMercator(x2, y2, ix, iy);
        double mx2 = ix[0];
        double my2 = iy[0];

        // The center is the midpoint in Mercator space, not in degrees.
        Mercator.fromMercator((mx1 + mx2) / 2, (my1 + my2) / 2, ix, iy);
        x1 = ix[0];
        y1 = iy[0];

        if (centerLon != null)
            centerLon[0] = x1;
        if (centerLat != null)
            centerLat[0] = y1;
    }


    /**
     * Single-precision variant that reads tileSize from the view and adds scalePower before
     * truncating: a dlng of 101.25 with scalePower 0.8 becomes 102.
     */
    public void fitBounds(int padw, int padh, double x1, double y1,
            double x2, double y2, float padscale, float scalePower, double[] centerLon,
            double[] centerLat, int[] zoom) {
        int w = viewport.getWidth() - padw;
        int h = viewport.getHeight() - padh;
        double[] ix = new double[1];
        double[] iy = new double[2];

        // scale-agnostic way of finding latitude bounds in mercator space
        double sin1 = Math.sin(Math.toRadians(x1));
        double sin2 = Math.sin(Math.toRadians(x2));

        double left = (1d + sin1) * (float) (1d - sin2);
        double right = (float) (1d - sin1) * (float) (1d + sin2);
        double ratio = left / right;

        int minz = view.getMinZoom();
        int limitz = view.getMaxZoom();
        int tileSize = view.getTileSize();
        
        float dlng = w * 360.0f / (float) (tileSize * Math.abs(y1 - y2));

        float dlat = h * 12.566371f
                / ((float) Math.abs(NumberCodec2.log(ratio)) * tileSize);

        zoom[0] = NumberCodec2.bitLength((long) (int) (dlng + scalePower));
        zoom[0] = Math.min(zoom[0], NumberCodec2.bitLength((long) (int) (dlat + scalePower))) - 1;

        if (zoom[0] < minz)
            zoom[0] = minz;
        else if (zoom[0] > limitz)
            zoom[0] = limitz;

        Mercator.toMercator(x1, y1, ix, iy);
        double mx1 = ix[0];
        double my1 = iy[0];
        Mercator.toMercator(x2, y2, ix, iy);
        double mx2 = ix[0];
        double my2 = iy[0];

        Mercator.fromMercator((mx1 + mx2) / 2, (my1 + my2) / 2, ix, iy);
        x1 = ix[0];
        y1 = iy[0];

        if (centerLon != null)
            centerLon[0] = x1;
        if (centerLat != null)
            centerLat[0] = y1;
    }

    public void screenToLatLon(int px, int py, double[] ll) {
        int[] pp = new int[2];
        pp[1] = pp[0] = 0;
        screenToPixel(px, py, pp);
        pixelToLatLon(pp[0], pp[1], ll);
    }

    /**
     * With centerPixel x 512, viewport left 0 and width 400, screen x 200 maps to world x 512 and
     * screen x 0 maps to 312.
     */
    public void screenToPixel(int px, int py, int[] pp) {
        pp[0] = centerPixel[0] - viewport.getLeft() - viewport.getWidth() / 2 + px;
        pp[1] = centerPixel[1] - viewport.getTop() - viewport.getHeight() / 2 + py;
    }

    /**
     * px and py are passed by value, so global may be the array they came from, as in
     * latLonToPixelOnView.
     */
    void toPixelOffset(MapViewport r, int px, int py, int[] global) {
        global[0] = px - centerPixel[0] + r.getCenterX();
        global[1] = py - centerPixel[1] + r.getCenterY();
    }

    public boolean intersectsViewport(int a1, int b1, int a2, int b2) {
        return viewport.intersects(a1, b1, a2, b2)
                || viewport.contains(a1, b1, a2, b2);
    }

    // mercator projection to world pixels at the current zoom; y is clamped to the world
    public void latLonToPixel(double lat, double lon, int[] pixel) {
        // Example: zoom 2 and 256-pixel tiles give size 1024, and latitude 0, longitude 0 map to
        // (512, 512). Longitude is not clamped.
        int size = shiftByZoom(zoom, tileSize);
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - NumberCodec2.log((1.0 + sin) / (1.0 - sin)) / 12.566370614359172;
        pixel[0] = (int) ((180.0 + lon) / 360.0 * size + 0.5);
        pixel[1] = (int) (y * size + 0.5);
        clampY(pixel, size);
    }

    // inverse of the mercator projection; fills latitude then longitude in degrees
    public void pixelToLatLon(int x, int y, double[] latLon) {
        // 4E07 is spread over the world width in pixels. y is taken as an offset from the world's
        // middle and x as an offset from its left edge.
        double metersPerPixel = 4E07 / shiftByZoom(zoom, tileSize);
        latLon[0] = Math.toDegrees(Mercator.normalizeLatitude(NumberCodec2.HALF_PI
                - NumberCodec2.atan(NumberCodec2.exp(-(4E07 / 2.0 - y * metersPerPixel) / GeoMath.METERS_PER_RADIAN)) * 2.0));
        latLon[1] = Math.toDegrees(Mercator.normalizeLongitude((x * metersPerPixel - 4E07 / 2.0) / GeoMath.METERS_PER_RADIAN));
    }

    public void pixelToScreen(int x, int y, int[] screen) {
        screen[0] = x - centerPixel[0] + viewport.getLeft() + viewport.getWidth() / 2;
        // shift by one world width when the point falls off a wrapping view
        if (isViewLargerThanWorld()) {
            // Only one world width is applied: with width 1024, x -100 becomes 924, while a point
            // further off stays off screen.
            if (screen[0] < 0) {
                screen[0] += shiftByZoom(zoom, tileSize);
            } else if (screen[0] > viewport.getWidth()) {
                screen[0] -= shiftByZoom(zoom, tileSize);
            }
            screen[1] = y - centerPixel[1] + viewport.getTop() + viewport.getHeight() / 2;
        } else if (isWrappedHorizontally()) {
            if (screen[0] < 0) {
                screen[0] += shiftByZoom(zoom, tileSize);
            } else if (screen[0] > viewport.getWidth()) {
                screen[0] -= shiftByZoom(zoom, tileSize);
            }
            screen[1] = y - centerPixel[1] + viewport.getTop() + viewport.getHeight() / 2;
        } else {
            screen[1] = y - centerPixel[1] + viewport.getTop() + viewport.getHeight() / 2;
        }
    }

    /**
     * Reads the view's current viewport, not the cached copy.
     */
    public boolean isViewLargerThanWorld() {
        int s = shiftByZoom(zoom, tileSize);

        return view.getViewport().getHeight() > s
                || view.getViewport().getWidth() > s;
    }

    public boolean isLatLonVisible(double lat, double lon) {
        int[] p = new int[2];
        latLonToCenteredPixel(lat, lon, p);
        return isPixelInViewport(p[0], p[1]);
    }

    public boolean isPixelInViewport(int x, int y) {
        return viewport.isPointInRectangle(x, y);
    }

    public double getCenterLat() {
        return centerLat;
    }

    /**
     * Divides w by the circumference of the latitude circle and scales by the world size. At the
     * equator, 2π times EARTH_RADIUS meters gives about one world width.
     */
    public int lonWidthInPixels(double w, double lat) {
        return (int) (shiftByZoom(zoom, tileSize) * (w / (Math
                .cos(Math.toRadians(lat)) * EARTH_RADIUS) / TWO_PI));
    }

    void latLonToPixelOnView(double lat, double lon, int[] p) {
        latLonToPixel(lat, lon, p);
        toPixelOffset(view.getPrimaryRenderer(), p[0], p[1], p);
    }

    public double getCenterLon() {
        return centerLon;
    }

    public int getCenterX() {
        return centerPixel[0];
    }

    public int getCenterY() {
        return centerPixel[1];
    }

    /**
     * A 1024-pixel tile bitmap with 256-pixel tiles allows 8 tiles, so zoom 3 counts as wrapped
     * and zoom 4 does not.
     */
    public boolean isWrappedHorizontally() {
        int expectedTiles = 1 << zoom;
        return expectedTiles <= view.getTileBitmap().getWidth()
                / tileSize * 2;
    }
    
    /**
     * The renderers scroll by the y actually moved after clamping. From y 10, a yofs of -30 stops
     * at 0, so they scroll by -10. x is not clamped.
     */
    public void moveCenter(int xofs, int yofs) {
        double[] np = new double[2];
        
        int origy = centerPixel[1];
        centerPixel[0] += xofs;
        centerPixel[1] += yofs;
        
        clampY(centerPixel, shiftByZoom(zoom, tileSize));
        
        pixelToLatLon(centerPixel[0], centerPixel[1], np);
        
        this.centerLat = np[0];
        this.centerLon = np[1];
        
        view.getPrimaryRenderer().scrollBy(xofs, centerPixel[1] - origy);
        view.getSecondaryRenderer().scrollBy(xofs, centerPixel[1] - origy);
        
        DebugLog2.log(TAG + ".moveCenter", this);

    }
    
    /**
     * view may be a different control. Both renderers then scroll to the new center pixel.
     */
    public void setMapState(TileMapControl view) {
        DebugLog2.log(TAG + ".recalc", this);
        reset(view);
        this.view.getPrimaryRenderer().scrollTo(centerPixel);
        this.view.getSecondaryRenderer().scrollTo(centerPixel);
    }
    
    /**
     * Screen coordinates are rebased by the primary renderer's negated left and top edges.
     */
    void screenOffsetToLatLon(int x, int y, double[] out) {
        MapViewport current = view.getPrimaryRenderer();
        final int bx = -current.getLeftEdge(), by = -current.getTopEdge();
        screenToLatLon(bx + x, by + y, out);
    }
}
