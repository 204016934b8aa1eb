/*
 * Relays location callbacks to the TimedLocationRequest it was built with. It writes that
 * request's timeout, failure, fix-time and last-fix fields directly, then asks it to report the
 * fix or handle the error.
 */
package analytics;

class LocationListenerBridge implements LocationListener2 {

	final TimedLocationRequest owner;

	LocationListenerBridge(TimedLocationRequest req) {
		owner = req;
	}

	@Override
	public void onStatusChanged(int status) {
		owner.failed = true;
		owner.handleError(status);
	}

	@Override
	public void onLocationReceived(SegmentStats loc) {
		if (loc != null) {
			// A status 2 location goes straight to the response listener and leaves the owner's
			// fields untouched. Any other status is stored as a new fix and clears timedOut and
			// failed.
			if (loc.getStatus() == 2) {
				owner.responseListener.onLocation(loc);
			} else {
				owner.timedOut = false;
				owner.failed = false;
				owner.fixTime = System.currentTimeMillis();
				owner.lastFix = loc;
				owner.reportFix(owner.lastFix);

			}
		}
	}

	@Override
	public void onLocationError(int error) {
		owner.failed = true;
		owner.handleError(error);
	}

	@Override
	public void providerStateChanged(int newState) {
		// The provider-state change is dropped when the owner has no listener.
		if (owner.listener != null)
		owner.listener.providerStateChanged(newState);
	}
}
