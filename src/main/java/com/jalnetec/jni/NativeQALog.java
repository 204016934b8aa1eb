package com.jalnetec.jni;

/**
 * Java declaration of the native QA log ("ltkcommon"): the native side owns the log file that QA
 * log records (already encoded) are written to and later uploaded.
 */
public class NativeQALog {

    static {
        System.loadLibrary("ltkcommon");
    }

    /** The native log; 0 before createNativeQALog. */
    private long handle;

    /** Creates the native log for the given map type. */
    public native void createNativeQALog(int mapType);

    /** Appends an encoded record buffer to the native log. */
    public native void writeBuffer(byte[] buffer);
}
