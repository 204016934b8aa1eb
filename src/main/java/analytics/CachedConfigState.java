/*
 * Worker state used after tile managers were built from a cached config. It asks configFetcher for
 * a config with itself as listener, waits up to 5 s on its own monitor, and on success rebuilds
 * the managers and moves the worker to LatestConfigState. Cached configs sent to onLoaded are
 * ignored. If nothing arrives in time, run returns and the worker calls it again, which repeats
 * the request.
 */
package analytics;

import com.jalnetec.core.NBException;

class CachedConfigState extends TileManagerState implements MultiLayerListener {
	final TileLayerManager owner;
	MultiLayerRecord config;
	boolean configReady = false;
	private boolean tileManagersReady = false;
	private TileType[] tileManagerArray = null;

	CachedConfigState(TileLayerManager manager) {
		super(manager);
		this.owner = manager;
	}

	@Override
	public void onError(NBException e) {
	}

	@Override
	public void onSuccess(MultiLayerRecord config) {
		owner.logDebug("Receive config in CachedConfigState");
		if (owner.layerSource != null) {
			owner.layerSource.dispose();
			// When a layerSource is present, the new config is not marked ready here;
			// CachedConfigTask does that 5000 ms later under this object's monitor, after the
			// source has been disposed.
			SdkRuntime.getInstance().getScheduler()
					.schedule(new CachedConfigTask(this, config), 5000);
		} else {
			synchronized (this) {
				configReady = true;
				this.config = config;
				notifyAll();
			}
		}
	}

	@Override
	public void onLoaded(MultiLayerRecord config) {
		owner.logDebug("Receive cached config in CachedConfigState, ignore it.");
	}

	@Override
	public void run() {
		owner.logDebug("Will triger check unfiedmap config in CachedConfigState");
		owner.configFetcher.executeWithPriority(this, 0);
		synchronized (this) {
			try {
				if (!configReady && !isStopped()) {
					wait(5000);
				}
			} catch (InterruptedException ignored) {
			}
			if (configReady && !isStopped()) {
				tileManagerArray = owner.createTileManagers(config);
				tileManagersReady = true;
			}
		}
		if (tileManagersReady && !isStopped()) {
			owner.setTileManagers(tileManagerArray);
			owner.logDebug("Use latest config produced TileManager.");
			owner.postToWorker(new LatestConfigState(owner));
		}
	}
}
