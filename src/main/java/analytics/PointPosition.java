package analytics;

public class PointPosition {
}
