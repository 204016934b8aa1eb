package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListListener;
import com.evridor.search.singlesearch.SuggestionListRequest;

/**
 * Base of the suggestion list listeners of SearchHelper: logs each event; subclasses pass the
 * events on to their callback.
 */
public abstract class SuggestionListListenerImpl implements SuggestionListListener {

    private static final String TAG = "SuggestionListListenerImpl";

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

    public void onSuggestionList(SuggestionListInformation information, SuggestionListRequest request) {
        Log.d(TAG, "results " + information.getResultCount());
    }
}
