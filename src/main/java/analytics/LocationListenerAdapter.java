/*
 * Feeds location callbacks into its GuardedLocationRequest owner. A usable fix (non-null, with
 * status not 2) is stored as lastFix, clears the failure flag, and is then applied and dispatched,
 * in that order. An error sets the flag before handleError runs, and provider state changes are
 * ignored.
 */
package analytics;

class LocationListenerAdapter extends NullLocationListener {
    final GuardedLocationRequest owner;

    LocationListenerAdapter(GuardedLocationRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLocationReceived(SegmentStats fix) {
        if ((fix != null) && (fix.getStatus() != 2)) {
            this.owner.lastFix = fix;
            this.owner.failed = false;
            this.owner.applyFix(this.owner.lastFix);
            this.owner.dispatch();
        }
    }

    @Override
    public void onLocationError(int error) {
        this.owner.failed = true;
        this.owner.handleError(error);
    }

    @Override
    public void providerStateChanged(int state) {
    }
}
