package analytics;

public interface RouteSummary {
}
