/*
 * Download state used once tile managers exist. Each run moves queued PrefetchRequest objects from
 * the manager into requestQueue, then processQueue retries failed tiles and keeps up to 8
 * downloads pending. The tile callbacks update the two lists under lock and call manager2.wake. A
 * first 5400 or 5404 error makes run drop the managers, request the config again and return the
 * worker to InitiationState.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

class LatestConfigState extends TileManagerState implements TileCallback {
	final TileLayerManager manager2;
	private boolean configReady = false;
	private boolean retryNeeded = false;
	private Vector pendingRequests = new Vector();
	private Vector failedRequests = new Vector();
	private Object lock = new Object();
	private TileType[] tileManagers;

	public LatestConfigState(TileLayerManager manager) {
		super(manager);
		this.manager2 = manager;
		this.tileManagers = manager.getTileManagers();
		manager.requestQueue.configure(tileManagers, manager);
	}

	private void enqueueRequest(TileKey3 request) {
		synchronized (lock) {
			/**
			 * Skip tiles that are already pending or already available
			 */
			if (!pendingRequests.contains(request)) {
				// loadTile returning null means no local tile, so only then is a download started
				// with this object as the callback.
				if (request.owner.loadTile(request) == null) {
					request.owner.loadTileAsync(request, this);
					if (manager2.isDebugEnabled()) {
						manager2.logDebug("Add Request:" + request);
					}
					pendingRequests.addElement(request);
				}
			}
		}
	}

	private void processQueue() {
		while (!failedRequests.isEmpty() && !isStopped()) {
			TileKey3 cp = (TileKey3) failedRequests
					.elementAt(0);
			failedRequests.removeElementAt(0);
			NBException e = cp.exception;
			// The first such code seen across the manager sets retryFlag and returns at once,
			// leaving the remaining failures in the list; after that, these codes are logged and
			// dropped.
			if (e.getErrorCode() == 5400 || e.getErrorCode() == 5404) {
				if (!manager2.retryFlag) {
					manager2.logDebug("Encouter 400 or 404, will triger get metadatasource.");
					manager2.retryFlag = true;
					retryNeeded = true;
					return;
				} else {
					manager2.logDebug("Encouter 400 or 404 again, ignor.");
				}
			} else {
				if (e.getErrorCode() == 5204 || e.getErrorCode() == 5500 || e.getErrorCode() == 5502) {
					// dropped without retry
				} else if (e.getErrorCode() == 2004 || cp.retryCount != 3) {
					long now = System.currentTimeMillis();
					if (now - cp.lastUpdate >= 2000) {
						cp.retryCount++;
						cp.exception = (NBException) null;
						enqueueRequest(cp);
					} else {
						failedRequests.addElement(cp);
					}
				}
			}
		}
		try {
			// enqueueRequest may add nothing, so pulling continues until 8 requests are pending or
			// the queue returns null.
			while (pendingRequests.size() < 8
					&& !isStopped()) {
				TileKey3 next = manager2.requestQueue
						.getNextNeedDownloadTile();
				if (next == null) {
					break;
				}
				enqueueRequest(next);
			}
			synchronized (lock) {
				// configReady here means nothing is pending or failed, which lets run block with
				// no timeout until applyTiles adds work.
				if (pendingRequests.isEmpty() && failedRequests.isEmpty()) {
					configReady = true;
				}
			}

		} catch (NBException e) {
			manager2.logInfo(e.getMessage());
		}
	}

	@Override
	public void onTileError(TableProvider key, NBException e) {
		synchronized (lock) {
			manager2.logWarn("Donwload tile:" + key + " fail. ErrorCode:"
					+ e.getErrorCode());
			pendingRequests.removeElement(key);
			TileKey3 request = (TileKey3) key;
			request.exception = e;
			request.lastUpdate = System.currentTimeMillis();
			failedRequests.addElement(request);
		}
		if (SdkConfig2.enableMaps) {
			TileKey3 source = (TileKey3) key;
			TelemetryLogger.logTileDownloadFailure(source.getTileX(), source
					.getTileY(), source.getTileZ(), source
					.getTileType(), e.getErrorCode());
		}
		manager2.wake();
	}

	@Override
	public void onTileLoaded(TableProvider key, ResourceSource source) {
		synchronized (lock) {
			manager2.logDebug("Request response:" + key);
			pendingRequests.removeElement(key);
		}
		manager2.wake();
	}

	@Override
	public void run() {
		synchronized (manager2) {
			try {
				while (!manager2.hasPendingTasks && configReady && !isStopped()) {
					manager2.wait();
				}
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
			}
			if (isStopped()) {
				return;
			}
			if (manager2.hasPendingTasks) {

				for (int i = 0; i < manager2.pendingTasks.size(); i++) {
					PrefetchRequest request = (PrefetchRequest) manager2.pendingTasks
							.elementAt(i);
					manager2.requestQueue
							.addDownloadTask(request.prefetchTiles,
									request.activeTiles, request.level);
				}
				manager2.pendingTasks.removeAllElements();
				manager2.hasPendingTasks = false;
				configReady = false;

			}
		}
		processQueue();
		// Handing the worker an InitiationState ends this state; its managers were cleared and the
		// config was requested again with a null listener.
		if (retryNeeded) {
			manager2.requestQueue.clear();
			manager2.setTileManagers((TileType[]) null);
			manager2.configFetcher.executeWithPriorityAndRetry(null, 0,
					true);
			manager2.postToWorker(new InitiationState(manager2));
		} else {
			synchronized (manager2) {
				try {
					manager2.wait(1000);
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
