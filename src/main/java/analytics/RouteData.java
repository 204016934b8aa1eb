package analytics;

public class RouteData {
}
