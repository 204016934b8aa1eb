package analytics;

public class PinFilter {
}
