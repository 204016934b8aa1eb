package analytics;

public class RouteBar extends MapMarker {
    public RouteBar() {
        // Every RouteBar builds its marker with the fixed argument 2.
        super(2);
    }
}
