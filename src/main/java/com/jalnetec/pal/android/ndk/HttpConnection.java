/*
 * Carries HTTP requests for a native peer: create() starts a NetworkThread that runs
 * runNetworkLoop, connect() records host, port and scheme, and each sent() call queues an
 * HttpParameters and wakes that thread. The loop holds lock except while waiting, takes queued
 * requests and runs processRequest. processRequest opens an HttpURLConnection, writes any POST
 * body and reads the response, then returns status, body, headers and a finish marker through the
 * inherited Notify callbacks. The caller's threads and the network thread share state and the
 * queue, and coordinate through wait and notifyAll on lock. Calls are expected in the order
 * create, connect, sent; close() stops the loop and reports status 9.
 */
package com.jalnetec.pal.android.ndk;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import analytics.Log2;
import analytics.StreamUtil;

public class HttpConnection extends BaseHttpConnection {
    private String                  host;
    private int                     port;
    private boolean                 secure;
    /**
     * Set by close(); ends runNetworkLoop at its next check and makes onNotifyHttpDataReceived and
     * onNotifyHttpNetworkStatus drop their callbacks.
     */
    private boolean                 closed             = false;
    private HttpURLConnection       connection;
    protected HttpPackageQueue      httpPackageQueue      = new HttpPackageQueue();
    /**
     * Opaque value from create(), passed back as the last argument of the status and data
     * callbacks.
     */
    long                            userData;

    /**
     * Monitor shared with NetworkThread, which holds it while processing and releases it only
     * inside wait(), so the state changes in connect, sent and close wait until the network thread
     * is idle.
     */
    Object                          lock               = new Object();

    /** State machine. */
    private static final int        STATE_NONE         = 0;
    private static final int        STATE_CREATED      = 1;
    private static final int        STATE_CONNECTED    = 2;
    private static final int        STATE_REQUEST_PENDING = 3;
    /**
     * Written by create, connect and sent and read by runNetworkLoop; a request moves it to
     * STATE_REQUEST_PENDING, where it stays after processing.
     */
    private int                     state              = STATE_NONE;

    /** Nothing to do while connected and idle. */
    private void onIdle() {
    }

    /** Deal with pending packages. */
    private void drainQueue() {
        // processRequest calls back here while the queue is non-empty, so a backlog of n requests
        // is drained with n nested calls within one loop pass.
        processRequest(httpPackageQueue.takeMsgs());
    }

    /** Return response headers string. */
    private String getResponseHeaders(HttpURLConnection httpConnection) {
        StringBuffer sb = new StringBuffer();
        // Each header name yields one "Key: value\r\n" line, e.g. "Content-Length: 12\r\n"; the
        // map's null key holds the status line and is skipped, and getHeaderField gives only the
        // last value of a repeated header.
        for (Iterator<String> it = httpConnection.getHeaderFields()
                .keySet().iterator(); it.hasNext();) {
            String key = it.next();
            if (key != null) {
                sb.append(key + ": " + httpConnection.getHeaderField(key)
                        + "\r\n");
            }
        }
        return sb.toString();
    }

    /** Process new HTTP request. */
    private void processRequest(HttpParameters p) {
        // On failure openConnection reports status 6 and leaves connection null; then nothing is
        // sent or read, but the queue is still drained.
        openConnection(p);
        if (connection != null) {
            // Only POST gets a request body; any other verb goes straight to readResponse, which
            // issues the request with the connection's default method, GET.
            if (p.getMethod().equalsIgnoreCase("POST")) {
                initPost(p);
            }
            readResponse(p);
        }
        if (!httpPackageQueue.isEmpty()) {
            drainQueue();
        }
    }

    /** Open HttpURLConnection for the current request. */
    private void openConnection(HttpParameters p) {
        String url = p.getScheme() + (p.getHost() + ":" + p.getPort());
        // Combine service URL.
        if (p.getMethod().equalsIgnoreCase("GET") || p.getMethod().equalsIgnoreCase("POST")) {
            url += p.getParemeters();
        }
        URL url_;
        try {
            url_ = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log2.log("MalformedURLException");
            connection = null;
            this.onNotifyHttpNetworkStatus(6, userData);
            return;
        }
        try {
            connection = (HttpURLConnection) url_.openConnection();
            // These are the three headers that HttpParameters.initHeaders parsed from the caller's
            // header string; the conditional and session headers are set only when present.
            if (p.geteTag() != null) {
                connection.setRequestProperty("If-None-Match", p.geteTag());
            }
            if (p.getActiveSessionID() != null) {
                connection
                        .setRequestProperty("active-session", p.getActiveSessionID());
            }
            connection.setRequestProperty("X-NAVBUILDER-CLIENTID", p.getGuid());
        } catch (Exception e) {
            e.printStackTrace();
            Log2.log("[generateConnection]openConnection faild!");
            connection = null;
            this.onNotifyHttpNetworkStatus(6, userData);
        }
    }

    /** Read response. */
    private void readResponse(HttpParameters p) {
        // There are two paths: with a declared Content-Length, the body is read into an array of
        // exactly that size before the response code is checked; without one, the body is read to
        // end of stream and the code goes only to NotifyHttpResponseStatus.
        int responseCode = 0;
        int totalBytesRead = 0;
        InputStream dis = null;
        try {
            // Get the response.
            dis = connection.getInputStream();

            // Get the response length.
            int contentLength = connection.getContentLength();
            if (contentLength != -1) {
                // Get the response data.
                byte datas[] = new byte[contentLength];
                // read() may return fewer bytes than asked for, so it is repeated until
                // contentLength bytes are in. If the stream ends early, the method reports status 7
                // and returns.
                while (totalBytesRead < contentLength) {
                    // Repeat till we got the whole response body.
                    int bytesRead = dis.read(datas, totalBytesRead,
                            contentLength - totalBytesRead);
                    if (bytesRead == -1) {
                        onNotifyHttpNetworkStatus(7, userData);
                        return;
                    }
                    totalBytesRead += bytesRead;
                }
                int dataLength = datas.length;
                try {
                    responseCode = connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log2.log("[HandleRequest]Get ResponseCode Faild!");
                    this.onNotifyHttpNetworkStatus(7, userData);
                    return;
                }
                String headers;
                // With a length, a non-200 code becomes the status of one data callback carrying
                // no bytes, and the body already read is discarded; 200 yields status, body,
                // headers, then a finish call with null data and length 0, in that order.
                if (responseCode != 200) {
                    onNotifyHttpDataReceived(p.getcPointer(), responseCode,
                            null, 0, userData);
                } else {
                    headers = getResponseHeaders(connection);
                    NotifyHttpResponseStatus(p.getcPointer(), responseCode,userData); 
                    onNotifyHttpDataReceived(p.getcPointer(), 0, datas,
                            dataLength, userData);// body
                    NotifyHttpResponseHeaders(p.getcPointer(), headers,userData);// header
                    onNotifyHttpDataReceived(p.getcPointer(), 0, null, 0,
                            userData);// finish
                }
                // The finally block closes them again through closeResponse.
                dis.close();
                connection.disconnect();
            } else {
                // No content length: read the body until the stream ends.
                byte[] body = StreamUtil.readAll(dis);
                responseCode = connection.getResponseCode();
                String headers = getResponseHeaders(connection);
                NotifyHttpResponseStatus(p.getcPointer(), responseCode,userData); 
                onNotifyHttpDataReceived(p.getcPointer(), 0, body,
                        body.length, userData);// body
                NotifyHttpResponseHeaders(p.getcPointer(), headers,userData);// header
                onNotifyHttpDataReceived(p.getcPointer(), 0, null, 0, userData);// finish
                dis.close();
                connection.disconnect();
            }
        } catch (FileNotFoundException e) {
            Log2
                    .log("[NetworkThread]FileNotFoundException:"
                            + connection.getURL());
            onNotifyHttpNetworkStatus(7, userData);
        } catch (Exception e) {
            e.printStackTrace();
            Log2.log("[NetworkThread]handleRequest Faild! ");
            onNotifyHttpNetworkStatus(7, userData);
        } finally {
            closeResponse(dis);
        }
    }

    /** Close the response stream and the connection. */
    private void closeResponse(InputStream dis) {
        // Runs from readResponse's finally on every outcome, so connection must still be non-null
        // when it is called.
        try {
            if (dis != null) {
                dis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        connection.disconnect();
    }

    /** Init this connection as a POST request. */
    private void initPost(HttpParameters p) {
        try {
            // setDoOutput must come before getOutputStream, and the headers set in openConnection
            // must be in place before connect(); the body written is the byte array given to
            // sent().
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            DataOutputStream out = new DataOutputStream(connection
                    .getOutputStream());
            out.write(p.getPostMessages());
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log2.log("[generateConnection]initPost faild!");
            // A failed write is reported as status 7, yet processRequest still goes on to
            // readResponse for this connection.
            onNotifyHttpNetworkStatus(7, userData);
        }
    }

    /**
     * Network processing loop 1. post request to network buffer 2. callbacks
     * 3. loop
     */
    final void runNetworkLoop() throws InterruptedException {
        // Every branch ends in wait(), woken by notifyAll from connect, sent or close; a spurious
        // wake just re-runs the switch, which re-checks state and queue, and closed is tested only
        // after a wake.
        while (!closed) {
            synchronized (HttpConnection.this.lock) {
                switch (state) {
                case STATE_NONE:
                    // Moves a fresh connection to STATE_CREATED and waits for connect or sent.
                    state = STATE_CREATED;
                    HttpConnection.this.lock.wait();
                    break;
                case STATE_CREATED:
                    HttpConnection.this.lock.wait();
                    break;
                case STATE_CONNECTED:
                    onIdle();
                    HttpConnection.this.lock.wait();
                    break;
                case STATE_REQUEST_PENDING:// request pending
                    // Takes one request, and processRequest drains any others queued meanwhile;
                    // with an empty queue the thread just waits again.
                    if (!httpPackageQueue.isEmpty()) {
                        processRequest(httpPackageQueue.takeMsgs());
                        HttpConnection.this.lock.wait();
                    } else {
                        HttpConnection.this.lock.wait();
                    }
                    break;
                default:
                    // Interruption is caught only in this branch; in the others
                    // InterruptedException leaves the loop and NetworkThread reports status 7.
                    try {
                        HttpConnection.this.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /** Connection API. */
    @Override
    public void close() {
        // Disconnects the most recent connection only; closed is set before the wake so the loop
        // exits at its next check.
        if (connection != null) {
            connection.disconnect();
        }
        closed = true;
        // Goes through onNotifyHttpNetworkClosed, which does not test closed as
        // onNotifyHttpNetworkStatus does, so status 9 still reaches the peer after closed is set.
        onNotifyHttpNetworkClosed(9, userData);
        // Waits until the network thread is idle in wait(), then wakes it so it sees closed and
        // returns.
        synchronized (HttpConnection.this.lock) {
            HttpConnection.this.lock.notifyAll();
        }
    }

    @Override
    public void connect(String hostIP, int portNo) {
    }

    @Override
    public void connect(String hostIP, int portNo, boolean isSecure) {
        // Kept for later sent() calls, which copy them into each request; a request sent before
        // connect would carry a null host and port 0.
        this.host = hostIP;
        this.port = portNo;
        this.secure = isSecure;
        synchronized (HttpConnection.this.lock) {
            state = STATE_CONNECTED;
            HttpConnection.this.lock.notifyAll();
        }
        // Status 5 goes through notifyHttpNetworkStatus directly, without the closed check.
        this.notifyHttpNetworkStatus(5, userData);
    }

    @Override
    public void create(long pHttpUserData) {
        Log2.log("[create]");
        // Has to run before connect and sent, because it starts the thread that serves the queue.
        this.userData = pHttpUserData;
        state = STATE_CREATED;
        // create network thread
        NetworkThread thread = new NetworkThread(this,
                "HttpConnection-NetworkThread");
        thread.start();
        this.notifyHttpNetworkStatus(1, userData);
    }

    /** Callbacks to the peer. */
    public void onNotifyHttpDataReceived(long pHttp, int nStatus, byte dataPtr[],
            int dataLen, long pHttpUserData) {
        // Data is dropped once close() has run; the status and header callbacks in readResponse
        // are called directly and are not filtered this way.
        if (!closed) {
            NotifyHttpDataReceived(pHttp, nStatus, dataPtr, dataLen,
                    pHttpUserData);
        }
    }

    public void onNotifyHttpNetworkClosed(int httpStatus, long pHttpUserData) {
        notifyHttpNetworkStatus(httpStatus, pHttpUserData);
    }

    public void onNotifyHttpNetworkStatus(int httpStatus, long pHttpUserData) {
        Log2.log("onNotifyHttpNetworkStatus status:" + httpStatus + ",pHttpUserData:" + pHttpUserData);
        if (!closed) {
            notifyHttpNetworkStatus(httpStatus, pHttpUserData);
        }
    }

    @Override
    public void sent(byte[] buffer, int nLength) {
    }

    @Override
    public void sent(byte[] buffer, int nLength, String verb, String pUrl,
            String rpc, String headers, long pHttp) {
        // Builds one request from the stored host, port and scheme plus this call's verb, path,
        // body and headers; pHttp is kept as cPointer and handed back as the first argument of
        // every callback for this request.
        HttpParameters p = new HttpParameters();
        p.setHost(host);
        p.setPort(port);
        p.setPostMessages(buffer);
        if (secure) {
            p.setScheme("https://");
        } else {
            p.setScheme("http://");
        }
        p.setMethod(verb);
        p.setParemeters(pUrl);
        p.initHeaders(headers);
        p.setcPointer(pHttp);
        // The push happens outside lock, so it does not wait for a request in progress; the state
        // change and the wake do wait.
        httpPackageQueue.pushMsgs(p);
        synchronized (HttpConnection.this.lock) {
            state = STATE_REQUEST_PENDING;
            HttpConnection.this.lock.notifyAll();
        }
    }
}
