package analytics;

public class RouteIdFormat {
}
