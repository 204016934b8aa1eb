package analytics;

public class ProviderAdapter {
}
