package com.jalnetec.nb.analytics.internal.jni;

/**
 * Java binding of the native analytics engine ("abservices"): one engine per native context; it
 * stores analytics events in its database, keeps the analytics session and uploads the events.
 */
public class AnalyticsEngine {

    static {
        System.loadLibrary("abservices");
    }

    private final long swigCPtr;

    private AnalyticsEngine(long cPtr) {
        swigCPtr = cPtr;
    }

    /** Returns the engine of the native context (made on first use). */
    public static AnalyticsEngine GetInstance(SWIGTYPE_p_NB_Context context) {
        return new AnalyticsEngine(getInstance(SWIGTYPE_p_NB_Context.getCPtr(context)));
    }

    private static native long getInstance(long context);

    private static native int initialize(long engine, String databasePath, String schema);

    private static native AnalyticsWifiConfig getAnalyticsWifiConfig(long engine);

    private static native void masterClear(long engine);

    private static native byte[] getSessionId(long engine);

    private static native int addAnalyticsEvent(long engine, byte[] event);

    private static native void setAnalyticsListener(long engine, AnalyticsListener listener);

    private static native void forceUpload(long engine);

    /** Opens the event database at the path; returns 0 on success. */
    public int Initialize(String databasePath, String schema) {
        return initialize(swigCPtr, databasePath, schema);
    }

    public AnalyticsWifiConfig GetAnalyticsWifiConfig() {
        return getAnalyticsWifiConfig(swigCPtr);
    }

    /** Deletes every stored event. */
    public void MasterClear() {
        masterClear(swigCPtr);
    }

    public byte[] GetSessionId() {
        return getSessionId(swigCPtr);
    }

    /** Stores an encoded event; returns 0 on success. */
    public int AddAnalyticsEvent(byte[] event) {
        return addAnalyticsEvent(swigCPtr, event);
    }

    public void SetAnalyticsListener(AnalyticsListener listener) {
        setAnalyticsListener(swigCPtr, listener);
    }

    /** Uploads the stored events now. */
    public void ForceUpload() {
        forceUpload(swigCPtr);
    }
}
