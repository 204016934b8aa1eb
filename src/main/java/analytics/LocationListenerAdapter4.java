/*
 * Feeds location provider callbacks into a LocalLocationRequest. Errors and status changes set its
 * failed flag and go to handleError. A non-null fix clears failed, and provider state passes to
 * the secondary listener if one is set.
 */
package analytics;

class LocationListenerAdapter4 implements LocationListener2 {

	final LocalLocationRequest locationTracker;

	LocationListenerAdapter4(LocalLocationRequest locationRequest) {
		locationTracker = locationRequest;
	}

	@Override
	public void onStatusChanged(int status) {
		locationTracker.failed = true;
		locationTracker.handleError(status);
	}

	@Override
	public void onLocationReceived(SegmentStats fix) {
		if (fix != null) {
			locationTracker.failed = false;
			// Only the first fix after the request becomes active is delivered; every later fix
			// just notifies the listener.
			if (!locationTracker.active) {
				locationTracker.active = true;
				locationTracker.deliverFix(fix);
			}
			locationTracker.notifyListener();
		}
	}

	@Override
	public void onLocationError(int errorCode) {
		locationTracker.failed = true;
		locationTracker.handleError(errorCode);
	}
	
	@Override
	public void providerStateChanged(int state) {
		if (locationTracker.secondaryListener != null) {
			locationTracker.secondaryListener.providerStateChanged(state);
		}
		
	}
}
