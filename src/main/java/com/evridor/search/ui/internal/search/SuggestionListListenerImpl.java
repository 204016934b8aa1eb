package com.evridor.search.ui.internal.search;

import android.util.Log;

import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListListener;
import com.evridor.search.singlesearch.SuggestionListRequest;

/**
 * Base of the suggestion list listeners of SearchHelper: logs each event; subclasses pass the
 * events on to their callback.
 */
public abstract class SuggestionListListenerImpl extends LoggingRequestListener implements SuggestionListListener {

    private static final String TAG = "SuggestionListListenerImpl";

    protected SuggestionListListenerImpl() {
        super(TAG);
    }

    public void onSuggestionList(SuggestionListInformation information, SuggestionListRequest request) {
        Log.d(TAG, "results " + information.getResultCount());
    }
}
