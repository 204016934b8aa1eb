package analytics;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager interface implementation that delegates
 * all the checks to the default X509TrustManager and additionally
 * checks the common name of the server.
 */
class ServerCnTrustManager implements X509TrustManager {
    /**
     * @see X509TrustManager
     */
    private X509TrustManager delegate;

    /**
     * Parameters holding the expected server common name.
     */
    private RequestParams5 params;

    /**
     * @param params parameters holding the expected server common name.
     */
    ServerCnTrustManager(RequestParams5 params) {
        this.params = params;
        this.delegate = loadDefaultTrustManager();
    }

    /**
     * Loads the default trust manager.
     * 
     * @return loads the default trust manager.
     */
    private X509TrustManager loadDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore)null);
            TrustManager tms[] = tmf.getTrustManagers();
            // Exactly one X509 trust manager is required. Anything else fails construction rather
            // than picking one.
            if (tms.length != 1 || !(tms[0] instanceof X509TrustManager)) {
                throw new SecurityException("more than one trust manager");
            }
            return (X509TrustManager)tms[0];
        } catch (KeyStoreException e) {
            throw new SecurityException("KSE: " + e);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("NSAE: " + e);
        }
    }
            
    /**
     * Verifies the commonName of the server by comparing it
     * to the configured TLS_SERVER_CN parameter.
     * 
     * @param certificate certificate received from server side.
     * @throws CertificateException In case if common name verification
     * has failed.
     */
    private void verifyServerName(X509Certificate certificate) throws CertificateException {
        String[] cNs = CertificateNames.getCommonNames(certificate);
        String hostName = params.getParameter("TLS_SERVER_CN");
        // Fails when the parameter is missing or empty, when no common name is found, or when the
        // first common name neither equals it nor ends with "." followed by it. The match is a suffix
        // test: CN "api.example.com" passes for "example.com".
        if (hostName == null || "".equals(hostName) || cNs == null || cNs.length < 1
                || !(cNs[0].equals(hostName) || cNs[0].endsWith("." + hostName))) {
            throw new CertificateException("Acme - server CN check failed");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client certificates get only the default checks, with no name test.
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The chain is validated first, so the name test runs only on a trusted chain. chain[0] is
        // the server's own certificate.
        delegate.checkServerTrusted(chain, authType);
        verifyServerName(chain[0]);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
