package analytics;

public class RouteRequest2 {
}
