package analytics;

public class RouteQuery {
}
