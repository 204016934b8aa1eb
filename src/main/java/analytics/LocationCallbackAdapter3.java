/*
 * Forwards location provider callbacks to a ServiceLocationRequest, updating its failed and active
 * flags before reporting. Status changes and errors mark the request failed. Each non-null
 * location clears that flag, and a location that arrives while the request is not active also
 * triggers reportFirstLocation.
 */
package analytics;

/**
 * Translate callbacks from the provider into callbacks into the request.
 */
class LocationCallbackAdapter3 implements LocationListener2 {
    final ServiceLocationRequest request;

    LocationCallbackAdapter3(ServiceLocationRequest request) {
        this.request = request;
    }

    @Override
    public void onStatusChanged(int reason) {
        request.failed = true;
        request.reportStatus(reason);
    }

    @Override
    public void onLocationReceived(SegmentStats location) {
        // A null location is ignored and leaves every flag as it was.
        if (location != null) {
            request.failed = false;
            if (!request.active) {
                request.active = true;
                request.reportFirstLocation(location);
            }
            request.reportUpdate();
        }
    }

    @Override
    public void onLocationError(int reason) {
        request.failed = true;
        request.reportError(reason);
    }

    @Override
    public void providerStateChanged(int state) {
        if (request.secondaryListener != null) {
            request.secondaryListener.providerStateChanged(state);
        }
    }
}
