package analytics;

public class NetworkNames {
}
