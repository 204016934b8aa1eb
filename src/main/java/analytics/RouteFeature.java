package analytics;

public class RouteFeature {
}
