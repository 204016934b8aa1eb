/*
 * Runs at most one metadata query at a time as a MetadataRequestTask, tracked by an in-progress
 * flag.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public class MetadataRequest3 extends NavRequestFactory {

	private ResultListener9 listener;
	private boolean requestInProgress;
	private MetadataRequestTask currentRequest;
	
	public MetadataRequest3(ResultListener9 listener, NavSessionManager sessionManager) {
		// The session manager is only validated, not kept.
		if (listener == null) {
			throw new IllegalArgumentException("MetadataSource listener cannot be null");
		}
		
		if (sessionManager == null) {
			throw new IllegalArgumentException("Invalid Context");
		}
		
		if (sessionManager.isValid() == false) {
			throw new IllegalArgumentException("Invalid Context");
		}
		
		this.listener = listener;
	}
	
	public void init() {
	}
	
	@Override
	public void handle(MetadataSourceQuery query) {
		// The busy check comes first, so a null query during a running request raises
		// IllegalStateException.
		if (requestInProgress) {
			throw new IllegalStateException("Another request is in progress");
		}
			
		if (query == null) {
			throw new IllegalArgumentException("Invalid input parameter");
		}	

		requestInProgress = true;
		listener.onRequestStart(this);
		currentRequest = new MetadataRequestTask(listener, this, query);
		currentRequest.start();
	}
	
	void clearRequest() {
		// Resets the busy state so handle accepts the next query; until then every handle call
		// throws.
		requestInProgress = false;
		currentRequest = null;
	}
	
	@Override
	public void cancelRequest() {
		if (requestInProgress && (currentRequest != null)) {
			currentRequest.cancel();
			currentRequest = null;
		}
		
		// The flag is cleared even when no task is held.
		requestInProgress = false;
	}
	
	@Override
	public boolean isRequestInProgress() {
		return requestInProgress;
	}	
}
