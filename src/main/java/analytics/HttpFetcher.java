package analytics;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the request URL for reading and collects written data in memory.
 */
public class HttpFetcher implements SocketConnection {
    public HttpFetcher(RequestParams5 request, Context context) {
        this.context = context;
        this.request = request;
        // Read once here; getUrl returns this value.
        this.userAgent = DeviceIdentity.getInstance(this.context).getUserAgent();
    }

    /**
     * Open and return a java.io.InputStream for reading the content of the request URL.
     * @return InputStream.
     * @throws IOException If an I/O error occurs.
     * @see java.io.InputStream
     */
    @Override
    public InputStream openInputStream() throws IOException {
        URL url = new URL(request.getRequestUrl());
        URLConnection connection = url.openConnection();

        // -1 when the server sends no length. bytesRead restarts at 0 for each open.
        contentLength = connection.getContentLength();
        bytesRead = 0;

        // The counting stream is given this fetcher, and reads go through an 8192-byte buffer.
        BufferedInputStream stream =
                new BufferedInputStream(new ByteCountingStream(this, connection.getInputStream()),
                                        HttpFetcher.BUFFER_SIZE);
        inputStream = stream;

        // The status is checked only for an empty body over HTTP. Otherwise the stream is returned
        // whatever the status.
        if ((contentLength == 0) && (connection instanceof HttpURLConnection)) {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;

            if (httpConnection.getResponseCode() != 200) { // Not HTTP OK
                String response = httpConnection.getResponseMessage();
                stream.close();

                // The message is the reason text, then the code, for example "Not Found 404".
                throw new java.io.IOException(response + " " + httpConnection.getResponseCode());
            }
        }

        return stream;
    }

    /**
     * Open and return a java.io.OutputStream that collects the written data in memory.
     * @return OutputStream.
     */
    @Override
    public OutputStream openOutputStream() {
        // Each call starts a new buffer, and data written to an earlier one is dropped.
        outputStream = new ByteArrayOutputStream();

        return outputStream;
    }

    /**
     * Close the streams.
     * @throws IOException If an I/O error occurs.
     */
    @Override
    public void close() throws IOException {
        // Each stream is closed only if it exists, so close may be called before anything is
        // opened.
        if (inputStream != null) {
            inputStream.close();
        }

        if (outputStream != null) {
            outputStream.close();
        }
    }

    /**
     * Returns the value obtained from DeviceIdentity when this object was created.
     * @return The value as a string.
     */
    @Override
    public String getUrl() {
        return userAgent;
    }

    private RequestParams5 request;
    private OutputStream outputStream;
    private InputStream inputStream;
    private String userAgent;
    private Context context;

    /**
     * Keeps the size of the content to be accessed.
     */
    int contentLength;

    /**
     * Keeps track of the bytes read so far from the server.
     */
    int bytesRead;

    private static final int BUFFER_SIZE = 8192;
}
