package com.jalnetec.core;

/**
 * The life-cycle callbacks of a request, which every request listener receives.
 */
public interface NBListener {

    void onRequestStart(NBRequest request);

    void onRequestProgress(int percentage, NBRequest request);

    void onRequestComplete(NBRequest request);

    void onRequestCancelled(NBRequest request);

    void onRequestError(NBException error, NBRequest request);

    void onRequestTimedOut(NBRequest request);
}
