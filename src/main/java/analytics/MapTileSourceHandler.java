package analytics;

public class MapTileSourceHandler {
}
