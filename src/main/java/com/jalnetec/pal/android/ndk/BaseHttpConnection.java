package com.jalnetec.pal.android.ndk;

/**
 * Java side of a native PAL HTTP connection. The native side creates it, connects it and sends
 * requests; the response status, headers and data, and status changes of the connection, go back
 * through the native notify methods with the connection's user data.
 */
public abstract class BaseHttpConnection {

    static {
        System.loadLibrary("nbpal");
    }

    public abstract void create(long pHttpUserData);

    public abstract void connect(String host, int port);

    public abstract void connect(String host, int port, boolean secure);

    public abstract void sent(byte[] buffer, int length);

    public abstract void sent(byte[] buffer, int length, String verb, String url, String rpc,
            String headers, long pHttp);

    public abstract void close();

    protected native void NotifyHttpDataReceived(long pHttp, int status, byte[] data, int length,
            long pHttpUserData);

    protected native void NotifyHttpResponseStatus(long pHttp, int status, long pHttpUserData);

    protected native void NotifyHttpResponseHeaders(long pHttp, String headers, long pHttpUserData);

    protected native void notifyHttpNetworkStatus(int status, long pHttpUserData);
}
