package analytics;

public class RouteEngineConfig {
}
