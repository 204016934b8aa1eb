package com.jalnetec.nb.analytics.internal.jni;

public class SWIGTYPE_p_NB_Context {
}
