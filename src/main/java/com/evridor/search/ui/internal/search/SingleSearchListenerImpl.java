package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;

/**
 * Base of the single search listeners of SearchHelper: logs each event; subclasses pass the
 * events on to their callback.
 */
public abstract class SingleSearchListenerImpl extends LoggingRequestListener implements SingleSearchListener {

    private static final String TAG = "SingleSearchListenerImpl";

    protected SingleSearchListenerImpl() {
        super(TAG);
    }

    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
        Log.d(TAG, "results " + information.getResultCount());
    }
}
