package analytics;

/**
 * Cookie a provider hands back with its results: the provider id and its state bytes.
 */
public class ProviderCookie extends Payload {
   public ProviderCookie(String providerId, byte[] state) {
      this.name = providerId;
      this.data = state;
   }
}
