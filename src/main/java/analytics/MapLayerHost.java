package analytics;

public class MapLayerHost {
}
