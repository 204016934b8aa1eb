/*
 * Routes requests for map data items to seven per-type stores and one download queue. The public
 * request methods pass through requestData2, which filters on-demand ids, checks space in the
 * target store and expands datasets through the data model; dispatchRequest then decides per item
 * whether the stored copy is usable or must be queued at a level. DataManagerCallback and
 * DownloadListener use the package-level fields and the logRequest and handleSaveFailure methods
 * to write streams, report results and log telemetry. Store compaction runs on a
 * StorageCheckThread, which startWorker starts and which clears its own reference when it
 * finishes.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DataManager extends DataManagerApi {

	private static final String logPrefix = "[DM] ";

	/**
	 * Request levels passed to the queue and its callbacks; the callbacks treat level 1 as
	 * preload.
	 */
	private static final int LEVEL_ON_DEMAND = 0;
	private static final int LEVEL_PRELOAD = 1;

	private StorageCheckThread storageCheckThread;

	/**
	 * When true, requestData2 skips on-demand ids of type 0, and type-3 ids whose dataset differs
	 * from the data model's name. All three process methods set this flag together with the queue
	 * level.
	 */
	private boolean onDemandNonCityOnly = false;

	/**
	 * DownloadListener.onFiles adds to this tracker and onFilesRemoved takes from it.
	 */
	RequestTypeTracker requestTypes = new RequestTypeTracker();

	final MapDataModel dataStore;
	final ResultListener2 statusListener;
	/**
	 * Indexed by the id's type byte; every lookup uses id.getType() directly, so a type outside
	 * 0..6 throws ArrayIndexOutOfBoundsException.
	 */
	final CacheStore[] storages;
	private final DownloadManager requestQueue;

	public DataManager(RequestParams params) {
		dataStore = params.location;
		statusListener = params.poi;

		DownloadListener downloadListener = new DownloadListener(this);

		// Types 4, 5, 6 and 1 get a FileDataCache with the flag true and their own size parameter.
		// Types 0, 2 and 3 get false and 0. Types 2 and 3 share params.address.
		storages = new CacheStore[7];
		storages[4] = new FileDataCache((byte) 4, params.city,
				downloadListener, params.state, params.pageIndex, true,
				params.sort);
		storages[5] = new FileDataCache((byte) 5, params.country,
				downloadListener, params.rangeStart, params.pageIndex, true,
				params.sort);
		storages[6] = new FileDataCache((byte) 6, params.phone,
				downloadListener, params.pageSize, params.pageIndex, true,
				params.sort);
		storages[1] = new FileDataCache((byte) 1, params.zip, downloadListener,
				params.radius, params.pageIndex, true, params.sort);

		// In strict mode, type 0 is backed by a LocalDataStore instead of a FileDataCache.
		if (params.strict) {
			storages[0] = new LocalDataStore((byte) 0, params.name,
					downloadListener, 0, params.pageIndex, false, params.sort);
		} else {
			storages[0] = new FileDataCache((byte) 0, params.name,
					downloadListener, 0, params.pageIndex, false, params.sort);
		}
		storages[2] = new FileDataCache((byte) 2, params.address,
				downloadListener, 0, params.pageIndex, false, params.sort);
		storages[3] = new FileDataCache((byte) 3, params.address,
				downloadListener, 0, params.pageIndex, false, params.sort);

		// The queue reports back through DataManagerCallback, which writes finished streams into
		// storages and notifies the listener.
		requestQueue = new DownloadManager(params.listener,
				new DataManagerCallback(this), params.count);
	}

	// telemetry code for a request level
	private static byte levelCode(int level) {
		// The codes do not follow the level constants: on-demand (0) logs as 2 and preload (1)
		// logs as 1, so code 0 appears only for an unknown level.
		switch (level) {
		case LEVEL_PRELOAD:
			return 1;
		case LEVEL_ON_DEMAND:
			return 2;
		default:
			return 0;
		}
	}

	/**
	 * Turns a dataset id into every item the data model lists for its type and dataset, and sends
	 * each one through dispatchRequest. The space check is not repeated for these items.
	 */
	private void requestExpanded(int level, DataItemIdentifier id) {
		DataItemIdentifier[] ids = dataStore.getItemsOfType(id.getType(),
				id.getDatasetId());

		for (int i = 0; i < ids.length; i++) {
			dispatchRequest(level, ids[i]);
		}
	}

	/**
	 * Logs only when maps telemetry is on; preload results also need enableVoice.
	 * DataManagerCallback passes status 1 on success, and failures pass 2.
	 */
	void logRequest(int level, DataItemIdentifier id, byte status) {
		if (SdkConfig2.enableMaps == false)
			return;

		if (level != LEVEL_PRELOAD || SdkConfig2.enableVoice)
			TelemetryLogger
					.logEnhancedContentDownloadResult(
							id.isDataset() ? id.getDatasetId() : id
									.getDataitemId(),
							TelemetryLogger.toStatusCode(id), levelCode(level),
							dataStore.getDisplayName(id),
							dataStore.getIndexOf(id), status);
	}

	/**
	 * Used both for the disk-space check in requestData2 and by DownloadListener.onError. It
	 * reports to the listener with a preload flag and logs failure status 2.
	 */
	void handleSaveFailure(int level, DataItemIdentifier id, NBException ex) {
		this.statusListener.onError(level == LEVEL_PRELOAD, id, ex);

		DebugLog.error(logPrefix + "Save failed for requestData(" + id.toString()
				+ "): DOWNLOAD level " + level + ", " + ex.getMessage());
		logRequest(level, id, (byte) 2);
	}

	private void requestData2(int level, DataItemIdentifier[] ids) {
		// A null array is logged and ignored.
		if (ids == null) {
			DebugLog.warn(logPrefix + "DataManager.requestData called with null");
			return;
		}

		DataItemIdentifier item;
		CityInfo handle;
		for (int i = 0; i < ids.length; i++) {
			// Only on-demand requests are filtered; preload ids skip both the non-city filter and
			// the canDelete check.
			if (level == LEVEL_ON_DEMAND) {
				if (onDemandNonCityOnly) {
					byte type = ids[i].getType();

					if (type == 0)
						continue;

					if (type == 3) {
						String coverage = dataStore.getName();

						if (ids[i].getDatasetId().equalsIgnoreCase(coverage) == false)
							continue;
					}
				}

				if (!dataStore.canDelete(ids[i]))
					continue;
			}

			item = ids[i];

			// Space is checked for each id in turn. The first id whose store is unavailable fails
			// with code 6502 and ends the whole call. Example: with ids [a, b, c] and b's store
			// full, a is dispatched, b fails, and c is never looked at.
			if (!storages[item.getType()].isAvailable()) {

				DebugLog.error(logPrefix + "Disk space NO AVAILABLE for requestData("
						+ ids[i].toString() + "): DOWNLOAD level " + level);
				NBException ne = new NBException(
						6502, "no space writing to "
								+ ids[i].toString());
				handleSaveFailure(level, ids[i], ne);
				return;
			} else {
				DebugLog.info(logPrefix + "Disk space AVAILABLE for requestData("
						+ ids[i].toString() + "): DOWNLOAD level " + level);
			}
			handle = dataStore.getItemFor(item);
			// With no city info, or a selected one, a dataset is expanded into its items. An
			// unselected city still lets single items through but drops dataset ids.
			if (handle == null || handle.isSelected()) {
				if (item.isDataset()) {
					requestExpanded(level, item);
				} else {
					dispatchRequest(level, item);
				}
			} else if (!item.isDataset()) {
				dispatchRequest(level, item);
			}
		}
	}

	/**
	 * Ids the model does not report as expanded are always queued. For expanded ids, the check
	 * depends on type. Type 0 is checked by comparing the disk size with the model's index value.
	 * Types 1, 4, 5 and 6 are checked by presence in their store. Any other type is treated as
	 * available with no check.
	 */
	private void dispatchRequest(int level, DataItemIdentifier id) {
		long size, entry;

		if (dataStore.isExpanded(id)) {
			switch (id.getType()) {
			case 0:
				size = storages[id.getType()].getEntrySize(id);
				entry = dataStore.getIndexOf(id);

				// An empty entry counts as missing even when the model also gives 0. Example: disk
				// 0 and model 0 is queued, disk 4096 and model 4096 is available, and disk 4000
				// and model 4096 is queued.
				if (size != entry || size == 0) {
					DebugLog.error(logPrefix + "requestData(" + id.toString()
							+ "): DOWNLOAD level " + level + ", size mismatch: disk " + size
							+ ", mm " + entry);
					enqueueDownload(level, id);
				} else {
					DebugLog.info(logPrefix + "requestData(" + id.toString()
							+ "): AVAILABLE");
				}
				break;
			case 1:
			case 4:
			case 5:
			case 6:
				if (storages[id.getType()].contains(id)) {
					DebugLog.info(logPrefix + "requestData(" + id.toString()
							+ "): AVAILABLE");
				} else {
					DebugLog.info(logPrefix + "requestData(" + id.toString()
							+ "): DOWNLOAD level " + level);
					enqueueDownload(level, id);
				}
				break;
			default:
				DebugLog.info(logPrefix + "requestData(" + id.toString()
						+ "): AVAILABLE");
			}
		} else {
			DebugLog.info(logPrefix + "requestData(" + id.toString()
					+ "): DOWNLOAD level " + level);
			enqueueDownload(level, id);
		}
	}

	private void enqueueDownload(int level, DataItemIdentifier id) {
		requestQueue.addItem(level, id);
	}

	final void logRequestDetails(int level, DataItemIdentifier id) {
		if (SdkConfig2.enableMaps == false)
			return;

		if (level != LEVEL_PRELOAD || SdkConfig2.enableVoice)
			TelemetryLogger
					.logEnhancedContentDownload(
							id.isDataset() ? id.getDatasetId() : id
									.getDataitemId(),
							TelemetryLogger.toStatusCode(id), levelCode(level),
							dataStore.getDisplayName(id),
							dataStore.getIndexOf(id), dataStore.getLabelOf(id));
	}

	/**
	 * Synchronized with clearStorageCheck, so at most one check thread is referenced at a time. A
	 * call while one is running does nothing.
	 */
	private synchronized void startStorageCheck() {
		if (storageCheckThread == null) {
			storageCheckThread = new StorageCheckThread(this);
			storageCheckThread.start();
		}
	}

	/**
	 * This only interrupts; the field is cleared by the thread itself when its run ends.
	 */
	private synchronized void stopStorageCheck() {
		if (storageCheckThread != null) {
			storageCheckThread.interrupt();
		}
	}

	final synchronized void clearStorageCheck() {
		storageCheckThread = null;
	}

	@Override
	public void cancelAllRequests2() {
		DebugLog.info(logPrefix + "cancelAllRequests()");
		requestQueue.closeAllStreams();
	}

	@Override
	public void pauseDownloadByType(byte type) {
		DebugLog.info(logPrefix + "pauseDownloadByType:" + type);
		requestQueue.pauseType(type);
	}

	/**
	 * Cancels only preload queue entries for these names, but deletes their data from all seven
	 * stores.
	 */
	@Override
	public void cancelRequestsByName(String[] names) {
		requestQueue.cancelDatasets(LEVEL_PRELOAD, names);

		for (byte i = 0; i < storages.length; i++) {
			storages[i].deleteAll(names);
		}
	}

	@Override
	public void requestPreloadData2(DataItemIdentifier[] ids) {
		DebugLog.info(logPrefix + "requestPreloadData()");
		requestData2(LEVEL_PRELOAD, ids);
	}

	@Override
	public boolean isDataAvailable(DataItemIdentifier id) {
		// isQueued only asks the queue, and it runs only when the store already holds the id.
		return storages[id.getType()].contains(id) && isQueued(id) == false;
	}

	@Override
	public void cancelPreloadRequests2() {
		DebugLog.info(logPrefix + "cancelPreloadRequests()");
		requestQueue.cancelLevel(LEVEL_PRELOAD);
	}

	/**
	 * Cancels both levels but deletes no stored data, unlike cancelRequestsByName.
	 */
	@Override
	public void cancelAllRequestsByName(String[] names) {
		requestQueue.cancelDatasets(LEVEL_PRELOAD, names);
		requestQueue.cancelDatasets(LEVEL_ON_DEMAND, names);
	}

	@Override
	public void requestOnDemandData2(DataItemIdentifier[] ids) {
		DebugLog.info(logPrefix + "requestOnDemandData()");
		requestData2(LEVEL_ON_DEMAND, ids);
	}

	@Override
	public boolean isQueued(DataItemIdentifier id) {
		return requestQueue.isQueued(id);
	}

	@Override
	public void cancelOnDemandRequests2() {
		DebugLog.info(logPrefix + "cancelOnDemandRequests()");
		requestQueue.cancelLevel(LEVEL_ON_DEMAND);
	}

	/**
	 * Cancels and deletes. A dataset id is cancelled at both levels and deleted from its type's
	 * store at once. A single item is cancelled at both levels and collected per type, then each
	 * type's items are deleted in one deleteEntries call.
	 */
	@Override
	public void storeRequests(DataItemIdentifier[] ids) {
		// A one-element array reused for every id; its element is overwritten on each pass before
		// it is used.
		String[] names = new String[1];
		Hashtable typeGroups = new Hashtable();
		int i;
		for (i = 0; i < ids.length; i++) {
			names[0] = ids[i].getDatasetId();

			if (ids[i].isDataset()) {
				requestQueue.cancelDatasets(LEVEL_PRELOAD, names);
				requestQueue.cancelDatasets(LEVEL_ON_DEMAND, names);

				storages[ids[i].getType()].deleteAll(names);
			} else {
				requestQueue.cancelItem(LEVEL_PRELOAD, names[0], ids[i]
						.getDataitemId());
				requestQueue.cancelItem(LEVEL_ON_DEMAND, names[0], ids[i]
						.getDataitemId());

				Byte typeKey = new Byte(ids[i].getType());
				Vector group;
				if (!typeGroups.containsKey(typeKey)) {
					group = new Vector();
					group.addElement(ids[i]);
					typeGroups.put(typeKey, group);
				} else {
					group = (Vector) typeGroups.get(typeKey);
					// Duplicates are dropped through Vector.contains, which relies on
					// DataItemIdentifier's equals.
					if (!group.contains(ids[i])) {
						group.addElement(ids[i]);
					}
				}
			}
		}
		if (typeGroups.size() > 0) {
			Enumeration typeEnum = typeGroups.keys();
			while (typeEnum.hasMoreElements()) {
				Byte nextType = (Byte) typeEnum.nextElement();
				Vector group = (Vector) typeGroups.get(nextType);
				DataItemIdentifier[] groupEntries = new DataItemIdentifier[group
						.size()];
				group.copyInto(groupEntries);
				storages[nextType.byteValue()].deleteEntries(groupEntries);
			}
		}
	}

	@Override
	public byte[] readData(DataItemIdentifier id) {
		return storages[id.getType()].readBytes(id);
	}

	@Override
	public DataSource2 getEntry(DataItemIdentifier id) {
		return storages[id.getType()].openStream(id);
	}

	@Override
	public void cancelOnDemandTileRequests2() {
		DebugLog.info(logPrefix + "cancelOnDemandTileRequests()");
		// Applies cancelType only to types 0, 1, 4, 5 and 6 at the on-demand level. Types 2 and
		// 3 are left as they are.
		requestQueue.cancelType(LEVEL_ON_DEMAND, (byte) 0);
		requestQueue.cancelType(LEVEL_ON_DEMAND, (byte) 1);
		requestQueue.cancelType(LEVEL_ON_DEMAND, (byte) 4);
		requestQueue.cancelType(LEVEL_ON_DEMAND, (byte) 5);
		requestQueue.cancelType(LEVEL_ON_DEMAND, (byte) 6);
	}

	@Override
	public String getPath(DataItemIdentifier id) {
		return storages[id.getType()].getFilePath(id);
	}

	@Override
	public void pauseDownload2() {
		DebugLog.info(logPrefix + "pauseDownload()");
		requestQueue.pause();
	}

	@Override
	public void resumeDownload2() {
		DebugLog.info(logPrefix + "resumeDownload()");
		requestQueue.resume();
	}

	@Override
	public void processAllRequests2() {
		DebugLog.info(logPrefix + "processAllRequests()");
		// Each process method sets this flag and the queue level together, so requestData2 follows
		// the last mode chosen.
		onDemandNonCityOnly = false;
		requestQueue.setLevel(LEVEL_PRELOAD);
	}

	@Override
	public void processOnDemandRequestsOnly2() {
		DebugLog.info(logPrefix + "processOnDemandRequestsOnly()");
		onDemandNonCityOnly = false;
		requestQueue.setLevel(LEVEL_ON_DEMAND);
	}

	@Override
	public void processOnDemandNonCityRequestsOnly2() {
		DebugLog.info(logPrefix + "processOnDemandNonCityRequestsOnly()");
		onDemandNonCityOnly = true;
		requestQueue.setLevel(LEVEL_ON_DEMAND);
	}

	@Override
	public boolean isPreloadIdle() {
		// Idle means the queue holds nothing at that level.
		return requestQueue.hasLevel(LEVEL_PRELOAD) == false;
	}

	@Override
	public boolean isOnDemandIdle() {
		return requestQueue.hasLevel(LEVEL_ON_DEMAND) == false;
	}

	@Override
	public boolean isQueueEmpty() {
		return requestQueue.getPendingCount() == 0;
	}

	@Override
	public void startWorker() {
		startStorageCheck();
	}

	@Override
	public void masterClear2() {
		DebugLog.info(logPrefix
				+ "masterClear(): cancel requests and delete all stored data");
		// Streams are closed before each store is cleared. The queue and check thread stay alive,
		// unlike in destroy2.
		requestQueue.closeAllStreams();

		for (byte i = 0; i < storages.length; i++) {
			storages[i].clear();
		}
	}

	@Override
	public void destroy2() {
		DebugLog.info(logPrefix
				+ "destroy(): cancel all requests and destroy worker thread(s)");
		requestQueue.closeAllStreams();
		// Shuts down the queue and interrupts the check thread, then flushes each store instead of
		// clearing it, so stored data is kept.
		requestQueue.shutdown();
		stopStorageCheck();

		for (byte i = 0; i < storages.length; i++) {
			storages[i].flush();
		}
	}

	@Override
	public boolean isPaused() {
		return requestQueue.isPaused();
	}

	@Override
	public long getUsedSpace() {
		// Counts only stores 4 and 1; the other five stores are left out of the total.
		return storages[4].getUsedSpace() + storages[1].getUsedSpace();
	}

}
