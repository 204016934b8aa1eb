package analytics;

public class RouteItem {
}
