package analytics;

public class MapTileListener {
}
