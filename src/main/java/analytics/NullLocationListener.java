/*
 * Implements each LocationListener2 callback as an empty method, so any event passed to it is
 * ignored.
 */
package analytics;

/**
 * No-op implementation of LocationListener2.
 */
public class NullLocationListener implements LocationListener2 {

    @Override
    public void onStatusChanged(int status) {}

    @Override
    public void onLocationReceived(SegmentStats segment) {}

    @Override
    public void onLocationError(int errorCode) {}

    @Override
    public void providerStateChanged(int state) {}

}
