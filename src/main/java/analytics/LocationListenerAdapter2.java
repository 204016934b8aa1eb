/*
 * Relays location events to its GeoFenceRequest by writing the owner's fields directly. A fix
 * marks the owner active and not failed, stamps the wall-clock time and stores the fix before
 * reportFix runs; both error callbacks go to handleError, and provider state changes go to the
 * secondary listener when one is set.
 */
package analytics;

class LocationListenerAdapter2 implements LocationListener2 {
    final GeoFenceRequest owner;

    LocationListenerAdapter2(GeoFenceRequest owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(int status)
    {
        // failed is set before handleError runs, so the handler already sees the failed state.
        owner.failed = true;
        owner.handleError(status);
    }

    @Override
    public void onLocationReceived(SegmentStats gpsData)
    {
        // A null fix is ignored, which leaves the previous fix and flags untouched.
        if (gpsData != null) {
            owner.active = true;
            owner.failed = false;
            owner.fixTime = System.currentTimeMillis();
            owner.lastFix = gpsData;

            owner.reportFix(owner.lastFix);
        }
    }

    @Override
    public void providerStateChanged(int newState)
    {
        if (owner.secondaryListener != null) {
            owner.secondaryListener.providerStateChanged(newState);
        }
    }

    @Override
    public void onLocationError(int errorCode)
    {
        owner.failed = true;
        owner.handleError(errorCode);
    }
}
