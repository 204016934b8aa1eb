package analytics;

public class PinLoader {
}
