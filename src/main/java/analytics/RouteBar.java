package analytics;

public class RouteBar extends MapMarker {
    /** Metres per radian of Mercator distance (the earth radius GeoClipper's scale uses). */
    public static final double SCALE = 6.3661977236758135E06D;

    public RouteBar() {
        // Every RouteBar builds its marker with the fixed argument 2 (as its latitude).
        super(2, 0);
    }
}
