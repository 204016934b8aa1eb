package analytics;

public class OverallRating {
}
