/*
 * Chooses the socket connection type for each request from its TLSMODE parameter, keeping the
 * Android context to pass to the connection; close does nothing.
 */
package analytics;

import android.content.Context;

import java.io.IOException;

public class TlsConnectionFactory implements ConnectionFactory {
    
    private Context context;

    public TlsConnectionFactory(Context context) {
        this.context = context;
    }

    @Override
    public SocketConnection openSocket(RequestParams5 params) throws IOException {
        String tlsmode = params.getParameter("TLSMODE");
        // A missing or empty TLSMODE gives a PlainConnection; any other value, whatever its
        // content, gives an SslSocketConnection.
        return (tlsmode == null || "".equals(tlsmode)) ? new PlainConnection(params, context) : new SslSocketConnection(params, context);
    }

    @Override
    public void close() {
    }

    @Override
    public HttpConstants openHttp(RequestParams5 params) {
        return null;
    }
}
