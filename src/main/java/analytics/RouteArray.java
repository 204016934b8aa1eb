package analytics;

public class RouteArray {
}
