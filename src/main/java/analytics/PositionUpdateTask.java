/*
 * Task that applies a new GPS fix to the session's navigation cursor and passes it on to a
 * listener. run accepts the fix only when isValidTransition allows the move from the cursor's
 * current item. It then stores the fix, logs it when SdkConfig2.enableVoice is set, and calls
 * listener.onRequest; a rejected fix is only logged verbosely in debug mode.
 */
package analytics;

/**
 * Task that delivers the position information to the corresponding
 * listener.
 */
public class PositionUpdateTask extends PositionCallbackTask {
	private NavigationSession session;
	private LayerListener2 listener;	
	private GpsFix2 position; 
	
	public PositionUpdateTask(NavigationSession session, LayerListener2 listener, GpsFix2 position) {
		super();
		this.session = session;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {

		NavigationCursor cursor = session.getSession();
		
        // A null position leaves the cursor unchanged and notifies nobody.
        if (position != null) {
        	if (isValidTransition(position, cursor.getCurrentItem())) {
	            cursor.setCurrentItem(position);
	            if (SdkConfig2.enableVoice) {
		    		TelemetryLogger.logNavUpdateFix(position);
	            }
				listener.onRequest(position);
			}
        	else if (isDebugEnabled()) {
        		logVerbose("Skip Position:" +  position);
        	}
        }	
	}
}
