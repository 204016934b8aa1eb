package analytics;

/**
 * What a ProviderFactory builds around a ByteLookup: the adapter through which a provider's data
 * is read. No method of it is called yet.
 */
public interface ProviderAdapter {
}
