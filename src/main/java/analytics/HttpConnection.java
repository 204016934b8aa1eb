/*
 * Wraps an HttpURLConnection that is built from RequestParams5. The constructor resolves the
 * address, trying plain HTTP first and then HTTPS, adds the port, opens the connection and applies
 * the method and headers through configureConnection. It also fetches a token from DeviceIdentity.
 * The input and output streams are opened on first use and cached. openInputStream accepts only
 * status 200 or 206. close closes any opened streams and always disconnects.
 */
package analytics;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnection implements HttpConstants {
    private HttpURLConnection connection;
    private InputStream inputStream;
    private OutputStream outputStream;
    private Context context;
    private String token;

    public HttpConnection(RequestParams5 params, Context context1)
            throws IOException {
        context = context1;
        // Try the address as plain HTTP first, then as HTTPS
        String s = "http://";
        // A null result from resolveUrl means the address failed for that scheme, so the HTTPS
        // attempt follows. If both fail, the request URL goes into the exception message. The
        // chosen prefix is also passed to withPort.
        String s1 = UrlUtil.resolveUrl("http://", params.getRequestUrl());
        if (s1 == null) {
            s = "https://";
            s1 = UrlUtil.resolveUrl("https://", params.getRequestUrl());
        }
        if (s1 == null) {
            throw new IllegalArgumentException((new StringBuilder()).append(
                    "Open Http Connection with ").append(params.getRequestUrl())
                    .toString());
        } else {
            s1 = UrlUtil.withPort(s, s1, params.getPort());
            // openConnection does not connect yet; configureConnection has to run now, because
            // HttpURLConnection rejects method and header changes after it connects.
            connection = (HttpURLConnection) (new URL(s1))
                    .openConnection();
            configureConnection(connection, params);
            token = DeviceIdentity.getInstance(context).getToken();
            return;
        }
    }

    private static void logDebug(String message) {
        Log2.log(message, 1125899906842624L, (byte)8);
    }

    /**
     * getResponseCode sends the request, so for POST the body must be written through
     * openOutputStream first. An unknown host becomes a HostLookupException. Any other status
     * throws CauseIoException with the response message and code; for example, a 304 after an
     * If-None-Match header throws with code 304. Later calls return the cached stream without
     * checking the status again.
     */
    @Override
    public InputStream openInputStream() throws IOException {
        if (inputStream == null) {
            int i;
            try {
                i = connection.getResponseCode();
            }
            catch (UnknownHostException unknownhostexception) {
                throw new HostLookupException(unknownhostexception.getMessage());
            }
            logDebug((new StringBuilder()).append("Response Code: ").append(i)
                    .toString());
            if (i != 200 && i != 206)
            {
                throw new CauseIoException(connection.getResponseMessage(),
                        null, i);
            }
            logDebug("Opening input stream");
            inputStream = connection.getInputStream();
            logDebug("Input stream opened");
        }
        return inputStream;
    }

    @Override
    public String resolveUrl(String s) {
        return connection.getHeaderField(s);
    }

    protected void configureConnection(
            HttpURLConnection httpurlconnection,
            RequestParams5 params
    ) throws ProtocolException {
        logDebug((new StringBuilder()).append("Initializing connection: ")
                .append(httpurlconnection.getURL()).toString());
        // A missing or empty request.type means GET. The match ignores case, and any method other
        // than GET or POST throws.
        String requestMethod = params.getParameter("request.type");
        if (requestMethod == null || requestMethod.length() == 0) {
            requestMethod = "GET";
        }

        logDebug((new StringBuilder()).append("requestMethod: ")
                .append(requestMethod).toString());
        if ("POST".equalsIgnoreCase(requestMethod)) {
            httpurlconnection.setRequestMethod("POST");
            // POST needs doOutput, or getOutputStream fails later.
            httpurlconnection.setDoOutput(true);
        } else if ("GET".equalsIgnoreCase(requestMethod)) {
            httpurlconnection.setRequestMethod("GET");
        } else {
            throw new IllegalArgumentException(
                    (new StringBuilder()).append("Request type is unsupported: ").append(requestMethod).toString());
        }
        httpurlconnection.setDoInput(true);
        String s = params.getParameter("replies_count");
        if (s != null && s.length() != 0) {
            logDebug((new StringBuilder()).append("Replies: ").append(s).toString());
            httpurlconnection.setRequestProperty("Replies", s);
        }
        logDebug("Accept: */*");
        httpurlconnection.setRequestProperty("Accept", "*/*");
        // Unlike most of the other parameters, this one is sent even when empty; only null skips
        // it.
        s = params.getParameter("if-none-match");
        if (s != null) {
            logDebug((new StringBuilder()).append("If-None-Match: ").append(s).toString());
            httpurlconnection.setRequestProperty("If-None-Match", s);
        }
        s = params.getMethod();
        if (s != null) {
            logDebug((new StringBuilder()).append("X-NAVBUILDER-CLIENTID: ").append(s).toString());
            httpurlconnection.setRequestProperty("X-NAVBUILDER-CLIENTID", s);
        }
        s = params.getParameter("content_type");
        if (s != null && s.length() != 0) {
            logDebug((new StringBuilder()).append("Content-Type: ").append(s).toString());
            httpurlconnection.setRequestProperty("Content-Type", s);
        }
        s = params.getParameter("x-up-calling-line-id");
        if (s != null && s.length() != 0) {
            logDebug((new StringBuilder()).append("x-up-calling-line-id: ").append(s).toString());
            httpurlconnection.setRequestProperty("x-up-calling-line-id", s);
        }
        // Parsed as milliseconds for both the connect and the read timeout, so "30000" sets 30
        // seconds each. Zero or a negative value keeps the defaults, and text that is not a number
        // throws NumberFormatException.
        s = params.getParameter("idle_timeout");
        if (s != null && s.length() != 0) {
            int i = Integer.parseInt(s);
            if (i > 0) {
                logDebug((new StringBuilder()).append("ConnectTimeout: ").append(i).toString());
                logDebug((new StringBuilder()).append("ReadTimeout: ").append(i).toString());
                httpurlconnection.setConnectTimeout(i);
                httpurlconnection.setReadTimeout(i);
            }
        }
        s = params.getParameter("http_range_first_byte_position");
        if (s != null) {
            // For a value of 100 this sends the header value "bytes= 100 - ".
            httpurlconnection.setRequestProperty("Range", (new StringBuilder()).append("bytes= ").append(s).append(" - ").toString());
        }
        logDebug("Connection initialized!");
    }

    /**
     * HttpURLConnection allows this only when doOutput is set, which configureConnection does only
     * for POST.
     */
    @Override
    public OutputStream openOutputStream() throws IOException {
        if (outputStream == null) {
            logDebug("Opening output stream");
            outputStream = connection.getOutputStream();
            logDebug("Output stream opened");
        }
        return outputStream;
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null)
            inputStream.close();
        if (outputStream != null)
            outputStream.close();
        connection.disconnect();
    }

    /**
     * Returns the DeviceIdentity token fetched in the constructor.
     */
    @Override
    public String getUrl() {
        return token;
    }
}
