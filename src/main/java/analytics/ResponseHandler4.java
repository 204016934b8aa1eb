/*
 * Callback adapter that feeds location results and errors into a TimedLocationRequest2 by writing
 * its fields and calling its methods.
 */
package analytics;

class ResponseHandler4 implements IntListener {
    final TimedLocationRequest2 request;

    ResponseHandler4(TimedLocationRequest2 timedLocationRequest2) {
        this.request = timedLocationRequest2;
    }

    @Override
    public void onError(int errorCode) {
        // The request is marked failed, and the raw code is translated by
        // ServiceException.mapErrorCode before handleError gets it.
        this.request.failed = true;
        this.request.handleError(ServiceException.mapErrorCode(errorCode));
    }

    @Override
    public void onLocation(SegmentStats location) {
        // Null locations are ignored. Each fix is stored with its arrival time, but it is reported
        // and the request stopped only when a provider exists and says it is unavailable;
        // otherwise the fix just waits in lastFix.
        if (location != null) {
            this.request.fixTime = System.currentTimeMillis();
            this.request.lastFix = location;
            LocationProvider2 provider = LocationProvider2.getInstance(null);
            if (provider != null && !provider.isAvailable()) {
                this.request.notifyLocation(this.request.lastFix);
                this.request.stop();
            }
        }
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatus(int state) {
    }
}
