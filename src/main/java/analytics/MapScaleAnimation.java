package analytics;

public class MapScaleAnimation {
}
