package analytics;

public class Point2 {
}
