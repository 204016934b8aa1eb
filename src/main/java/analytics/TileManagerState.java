/*
 * Base for worker states: holds the manager and reads its volatile stopped flag.
 */
package analytics;

abstract class TileManagerState implements Runnable {
	final TileLayerManager manager;

	TileManagerState(TileLayerManager owner) {
		this.manager = owner;
	}

	protected boolean isStopped() {
		return manager.stopped;
	}
}
