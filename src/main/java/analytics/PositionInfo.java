package analytics;

public class PositionInfo {
}
