package com.jalnetec.nb.analytics.internal.jni;

/**
 * Opaque pointer to a native NB_Context (the native context of the Location Toolkit), in the form
 * the analytics engine's native binding takes it.
 */
public class SWIGTYPE_p_NB_Context {

    private final long swigCPtr;

    /** @param futureUse unused, kept for the binding's signature */
    public SWIGTYPE_p_NB_Context(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGTYPE_p_NB_Context context) {
        return context == null ? 0 : context.swigCPtr;
    }
}
