package analytics;

public class MapRequest {
}
