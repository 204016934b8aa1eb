package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;

/**
 * The request life-cycle events that the search listeners of SearchHelper log before their
 * subclasses pass the events on to their callback.
 */
abstract class LoggingRequestListener {

    private final String tag;

    LoggingRequestListener(String tag) {
        this.tag = tag;
    }

    public void onRequestCancelled(LTKRequest request) {
        Log.d(tag, "request cancelled");
    }

    public void onRequestComplete(LTKRequest request) {
        Log.d(tag, "request complete");
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        Log.w(tag, "request error " + exception.getErrorCode());
    }

    public void onRequestProgress(int progress, LTKRequest request) {
        Log.d(tag, "request progress " + progress);
    }

    public void onRequestStart(LTKRequest request) {
        Log.d(tag, "request start");
    }

    public void onRequestTimeOut(LTKRequest request) {
        Log.w(tag, "request time-out");
    }
}
