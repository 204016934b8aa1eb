package analytics;

public class ProviderParser {
}
