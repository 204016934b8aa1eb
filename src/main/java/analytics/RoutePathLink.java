package analytics;

public class RoutePathLink {
}
