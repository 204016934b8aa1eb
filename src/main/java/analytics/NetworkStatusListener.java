package analytics;

/**
 * A network status listener receives network status messages
 */
public interface NetworkStatusListener {

    /**
     * Neither callback carries data. The current state is read from the monitor's getStatus.
     */
    public void onConnectivityChanged();
    public void onNetworkConnectionStarted();
}
