package analytics;

public class ProjectionState {
}
