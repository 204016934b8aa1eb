package analytics;

public class MapPoint {
}
