package analytics;

public class NetworkStatus {
}
