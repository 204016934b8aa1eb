package analytics;

/**
 * Receiver of position-service results for a TimedLocationProvider: a fix is kept as the last fix
 * and reported, unless the request already timed out; an error is reported the way the other
 * providers map it; progress is ignored.
 */
class TimedLocationCallback implements IntListener {

    final TimedLocationProvider owner;

    TimedLocationCallback(TimedLocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int reason) {
        owner.cancelTimeout2();
        owner.handleError(ServiceException.mapErrorCode(reason));
    }

    @Override
    public void onStatus(int progress) {
        // progress is not reported
    }

    @Override
    public void onLocation(SegmentStats fix) {
        if (fix != null) {
            owner.lastFix = fix;
            if (!owner.timedOut) {
                owner.cancelTimeout2();
                owner.notifyLocation(fix);
            }
        }
    }
}
