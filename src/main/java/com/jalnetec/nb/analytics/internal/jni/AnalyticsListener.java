package com.jalnetec.nb.analytics.internal.jni;

public class AnalyticsListener {
}
