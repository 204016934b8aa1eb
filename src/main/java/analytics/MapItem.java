package analytics;

public class MapItem {
}
