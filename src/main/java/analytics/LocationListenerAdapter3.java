/*
 * Adapts location events to a TimedLocationRequest2 owner: status changes and errors mark it
 * failed and pass the code to handleError. A location with status 2 goes straight to the owner's
 * callback, while any other non-null location becomes the owner's timestamped last fix, is
 * reported and stops the owner.
 */
package analytics;

class LocationListenerAdapter3 implements LocationListener2 {

    final TimedLocationRequest2 owner;

    LocationListenerAdapter3(TimedLocationRequest2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(int fixCount) {
        this.owner.failed = true;

        this.owner.handleError(fixCount);
    }

    @Override
    public void onLocationReceived(SegmentStats location) {
        // Null locations are ignored.
        if (location != null) {
            if (location.getStatus() == 2) {
                this.owner.callback.onLocation(location);
            } else {
                this.owner.failed = false;
                this.owner.fixTime = System.currentTimeMillis();
                this.owner.lastFix = location;
                this.owner.reportFix(this.owner.lastFix);

                this.owner.stop();
            }
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        this.owner.failed = true;

        this.owner.handleError(errorCode);
    }

    @Override
    public void providerStateChanged(int newState) {
    }
}
