/*
 * Passes results from a location source into a CachedLocationProvider by writing its fields
 * directly. An error switches the provider to its cache before reporting the mapped error. A
 * non-null fix is timestamped, stored, reported and then stops the provider, while status updates
 * and null fixes are ignored.
 */
package analytics;

class LocationCallbackAdapter
        implements IntListener {

    final CachedLocationProvider owner;

    LocationCallbackAdapter(CachedLocationProvider prov) {
        owner = prov;
    }

    @Override
    public void onError(int reason) {
        owner.useCache = true;
        owner.handleError(ServiceException.mapErrorCode(reason));
    }

    @Override
    public void onStatus(int progress) {
        // ignore
    }

    @Override
    public void onLocation(SegmentStats fix) {
        if (fix != null) {
            // save the fix and time it was received.
            owner.fixTime = System.currentTimeMillis();
            owner.lastFix = fix;
            owner.reportFix(owner.lastFix);
            
            owner.stop();
        }
    }
}
