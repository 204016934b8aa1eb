package analytics;

public class RouteCalculation {
}
