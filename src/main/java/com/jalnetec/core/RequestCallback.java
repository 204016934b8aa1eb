package com.jalnetec.core;

/**
 * Session callback: receives the connection's events (request text sent, identity result, start,
 * finish and errors).
 */
public interface RequestCallback {

    void onText(String text);

    void onResult(NetworkResult result);

    void onError(Throwable error);

    void onStart();

    void onFinish();
}
