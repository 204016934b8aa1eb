package analytics;

public class PinListener {
}
