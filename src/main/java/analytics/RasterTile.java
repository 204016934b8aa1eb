package analytics;

public class RasterTile {
}
