package analytics;

public class PinPlacemark {
}
