/*
 * Reacts to connectivity changes by checking whether layers 1 and 0 of the host's tile source are
 * active. It writes the result to the host's networkState and starts or stops the host's linger
 * timer while holding the host's lock, the same lock the linger timer takes when it fires.
 */
package analytics;

class ConnectivityListener implements NetworkStatusListener {
    @Override
    public void onNetworkConnectionStarted() {
    }

    @Override
    public void onConnectivityChanged() {
        TileSourceProvider mapsource = controller.mapView.getTileSourceProvider();
        LayerTuple firstLayer = mapsource.getLayer((byte) 1);
        LayerTuple secondLayer = mapsource.getLayer((byte) 0);
        synchronized (controller) {
            // networkState 1 means neither layer is active, and only then does the countdown run
            // toward the host's timeout.
            if (!firstLayer.isActive() && !secondLayer.isActive()) {
                controller.networkState = 1;
                controller.lingerTimer.startTimer();
            } else {
                controller.networkState = 0;
                controller.lingerTimer.stopTimer();
            }
        }
    }

    final AndroidMapHost controller;

    ConnectivityListener(AndroidMapHost controller) {
        this.controller = controller;
    }
}
