package analytics;

/**
 * Supplies an ObservableSource provider and builds ProviderAdapters from a ByteLookup.
 */
public abstract interface ProviderFactory
{
  public abstract ProviderAdapter createAdapter(ByteLookup lookup);
  
  public abstract ObservableSource getProvider();
}
