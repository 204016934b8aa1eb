package analytics;

public class RouteListener3 {
}
