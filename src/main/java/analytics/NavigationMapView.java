package analytics;

public class NavigationMapView {
}
