/*
 * Runnable that, when run, hands the provider's lastFix, read at that moment, to
 * onLocationReceived.
 */
package analytics;

class DeferredStartTask implements Runnable {
	final TowerLocationProvider owner;

	DeferredStartTask(final TowerLocationProvider provider) {
		owner = provider;
	}

	@Override
	public void run() {
		owner.onLocationReceived(owner.lastFix);
	}
}
