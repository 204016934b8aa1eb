package analytics;

public class Range {
}
