package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchListener;
import com.evridor.search.singlesearch.SuggestionSearchRequest;

/**
 * Base of the suggestion search listeners of SearchHelper: logs each event; subclasses pass the
 * events on to their callback.
 */
public abstract class SuggestionSearchListenerImpl extends LoggingRequestListener implements SuggestionSearchListener {

    private static final String TAG = "SuggestionSearchListenerImpl";

    protected SuggestionSearchListenerImpl() {
        super(TAG);
    }

    public void onSuggestionSearch(SuggestionSearchInformation information, SuggestionSearchRequest request) {
        Log.d(TAG, "results " + information.getResultCount());
    }
}
