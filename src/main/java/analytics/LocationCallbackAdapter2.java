/*
 * Location listener that, after either one location fix or an error, stops the owner's tracking
 * source if it has one and clears that reference. Provider state changes are ignored.
 */
package analytics;

class LocationCallbackAdapter2 extends NullLocationListener {
    final LocationProvider3 owner;

    LocationCallbackAdapter2(LocationProvider3 owner) {
        this.owner = owner;
    }

    private void releaseProvider() {
        if (this.owner.trackingSource != null) {
            this.owner.trackingSource.stop();
        }
        // The reference is cleared even when it was already null, so a second callback does
        // nothing more.
        this.owner.trackingSource = null;
    }

    public void onLocationReceived(SegmentStats stats) {
        releaseProvider();
    }

    public void onLocationError(int errorCode) {
        releaseProvider();
    }

    public void providerStateChanged(int state) {
    }
}
