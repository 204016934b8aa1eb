package analytics;

public class NetworkStats {
}
