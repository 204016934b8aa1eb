package analytics;

public class RouteManager3 {
}
