package analytics;

public class RerouteInfo {
}
