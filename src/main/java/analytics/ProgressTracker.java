package analytics;

public class ProgressTracker {
}
