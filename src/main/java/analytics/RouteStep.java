package analytics;

public class RouteStep {
}
