package analytics;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * A utility class that captures and propagates notification of network status
 * changes to the registered listeners.
 */
public class NetworkStatusMonitor implements NetworkStatusListener {

	/**
	 * Holds WeakReferences, so registering does not keep a listener alive. Cleared references are
	 * pruned before each pass.
	 */
	private Vector listeners = null;

	protected ErrorLogger lastUpdate = Log2.createTrace(1125899906842624L);
    private static final int PENDING_NONE = -1;

	/**
	 * Build one of these with a connectivity provider to get events from.
	 * 
	 * @param connectivity the provider to listen to
	 */
	public NetworkStatusMonitor(TileSourceProvider connectivity) {
		attach(connectivity);
	}

	private TileSourceProvider connectivity;

	private void attach(TileSourceProvider connectivity) {
		this.connectivity = connectivity;
		// Sets this monitor as the provider's listener.
		this.connectivity.setListener(this);
		listeners = new Vector();
	}

	/**
	 * Notify all listeners that connectivity changed.
	 */
	final synchronized void notifyConnectivityChanged() {
		// Synchronized, so add and remove cannot change the vector during the loop. Listeners are
		// called while the lock is held.
		pruneListeners();
		for (int i = 0; i < listeners.size(); i++) {
			NetworkStatusListener listener = (NetworkStatusListener) ((WeakReference) listeners
					.elementAt(i)).get();
			if (listener != null) {
				listener.onConnectivityChanged();
			}
		}
	}

	/**
	 * Matches the live referent by equals; cleared references never match. The caller must hold
	 * the lock.
	 */
	private int indexOfListener(NetworkStatusListener listener) {

		for (int i = 0; i < listeners.size(); i++) {
			NetworkStatusListener tmp = (NetworkStatusListener) ((WeakReference) listeners
					.elementAt(i)).get();
			if (tmp != null && tmp.equals(listener)) {
				return i;
			}
		}
		return -1;

	}

	/**
	 * Notify all listeners that a connection is now present to work with.
	 */
	final synchronized void notifyNetworkStarted() {
		pruneListeners();
		for (int i = 0; i < listeners.size(); i++) {
			NetworkStatusListener listener = (NetworkStatusListener) ((WeakReference) listeners
					.elementAt(i)).get();
			if (listener != null) {
				listener.onNetworkConnectionStarted();
			}
		}
	}

	private void pruneListeners() {
		// Walks backwards so that a removal does not shift indices not yet visited.
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (((WeakReference) listeners.elementAt(i)).get() == null) {
				listeners.removeElementAt(i);
			}
		}
	}

	/**
	 * Get the status of the network for the given layer from the provider.
	 * 
	 * @return the status of the network
	 */
	public LayerTuple getStatus(byte layer) {
		return connectivity.getLayer(layer);
	}

	/**
	 * Close the monitor.
	 * 
	 * Cleans up listeners and calls {@link TileSourceProvider#close()}
	 * on the current provider.
	 */
	public void shutdown() {
		connectivity.close();
		// All listeners are dropped and must register again with another monitor.
		synchronized (this) {
			listeners.removeAllElements();
		}
	}

	/**
	 * Add a listener to be notified of state changes. Can retrieve the current
	 * state through {@link #getStatus(byte)}.
	 * 
	 * @param listener
	 *            the listener to wake up on status changes
	 */
	public synchronized void addListener(NetworkStatusListener listener) {
		pruneListeners();
		// A listener equal to one already present is not added again, so each event reaches it
		// once.
		if (indexOfListener(listener) == -1) {
			listeners.addElement(new WeakReference(listener));
		}
	}

	/**
	 * Remove a listener so that it will no longer get status change messages.
	 * 
	 * @param listener
	 *            the listener to remove
	 */
	public synchronized void removeListener(NetworkStatusListener listener) {
		pruneListeners();
		int index = indexOfListener(listener);
		if (index != -1) {
			listeners.removeElementAt(index);
		}
	}

	@Override
	public void onConnectivityChanged() {
		try {
			// Provider callbacks are not forwarded on the calling thread. A task is scheduled, and
			// a scheduling failure is logged instead of thrown.
			SdkRuntime.getInstance().getScheduler().schedule(new NotifyConnectivityChangedTask(this));
		}
		catch( Exception e) {
			lastUpdate.log("NetworkStatusMonitor-onConnectivityChanged Error");
			lastUpdate.logException(e);
		}
	}

	@Override
	public void onNetworkConnectionStarted() {
		try {
			SdkRuntime.getInstance().getScheduler().schedule(
					new NotifyNetworkStartedTask(this));
		}
		catch( Exception e) {
			lastUpdate.log("NetworkStatusMonitor-onNetworkConnectionStarted Error");
			lastUpdate.logException(e);
		}
	}

}
