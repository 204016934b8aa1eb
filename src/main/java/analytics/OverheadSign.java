package analytics;

public class OverheadSign {
}
