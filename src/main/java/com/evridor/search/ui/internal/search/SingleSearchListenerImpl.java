package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;

/**
 * Base of the single search listeners of SearchHelper: logs each event; subclasses pass the
 * events on to their callback.
 */
public abstract class SingleSearchListenerImpl implements SingleSearchListener {

    private static final String TAG = "SingleSearchListenerImpl";

    public void onRequestCancelled(LTKRequest request) {
        Log.d(TAG, "request cancelled");
    }

    public void onRequestComplete(LTKRequest request) {
        Log.d(TAG, "request complete");
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        Log.w(TAG, "request error " + exception.getErrorCode());
    }

    public void onRequestProgress(int progress, LTKRequest request) {
        Log.d(TAG, "request progress " + progress);
    }

    public void onRequestStart(LTKRequest request) {
        Log.d(TAG, "request start");
    }

    public void onRequestTimeOut(LTKRequest request) {
        Log.w(TAG, "request time-out");
    }

    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
        Log.d(TAG, "results " + information.getResultCount());
    }
}
