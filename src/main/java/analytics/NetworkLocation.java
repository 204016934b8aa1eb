package analytics;

public class NetworkLocation {
}
