package analytics;

public class ResolvedLocation {
}
