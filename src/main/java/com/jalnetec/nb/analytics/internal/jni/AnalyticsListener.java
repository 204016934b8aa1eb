package com.jalnetec.nb.analytics.internal.jni;

/**
 * Listener of the native analytics engine; the engine calls it when it creates a new session.
 */
public abstract class AnalyticsListener {

    public abstract void OnSessionCreated(byte[] sessionId, byte[] sessionData);
}
