/*
 * Delegates client and server certificate checks to the first X509TrustManager produced by the
 * default TrustManagerFactory. If no such manager is found or the factory throws, every check
 * fails with CertificateException and no issuers are accepted.
 */
package analytics;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * This X509TrustManager checks certificates against the platform's default trust store.
 */
class TrustAllManager implements X509TrustManager {

  /**
   * The lookup runs once for each instance, when it is constructed.
   */
  private final X509TrustManager platformManager = findPlatformManager();

  private static X509TrustManager findPlatformManager() {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trust material.
      factory.init((KeyStore) null);
      TrustManager[] managers = factory.getTrustManagers();
      // Factories may return several managers; the first X509 one is used.
      for (int i = 0; i < managers.length; i++) {
        if (managers[i] instanceof X509TrustManager) {
          return (X509TrustManager) managers[i];
        }
      }
    } catch (GeneralSecurityException e) {
      // without a platform trust manager every chain is rejected
    }
    return null;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    if (platformManager == null) {
      throw new CertificateException("No trust manager available");
    }
    platformManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    if (platformManager == null) {
      throw new CertificateException("No trust manager available");
    }
    platformManager.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // An empty array is returned instead of null when no platform manager exists.
    return platformManager != null ? platformManager.getAcceptedIssuers() : new X509Certificate[0];
  }
}
