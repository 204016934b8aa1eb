package analytics;

public class PlaceMessageListener {
}
