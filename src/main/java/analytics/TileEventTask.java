/*
 * Deferred callback that reports a source's zoom range change to the decorator's listener.
 */
package analytics;

class TileEventTask implements Runnable {
	final TileListenerAdapter adapter;
	final MapSource tile;

	TileEventTask(final TileListenerAdapter listenerAdapter, final MapSource source) {
		adapter = listenerAdapter;
		tile = source;
	}

	@Override
	public void run() {
		// The listener is checked again when the task runs, because it may have been cleared after
		// posting.
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onZoomRangeChanged(tile);
		}
	}
}
