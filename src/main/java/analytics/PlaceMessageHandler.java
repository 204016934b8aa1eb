package analytics;

public class PlaceMessageHandler {
}
