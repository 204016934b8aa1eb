package analytics;

public class NetworkConfig2 {
}
