package analytics;

public class MapLayer2 {
}
