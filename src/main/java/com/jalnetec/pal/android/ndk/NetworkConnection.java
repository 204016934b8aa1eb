package com.jalnetec.pal.android.ndk;

/**
 * Java side of the native PAL network layer (libnbpal): status changes of a TCP connection go to
 * the native connection identified by its user data. Status codes: 1 created, 4 connecting,
 * 5 connected, 6 failed, 7 I/O error, 9 closed.
 */
public class NetworkConnection {

    static {
        System.loadLibrary("nbpal");
    }

    private NetworkConnection() {
    }

    public static native void notifyNetworkStatus(int status, long userData);
}
