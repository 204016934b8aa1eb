package analytics;

public class MapTileHandlerDecorator {
}
