package com.jalnetec.core;

/**
 * The life-cycle callbacks of a request, which every request listener receives. The other
 * listener names ({@link RequestListener}, {@link NBListener} and those that extend it) are this
 * listener under the names that its users give it.
 */
public interface BaseListener {

    void onRequestStart(NBRequest request);

    void onRequestProgress(int percentage, NBRequest request);

    void onRequestComplete(NBRequest request);

    void onRequestCancelled(NBRequest request);

    void onRequestError(NBException error, NBRequest request);

    void onRequestTimedOut(NBRequest request);
}
