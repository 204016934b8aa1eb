package analytics;

public class RouteEngineImpl {
}
