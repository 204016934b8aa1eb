/*
 * Debounces suggestion searches through one shared scheduler that holds at most one pending
 * request. Each replaceRequest cancels the held request's RequestPair and its timer, then starts a
 * fresh Timer. When the delay ends, the still-current request is dispatched. All state changes
 * lock on the scheduler. Attaching a context registers the scheduler for cache events, and
 * destroying that context resets the singleton.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;

import java.util.Timer;
import java.util.TimerTask;

import analytics.AndroidMapHost;
import analytics.CacheEventListener;
import analytics.RequestPair;
import analytics.SearchRequest5;
import analytics.SearchRequest7;

/*
 * This class holds an instance of SuggestionSearchRequest that schedules the request
 * after a delay. SuggestionSearchRequest is replaced if a new one is enqueued up until
 * the timer runs out.
 */
class SuggestionRequestScheduler implements CacheEventListener {

	/**
	 * Delay in milliseconds passed to Timer.schedule; each replacement restarts the full wait.
	 */
	private int scheduleDelay = 500;

	private LTKContext context;

	SuggestionSearchRequest suggestionRequest;
	Timer timer;
	private static SuggestionRequestScheduler instance;

	private SuggestionRequestScheduler(){
	}

	// always cancels the currently held request
	private synchronized void cancelPending(SuggestionSearchRequest r){
		RequestPair p = (RequestPair) suggestionRequest.getInternalObject();
		p.cancel();
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}

	private void startTimer(){
		final Timer t = new Timer();
		timer = t;
		t.schedule(new TimerTask(){

			@Override
			public void run() {
				synchronized(SuggestionRequestScheduler.this){
					// Timer.cancel does not stop a task that is already running, so a superseded
					// task can still get here; if the timer has been replaced or cleared, a newer
					// request owns the slot and nothing is dispatched.
					if (timer != t){
						return;
					}
					RequestPair p = (RequestPair) suggestionRequest.getInternalObject();
					((SearchRequest7)p.getRequest()).dispatch((SearchRequest5) p.getListener());
					// Cancelling here ends this one-shot Timer's background thread, and the null
					// marks that nothing is pending.
					timer.cancel();
					timer = null;
				}
			}
		}, scheduleDelay);
	}

	public static SuggestionRequestScheduler getInstance(){
		if (instance == null){
			instance = new SuggestionRequestScheduler();
		}
		return instance;
	}
	
	public synchronized void replaceRequest(SuggestionSearchRequest suggestionSearchRequest){
		if (suggestionRequest != null){
			cancelPending(suggestionRequest);
		}
		suggestionRequest = suggestionSearchRequest;
		startTimer();
	}

	public synchronized void clearRequest(SuggestionSearchRequest suggestionSearchRequest) {
		if((suggestionRequest != null) && suggestionRequest.equals(suggestionSearchRequest)){
			cancelPending(suggestionRequest);
			suggestionRequest = null;
		}		
	}
	
	public synchronized void destroy(){
		try{
			// Passing the held request makes the equals check match so it gets cancelled;
			// exceptions are swallowed so the fields below are still reset.
			clearRequest(suggestionRequest);
		}catch(Exception e){
		}
		suggestionRequest = null;
		timer = null;
		context = null;
		// The next getInstance call builds a new scheduler with no context attached.
		instance = null;
	}
	
	public void attachContext(LTKContext context){
		// Only the first context is kept and registered; later calls are ignored until destroy
		// clears it.
		if (this.context == null){
			this.context = context;
			AndroidMapHost androidContext =  (AndroidMapHost) context.getInternalObject();
			androidContext.addCacheEventListener(this);
		}
	}

	@Override
	public void onClearCache() {}

	@Override
	public void onCancelLingerTimer() {}

	@Override
	public void onContextDestroy() {
		destroy();
	}

	@Override
	public void onLowMemory() {}

	@Override
	public void onStartLingerTimer() {}
}
