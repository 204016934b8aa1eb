/*
 * First worker state. It asks configFetcher for a config with itself as listener, waits up to 5 s
 * on its own monitor, then builds tile managers from whichever config arrived. A config delivered
 * through onLoaded leads to CachedConfigState, which keeps waiting for a fresh one; a config
 * delivered through onSuccess leads to LatestConfigState. On timeout, run returns without a
 * transition and the worker reruns it.
 */
package analytics;

import com.jalnetec.core.NBException;

class InitiationState extends TileManagerState implements MultiLayerListener {
	final TileLayerManager owner;
	private MultiLayerRecord config;
	private boolean configReady = false;
	private boolean cachedConfig = false;
	private boolean tileManagersReady = false;
	private TileType[] tileManagerArray = null;

	InitiationState(TileLayerManager manager) {
		super(manager);
		this.owner = manager;
	}

	@Override
	public void onError(NBException e) {
	}

	@Override
	public void onSuccess(MultiLayerRecord config) {
		owner.logDebug("Receive config in InitiationState");
		synchronized (this) {
			configReady = true;
			this.config = config;
			notifyAll();
		}
	}

	@Override
	public void onLoaded(MultiLayerRecord config) {
		owner.logDebug("Receive cached config in InitiationState");
		synchronized (this) {
			configReady = true;
			// Once set, cachedConfig is not cleared by a later onSuccess, so the worker still
			// moves to CachedConfigState even though config then holds the newer record.
			cachedConfig = true;
			this.config = config;
			notifyAll();
		}
	}

	@Override
	public void run() {
		owner.logDebug("Will triger check unfiedmap config in InitiationState");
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
			if (cachedConfig) {
				owner.logDebug("Use cached config produced TileManager.");
				owner.postToWorker(new CachedConfigState(owner));
			} else {
				owner.logDebug("Use latest config produced TileManager.");
				owner.postToWorker(new LatestConfigState(owner));
			}
		}
	}
}
