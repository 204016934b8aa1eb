package analytics;

public class RoadSegment {
}
