package analytics;

public class RouteSet {
}
