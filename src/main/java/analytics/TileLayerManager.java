/*
 * Manages tiled map layers: builds one TileType per configured layer, downloads tiles for the
 * current view on one worker thread, and answers point and tile queries from stored data. The
 * constructor starts the worker on InitiationState, and each state runs repeatedly and hands off
 * through postToWorker. applyTiles queues PrefetchRequest objects in pendingTasks under this
 * object's monitor and notifies; LatestConfigState consumes them on that monitor. isInside and
 * toRoutePoints read getTileManagers, so they rely on a config having been applied.
 */
package analytics;

import com.jalnetec.core.ExceptionReportingThread;
import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TileLayerManager implements MapTileSink {
	private static final int PREFETCH_RADIUS = 3;
	/**
	 * Maximum number of simultaneous pending requests.
	 */
	private static final int MAX_PENDING_TILES = 8;
	private static final int RETRY_LIMIT = 5;
	private static final int STATE_ACTIVE = 1;

	private static final int STATE_IDLE = 0;
	private static final int RETRY_DELAY_MS = 2000;

	private static final String LOG_PREFIX = "[3DLM] ";

	/**
	 * Render-to-tile conversion offset.
	 */
	private int TILE_ZOOM_OFFSET = 7;
	private StoreProviderFactory tileKeyFactory = new StoreProviderFactory();
	/**
	 * Queue of prefetch requests waiting for dispatch.
	 */
	Vector pendingTasks = new Vector();
	/**
	 * applyTiles sets this together with pendingTasks, and LatestConfigState.run clears it after
	 * handing the requests to requestQueue; it is what ends that state's idle wait.
	 */
	boolean hasPendingTasks = false;
	/**
	 * Active tile managers, the base layer first and then one per enabled layer.
	 */
	private TileType[] tileManagers = null;
	/**
	 * Cache of recently read LAM tile data; the least recently accessed
	 * entry is evicted when full.
	 */
	private static final int MAX_CACHED_TILES = 4;
	private Hashtable tileCache = new Hashtable(MAX_CACHED_TILES);
	/**
	 * Prefetcher task queues.
	 */
	TilePrefetcher requestQueue = new TilePrefetcher();
	/**
	 * Retry orchestration flag.
	 */
	boolean retryFlag = false;
	/**
	 * Thread holders.
	 */
	private ExceptionReportingThread workerThread = null;
	private LayerManagerWorker worker = null;
	/**
	 * Volatile because the worker loop and every state's isStopped read it without a lock.
	 */
	volatile boolean stopped = false;
	/**
	 * Configuration and state tracking.
	 */
	private RequestSettings config;
	private int userZoom;
	private int tilesPerSide;
	private GridBuilder gridBuilder;
	private NavigationStatus sizeCalculator;
	SyncRequest2 configFetcher;
	private DownloadManager2 downloadManager;

	Resettable layerSource;

	/**
	 * Fields the first state uses, such as configFetcher, must be set before startWorker launches
	 * the thread.
	 */
	public TileLayerManager(RequestSettings para) {
		this.config = para;
		this.userZoom = config.getMaxResults();
		// For userZoom 10 this is 1 << 3 = 8, the tile width that isInside divides by.
		this.tilesPerSide = 1 << (userZoom - TILE_ZOOM_OFFSET);
		this.gridBuilder = CacheFactory.create();
		sizeCalculator = new NavigationStatus();
		sizeCalculator.setZoom(userZoom);
		this.configFetcher = para.getSort();
		downloadManager = new DownloadManager2(para.getSource(), null,
				5, 1, false);
		this.layerSource = config.getFilter();
		startWorker();
	}

	/**
	 * Keeps, in their original order, the layers whose getPath is not in config.getNames() and
	 * whose getTileX()..getTileY() range contains userZoom. With userZoom 14, a layer ranged 8 to
	 * 12 is dropped.
	 */
	private Vector filterLayers(Vector vector) {
		String[] excluded = config.getNames();
		if (isDebugEnabled() && excluded != null) {
			for (int i = 0; i < excluded.length; i++) {
				logDebug("Disable layer:" + excluded[i]);
			}
		}
		Vector result = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			CachedTile3 item = (CachedTile3) vector.elementAt(i);
			boolean include = true;

			if (excluded != null) {
				boolean match = false;
				for (int j = 0; j < excluded.length; j++) {
					if (excluded[j].equals(item.getPath())) {
						match = true;
					}
				}
				if (match) {
					include = false;
				}
			}

			if (userZoom < item.getTileX() || userZoom > item.getTileY()) {
				if (isDebugEnabled()) {
					logWarn("Zoom level not suitable, disable " + item.getPath()
							+ "  userzoom:" + userZoom + " minzoom:"
							+ item.getTileX() + " maxzoom:" + item.getTileY());
				}
				include = false;
			}

			if (include) {
				result.addElement(item);
			}
		}
		return result;
	}

	/**
	 * The last TileType argument says whether the layer's path is listed in config.getValues().
	 */
	private TileType createTileManager(CachedTile3 item) {
		if (isDebugEnabled()) {
			logDebug("Create TileManager for layer:" + item.getPath());
			logDebug("FullURL:" + item.getKey());
			logDebug("TileTemplate:" + item.getSecondaryKey());
			logDebug("LamIndex:" + item.getSize());
			logDebug("Buget:" + item.getPriority() * 1024);
			logDebug("DownloadPriority:" + item.getKind());
			logDebug("Storepath:" + item.getUrl());
			logDebug("MinZoom:" + item.getTileX());
			logDebug("MaxZoom:" + item.getTileY());
			logDebug("DsGenId:" + item.getTag());
		}
		NamePair pair = new NamePair(
				item.getKey(), item.getSecondaryKey());
		return new TileType(tileKeyFactory
				.createRequest(pair, buildParams(item)), item
				.getKind(), item.getPath(), item.getSize(), item
				.getUrl(), hasLayer(item.getPath()));
	}

	void logError(Exception e) {
		DebugLog.logFlag8796093022208Level1(e);
	}

	void logDebug(Object msg) {
		DebugLog.logFlag8796093022208Level8(LOG_PREFIX + msg);
	}

	/**
	 * Replaces the worker's task without interrupting the current one, which finishes its run
	 * first; throws once stopWorker has cleared the worker.
	 */
	void postToWorker(Runnable task) {
		if (worker != null) {
			worker.setTask(task);
		} else {
			throw new IllegalStateException("LayerManager worker is null.");
		}
	}

	private boolean hasLayer(String layerId) {
		boolean result = false;

		String[] enabled = config.getValues();

		if (enabled != null) {
			for (int i = 0; i < enabled.length; i++) {
				if (layerId.equals(enabled[i])) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * Index 0 always holds the base layer, so if every other layer is filtered out the array has
	 * length 1.
	 */
	TileType[] createTileManagers(MultiLayerRecord config) {
		logDebug("Start initiate TileManager.");
		Vector layers = filterLayers(config.layers);
		int size = layers.size() + 1;
		TileType[] result = new TileType[size];
		result[0] = createTileManager(config.baseLayer);
		for (int i = 1; i < size; i++) {
			CachedTile3 item = (CachedTile3) layers.elementAt(i - 1);
			result[i] = createTileManager(item);
		}
		/**
		 * Sort the managers after the base one by ascending priority
		 */
		for (int i = 1; i < size - 1; i++) {
			// Selection sort over indices 1 onward: priorities [base, 3, 1, 2] become [base, 1, 2,
			// 3] after two swaps.
			int minIdx = i;
			for (int j = i + 1; j < size; j++) {
				if (result[j].priority < result[minIdx].priority) {
					minIdx = j;
				}
			}
			if (minIdx != i) {
				TileType tmp = result[minIdx];
				result[minIdx] = result[i];
				result[i] = tmp;
			}
		}
		return result;
	}

	/**
	 * Store capacity is getPriority() times 1024, so priority 50 gives "51200".
	 */
	private Hashtable buildParams(CachedTile3 cached) {
		Hashtable params = new Hashtable();
		params.put("PARA_KEY_DOWNLOAD_LEVEL", String
				.valueOf(0));
		params.put("PARA_KEY_DOWNLOAD_MANAGER", downloadManager);
		params.put("PARA_KEY_LAYERID", cached.getPath());
		params.put("PARA_KEY_STORE_ROOT", cached.getUrl());
		params.put("PARA_KEY_STORE_CAPACITY", String.valueOf(cached.getPriority()
				* 1024));
		params.put("PARA_KEY_DS_GEN_ID", cached.getTag());
		return params;
	}

	void logInfo(Object msg) {
		DebugLog.logInfo(LOG_PREFIX + msg);

	}

	final void logWarn(Object msg) {
		DebugLog.logFlag8796093022208Level4(LOG_PREFIX + msg);
	}

	final boolean isDebugEnabled() {
		return DebugLog.debugEnabled;
	}

	/**
	 * LatestConfigState.run waits on this monitor, so the tile callbacks call this to cut short
	 * its 1000 ms wait.
	 */
	final synchronized void wake() {
		notifyAll();
	}

	/**
	 * The first task is set before the thread starts, so the worker never finds a null task on its
	 * first pass.
	 */
	private void startWorker() {
		if (workerThread == null) {
			stopped = false;
			worker = new LayerManagerWorker(this);
			worker.setTask(new InitiationState(this));
			workerThread = new ExceptionReportingThread(worker, worker
					.getClass().getName());
			workerThread.start();
			logDebug("LayerManagerWorker is started.");
		}
	}

	/**
	 * stopped is set before the interrupt so that a state woken from wait sees it and returns;
	 * join then waits for the loop to end.
	 */
	private void stopWorker() {
		if (workerThread != null) {
			stopped = true;
			workerThread.interrupt();
			try {
				workerThread.join();
			} catch (InterruptedException ex) {
			}
			workerThread = null;
			worker = null;
			logDebug("LayerManagerWorker is stopped.");
		}
	}

	@Override
	public void reset() {
		stopWorker();
		if (downloadManager != null) {
			downloadManager.destroy();
			downloadManager = null;
		}
		logDebug(TileLayerManager.class.getName() + " destroyed.");
	}

	@Override
	public void applyTiles(final Interpolator2[] tiles, byte level) {
		final IndexTriple[] downloadTiles = TileUtils
				.collectTiles(tiles, gridBuilder, sizeCalculator);

		final IndexTriple[] prefetchTiles = TileUtils
				.rescaleTiles(downloadTiles, userZoom, TILE_ZOOM_OFFSET);
		synchronized (this) {
			if (isDebugEnabled()) {
				logDebug("PrefetchActiveTiles:" + level);
			}
			// PrefetchRequest stores its first argument as prefetchTiles, so downloadTiles is what
			// run later passes first to addDownloadTask.
			pendingTasks.addElement(new PrefetchRequest(downloadTiles, prefetchTiles, level));
			hasPendingTasks = true;
			this.notifyAll();
		}
		if (SdkConfig2.enableMaps) {
			for (int i = 0; i < downloadTiles.length; i++) {
				TelemetryLogger.logRequestTile((short) 47, downloadTiles[i].first,
						downloadTiles[i].second, downloadTiles[i].third);
			}
			for (int i = 0; i < prefetchTiles.length; i++) {
				TelemetryLogger.logRequestTile((short) 47, prefetchTiles[i].first,
						prefetchTiles[i].second, prefetchTiles[i].third);
			}
		}

	}

	/**
	 * Synchronized with getTileManagers so the query methods see the array the worker set last.
	 */
	public synchronized void setTileManagers(TileType[] tileManagers) {
		this.tileManagers = tileManagers;
	}

	@Override
	public boolean isInside(int x, int y, int lamIndex) throws NBException {
		IndexTriple idx = TileUtils.tileAt(x, y, userZoom,
				TILE_ZOOM_OFFSET);
		CachedTile tile = (CachedTile) tileCache.get(idx);
		if (tile == null) {
			/**
			 * Evict the least recently accessed entry if cache is full
			 */
			if (tileCache.size() == MAX_CACHED_TILES) {
				// Eviction scans for the smallest lastAccess and runs before the load, so a failed
				// load still frees a slot.
				CachedTile victim;
				Enumeration values = tileCache.elements();
				victim = (CachedTile) values.nextElement();
				while (values.hasMoreElements()) {
					CachedTile tmp = (CachedTile) values.nextElement();
					if (tmp.lastAccess < victim.lastAccess) {
						victim = tmp;
					}
				}
				tileCache.remove(victim.key);
			}
			TileType[] managers = getTileManagers();
			// The key uses the base manager's lamIndex; the lamIndex argument only picks the bit
			// tested below.
			TileKey3 key = new TileKey3(idx.first, idx.second, idx.third, managers[0].lamIndex, null, -1);
			ResourceSource source = managers[0].source.loadTile(key);

			if (source == null) {
				throw new NBException(9502, 
						"Lam tile is not exist:" + idx + " when check:" + x + "_" + y + " LamIndex:" + lamIndex);
			} else {
				tile = new CachedTile(idx, System.currentTimeMillis(),
						PngUtils.readPngBytes(source));
			}
			tileCache.put(idx, tile);
		} else {
			tile.lastAccess = System.currentTimeMillis();
		}
		// With tilesPerSide 8, point (19, 5) tests position (3, 5) of its tile.
		return PngUtils.isBitSet(tile.data, lamIndex, x % tilesPerSide, y
				% tilesPerSide);

	}

	@Override
	public TileResult[] toRoutePoints(int[][] tiles) {
		Vector results = new Vector();
		TileType[] tileManagers = getTileManagers();
		if (tileManagers != null) {
			for (byte i = 1; i < tileManagers.length; i++) {
				for (int j = 0; j < tiles.length; j++) {
					int x = tiles[j][0];
					int y = tiles[j][1];
					TileKey3 tkey = new TileKey3(x, y, userZoom,
							tileManagers[i].lamIndex, null, -1);
					ResourceSource source = tileManagers[i].source.loadTile(tkey);
					if (source != null) {
						String url = tileManagers[i].storePath + "/"
								+ source.getUrl();
						results.addElement(new TileResult(url,
								tileManagers[i].lamIndex, x, y, userZoom));
					}

				}
			}
		}
		TileResult[] result = new TileResult[results.size()];
		for (int i = 0; i < results.size(); i++) {
			result[i] = (TileResult) results.elementAt(i);
		}
		if (isDebugEnabled()) {
			logDebug("tiledisplay ==========================");
			for (int j = 0; j < tiles.length; j++) {
				logDebug("RequestTile:    " + tiles[j][0] + "_" + tiles[j][1]);
			}
			for (int j = 0; j < result.length; j++) {
				logDebug("ExistTile    :" + result[j]);
			}
			logDebug("tiledisplay  ==========================");
		}
		return result;
	}

	public synchronized TileType[] getTileManagers() {
		return tileManagers;
	}
}
