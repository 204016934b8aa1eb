package analytics;

public class NavPosition {
}
