/*
 * Opens the connection's socket over TLS. Each openSocket call builds a fresh SSLContext
 * initialized with the trust managers from createTrustManagers, then connects to the request URL
 * and port taken from the parameters. NoSuchAlgorithmException and KeyManagementException are
 * rethrown as unchecked SecurityException.
 */
package analytics;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslSocketConnection extends AndroidSocketConnection {

    public SslSocketConnection(RequestParams5 params, Context context)
            throws IOException {
        super(params, context);
    }

    private TrustManager[] createTrustManagers(RequestParams5 params) {
        // Only the exact string "INSECURE" skips the custom trust manager. Any other TLSMODE
        // value, including a missing one, uses ServerCnTrustManager.
        if ("INSECURE".equals(params.getParameter("TLSMODE"))) {
            // null lets SSLContext use the platform's default trust managers
            return null;
        }

        TrustManager tm = new ServerCnTrustManager(params);

        return new TrustManager[]{tm};
    }

    @Override
    protected void openSocket(RequestParams5 params) throws IOException {
        SSLContext sslcontext;

        try {
            sslcontext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave both choices to the provider's
            // defaults.
            sslcontext.init(null, createTrustManagers(params), null);
        } catch (NoSuchAlgorithmException nsae) {
            throw new SecurityException("TLS not supported");
        } catch (KeyManagementException e) {
            throw new SecurityException("KME: " + e);
        }

        SSLSocketFactory factory = sslcontext.getSocketFactory();
        // createSocket connects at once to the host given by the request URL and to the given
        // port. The result is stored in the inherited socket field.
        socket = factory.createSocket(params.getRequestUrl(),
                params.getPort());
    }
}
