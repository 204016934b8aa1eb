package analytics;

class LocationListenerAdapter4 implements LocationListener2 {

	final LocalLocationRequest locationTracker;

	LocationListenerAdapter4(LocalLocationRequest locationRequest) {
		locationTracker = locationRequest;
	}

	@Override
	public void onStatusChanged(int status) {
		// Any status change or error marks the provider unavailable. Only a non-null fix clears
		// the mark.
		locationTracker.providerUnavailable = true;
		locationTracker.handleStatus(status);
	}

	@Override
	public void onLocationReceived(SegmentStats fix) {
		if (fix != null) {
			locationTracker.providerUnavailable = false;
			// A fix is delivered only while inactive, which it ends. Every non-null fix notifies
			// the listener.
			if (!locationTracker.active) {
				locationTracker.active = true;
				locationTracker.deliverFix(fix);
			}
			locationTracker.notifyListener();
		}
	}

	@Override
	public void onLocationError(int errorCode) {
		locationTracker.providerUnavailable = true;
		locationTracker.reportError(errorCode);
	}
	
	@Override
	public void providerStateChanged(int state) {
		if (locationTracker.secondaryListener != null) {
			locationTracker.secondaryListener.providerStateChanged(state);
		}
		
	}
}
