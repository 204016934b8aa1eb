package analytics;

public class PinchEvent {
}
