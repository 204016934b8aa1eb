package com.jalnetec.jni;

/**
 * Java declaration of the native network library ("network"): the native side keeps the
 * connection to the server, sends the requests and calls back the handler given here
 * (onIdentity, onNativeError, onPacketProgress, onPacketComplete, onRequestError,
 * onConnectionOpen, onConnectionClose).
 */
public class NativeNetwork {

    static {
        System.loadLibrary("network");
    }

    private final Object handler;

    /** @param handler the callback target of the native side */
    public NativeNetwork(Object handler) {
        this.handler = handler;
    }

    /** Called by the native side: the object its callbacks go to. */
    public Object getHandler() {
        return handler;
    }

    public native void createNativeNetwork(int protocolVersion);

    public native void destroyNativeNetwork();

    public native void request(NativeRequest request);

    public native boolean cancel(int requestId);

    public native void cancelPendingRequests();
}
