package analytics;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;

/**
 * Socket connection without TLS, used when the TLSMODE parameter is empty.
 */
public class PlainConnection extends AndroidSocketConnection {

    public PlainConnection(RequestParams5 params, Context context) throws IOException {
        super(params, context);
    }

    /**
     * Connects to the host and port the parameters give, as SslSocketConnection does without
     * the TLS layer.
     */
    @Override
    protected void openSocket(RequestParams5 params) throws IOException {
        socket = new Socket(params.getRequestUrl(), params.getPort());
    }
}
