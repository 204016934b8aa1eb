/*
 * Adapts core callbacks for a suggestion search to the caller's SuggestionSearchListener. The base
 * adapter keeps the request and listener as mRequest and mListener, which onData reads back.
 * onData wraps the keyword list in SuggestionSearchInfoImpl and hands it over together with the
 * originating request. Failures go to the inherited error handler.
 */
package com.evridor.search.singlesearch;

import com.jalnetec.core.NBException;

import analytics.LocationLogger;
import analytics.Debug2;
import analytics.KeywordList;
import analytics.RequestListenerAdapter;
import analytics.ResultListener10;
import analytics.SuggestionSearchInfoImpl;

/**
 * implementation of the listener for SuggestionSearch
 */
class SuggestionSearchListenerImpl extends RequestListenerAdapter implements
		ResultListener10 {

	public SuggestionSearchListenerImpl(SuggestionSearchRequest request,
			SuggestionSearchListener listener) {
		super(request, listener);
	}

	@Override
	public void onData(KeywordList suggestionData, com.jalnetec.core.NBRequest responseContext) {		
		// These two log calls use codes 2 and 3 to bracket the listener callback when debug
		// logging is on.
		if(Debug2.isDebug) LocationLogger.logApiCall((byte) 2, "SuggestionSearchListenerImpl.onSuggestionSearch()", "");
		((SuggestionSearchListener)mListener).onSuggestionSearch(new SuggestionSearchInfoImpl(suggestionData), (SuggestionSearchRequest)mRequest);
		if(Debug2.isDebug) LocationLogger.logApiCall((byte) 3, "SuggestionSearchListenerImpl.onSuggestionSearch()", "");
	}
	
	@Override
	public void onFailure(NBException exception, com.jalnetec.core.NBRequest responseContext, String data) {
		onRequestError(exception, responseContext);
	}
	
	@Override
	public void onResult(com.jalnetec.core.NBRequest responseContext, String data) {
		// A result delivered through this callback is reported to the listener as a timeout by the
		// inherited handler.
		onRequestTimedOut(responseContext);
	}
}
