/*
 * Runs one LocationCallback2 at a time. onProfileResult builds the callback from the container,
 * logs cell-id requests when maps are enabled, marks the handler busy and starts it. cancelRequest
 * stops it. A second onProfileResult before reset or cancelRequest throws IllegalStateException.
 */
package analytics;

/**
 *  Handles one request at a time.
 */
public class BaseRequestHandler extends ProfileRequest2 {
	
    private LocationCallback2 request;
	private LocationReplyListener listener;

    private boolean inProgress;
	
	public BaseRequestHandler(LocationReplyListener listener) {
		this.listener = listener;
	}
	

    void reset() {
        inProgress = false;
        request = null;
    }
	
	@Override
	public void onProfileResult(ResponseContainer container) {

        if (inProgress) {
            throw new IllegalStateException("Another request in progress");
        }

        request = new LocationCallback2(container, listener, this);
        
        if (SdkConfig2.enableMaps) {
        	TelemetryLogger.logCellIdRequests(container);
        }

        inProgress = true;
        request.start();
        
	}

    @Override
    public void cancelRequest() {
        // Does nothing when idle, so calling it twice or after reset is harmless.
        if (inProgress) {
            inProgress = false;
            request.cancel();
            request = null;
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
	

}
