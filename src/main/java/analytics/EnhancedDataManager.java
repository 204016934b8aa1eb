/*
 * Downloads and serves data sets keyed by DataItemIdentifier (a type byte plus a dataset id) and
 * grouped into cities, built on a metadata model, a manifest obtained from it, a download queue
 * and a lazily created sync manager. The constructor registers for lifecycle and connectivity
 * callbacks, then initialize builds the components in dependency order. Public methods mostly
 * check initialization and either query metadata or the queue directly, or post ScheduledTask
 * subclasses that call back into the package-private methods. Download callbacks drive a chain in
 * which the manifest names the next dataset and downloadNext routes it to on-demand or preload
 * requests. Two shared fields, cityDownloadStatus and downloadMode, decide what the queue is
 * allowed to process. Teardown goes through handleDestroy or handleMasterClear and then
 * resetState, and reinitialization is optional.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.StateListener;

import java.util.Vector;

public class EnhancedDataManager extends AbstractStorage implements StateListener, ResultListener2, NetworkStatusListener {
    /**
     * Length of the window in which shouldRetry counts errors. 1800000 ms is 30 minutes. The
     * window is anchored at the first error after the previous window expired; it does not slide.
     */
    private static final long RETRY_WINDOW_MS = 1800000;
    /**
     * Retries granted per window. Because shouldRetry increments after granting, the fourth
     * qualifying error inside one window is the first one refused.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final String ARCHIVE_TYPE = "zip";
    private static final int DOWNLOAD_MODE_ON_DEMAND = 1;
    /**
     * Values of downloadMode. processRequestsByMode maps 0 to all requests, 1 to on-demand only
     * and 2 to on-demand non-city only. StopProcessingTask sets 2 directly.
     */
    private static final int DOWNLOAD_MODE_ALL = 0;
    private static final int DOWNLOAD_MODE_ON_DEMAND_ONLY = 1;
    private static final int DOWNLOAD_MODE_NON_CITY = 2;
    private static final String LOG_PREFIX = "[EDM] ";
    ItemTracker itemTracker;
    GpsPoint observer;
    /**
     * Null until setNetworkState is called. onConnectivityChanged checks for null, but
     * updateDownloadStatus dereferences it directly.
     */
    private Flags2 networkState;
    /**
     * Start of the current retry window and the retries granted in it. Only shouldRetry maintains
     * them, and resetState leaves both untouched.
     */
    private long lastErrorTime;
    private int errorCount;
    /**
     * manifest is obtained from metadata through castToListener in initialize, so both are
     * replaced together.
     */
    MapDataModel metadata;
    RouteResponseListener manifest;
    DataManagerApi downloadQueue;
    private RequestParams requestConfig;
    SyncManager syncManager;
    private MetadataConfig syncConfig;
    DataDownloadListener downloadListener;
    CouponListener clientListener;
    /**
     * When true, ensureMetadata reports true and does no manifest work. initialize and resetState
     * clear it.
     */
    boolean pending;
    /**
     * Last dataset handed to downloadNext, compared with the next one to detect a repeat.
     * retryCount counts such repeats and returns to 0 when a different dataset arrives.
     */
    private DataItemIdentifier currentDataset;
    CityInfo[] selectedCities;
    int downloadMode = 0;
    private boolean initialized = false;
    /**
     * 0 after init or clear. 1 is the only state in which downloadNext issues preload requests and
     * onResultAt records progress. PausePreloadTask moves 1 to 2, ResumePreloadTask moves 2 to 1,
     * and handleDownloadComplete sets 3.
     */
    private int cityDownloadStatus = 0;
    private long retryCount = 0;
    private EnhancedDataManagerParameters config;
    /**
     * Taken from SdkRuntime.getStorage in the constructor. It delivers connectivity callbacks and
     * supplies the layer status read by updateDownloadStatus.
     */
    private NetworkStatusMonitor connectivityMonitor;

    public EnhancedDataManager(EnhancedDataManagerParameters config) {
        logInfo(config);
        this.config = config;
        // Registration happens before any component exists. destroy undoes both registrations.
        SdkRuntime.getInstance().addListener(this);
        connectivityMonitor = SdkRuntime.getInstance().getStorage();
        connectivityMonitor.addListener(this);
        initialize();
    }

    /**
     * Reports to the manifest every city that has downloaded bytes but whose type 0 item is
     * missing from the download queue. Nothing is reported while the network config is disabled,
     * or when no city has that gap.
     */
    final void pushCityUpdates() {
        if(SdkRuntime.getInstance().getConfig().getNetworkConfig().isEnabled()) {
            CityInfo[] cities = metadata.getAllItems();
            if(cities != null) {
                Vector vector = new Vector(cities.length);
                for(int i = 0; i < cities.length; ++i) {
                    // Example: a city with downloaded size 2048 whose type 0 item the queue lacks
                    // is collected. A city with size 0 is skipped without consulting the queue.
                    if(cities[i].getDownloadedSize() > 0L && !downloadQueue.isDataAvailable(DataItemIdentifier.create((byte) 0, cities[i].getCityId()))) {
                        vector.addElement(cities[i]);
                    }
                }
                // An empty result skips the callback rather than sending an empty array.
                if(!vector.isEmpty()) {
                    CityInfo[] citiesQueued = new CityInfo[vector.size()];
                    vector.copyInto(citiesQueued);
                    manifest.onRoutesUpdated(citiesQueued);
                }
            }
        }
    }

    /**
     * Drops every component reference and returns status, mode, flags, selection and retry
     * tracking to their starting values, leaving initialized false. config, networkState,
     * connectivityMonitor and the shouldRetry window survive. Nothing is shut down here, so
     * callers must release the components first.
     */
    private void resetState() {
        metadata = null;
        manifest = null;
        downloadQueue = null;
        requestConfig = null;
        syncManager = null;
        syncConfig = null;
        downloadListener = null;
        clientListener = null;
        itemTracker = null;
        downloadMode = DOWNLOAD_MODE_ALL;
        initialized = false;
        // Goes through the setter so that the change is logged.
        setCityDownloadStatus(0);
        pending = false;
        currentDataset = null;
        retryCount = 0;
        selectedCities = null;
        observer = null;
    }

    /**
     * Seven positional strings for ObjectFactory.createFromStrings: the sign and tile image
     * formats, the archive type twice, then screen width, height and resolution as decimal text.
     */
    private String[] buildMetadataArgs() {
        return new String[]{config.getSignImageFormat(), config.getTileImageFormat(),
                ARCHIVE_TYPE, ARCHIVE_TYPE, String.valueOf(config.getScreenWidth()),
                String.valueOf(config.getScreenHeight()), String.valueOf(config.getScreenResolution())};
    }

    /**
     * Copies cache paths, sizes, reserved space and connection settings from config into the
     * download queue's parameters. It reads metadata, so it must run after metadata is created in
     * initialize.
     */
    private RequestParams createRequestConfig() {
        RequestParams requestParams = new RequestParams();
        requestParams.name = config.getEnhancedCityModelCachePath();
        requestParams.zip = config.getMotorwayJunctionCachePath();
        requestParams.radius = config.getMotorwayJunctionCacheSize();
        requestParams.city = config.getSarCachePath();
        requestParams.state = config.getSarCacheSize();
        requestParams.country = config.getSpeedLimitSignCachePath();
        requestParams.rangeStart = config.getSpeedLimitSignCacheSize();
        requestParams.phone = config.getSpecialRegionSignCachePath();
        requestParams.pageSize = config.getSpecialRegionSignCacheSize();
        requestParams.pageIndex = config.getReservedSpace();
        requestParams.address = config.getTextureCachePath();
        requestParams.listener = config.getConnectionHandler();
        requestParams.strict = config.isGuidRequired();
        requestParams.count = 1;
        requestParams.location = metadata;
        requestParams.poi = this;
        // A codec is attached only when caching is enabled. If the runtime config has no codec,
        // sort stays null and no key is set.
        if(config.isCacheEnabled()) {
            requestParams.sort = SdkRuntime.getInstance().getConfig().getCryptoCodec();
            if(requestParams.sort != null) {
                requestParams.sort.setKey(StringFolder.foldBytes(SdkRuntime.getInstance().getConfig().getDeviceInfo().getDeviceId(), SdkRuntime.getInstance().getConfig().getDeviceInfo().getDeviceModel(), config.getGuid()));
            }
        }
        return requestParams;
    }

    /**
     * Reached when the manifest yields no further dataset. The listener is notified and
     * startWorker runs only in status 1 or 2, but status becomes 3 in every case. A later pause or
     * resume therefore finds neither state and only warns.
     */
    private void handleDownloadComplete() {
        logInfo("onDownloadComplete: download complete");
        if(getCityDownloadStatus() == 1 || getCityDownloadStatus() == 2) {
            if(downloadListener != null) {
                downloadListener.onRequestComplete(null);
            }
            downloadQueue.startWorker();
        } else {
            logInfo("onDownloadComplete: city download not in progress or paused, ignored");
        }
        setCityDownloadStatus(3);
    }

    /**
     * Restarts the chain from the metadata's current item. A null item completes the download
     * through downloadNext.
     */
    final void scheduleNextDataset() {
        downloadNext(metadata.getCurrentItem());
    }

    /**
     * Builds the sync manager's configuration from config plus the live metadata and manifest, so
     * it must follow their creation. Each of the three listeners is constructed with this manager.
     */
    private MetadataConfig createSyncConfig() {
        MetadataConfig metadataParams = new MetadataConfig();
        metadataParams.setCountry(config.getCountry());
        metadataParams.setLanguage(config.getLanguage());
        metadataParams.setManifest(metadata);
        metadataParams.setContext(config.getNBContext());
        metadataParams.setTrackingEnabled(config.isEnableEcm());
        metadataParams.setCacheEnabled(config.isEnableMotorway());
        metadataParams.setOffline(config.isEnableSigns());
        metadataParams.setHighRes(config.isEnableTraffic());
        metadataParams.setHdEnabled(config.isEnableNbgm());
        metadataParams.setManifestSync(manifest);
        metadataParams.setScreenHeight(config.getScreenHeight());
        metadataParams.setScreenWidth(config.getScreenWidth());
        metadataParams.setScreenResolution(config.getScreenResolution());
        metadataParams.setManifestSyncListener(new ManifestReplyHandler(this));
        metadataParams.setOnlineListener(new MetadataQueryListener(this));
        metadataParams.setOfflineListener(new ManifestQueryListener(this));
        return metadataParams;
    }

    /**
     * Called lazily from ensureMetadata. Because destroy and clear null syncManager, it is
     * recreated the next time ensureMetadata runs.
     */
    final void createSyncManager() {
        logInfo("Create syncManager");
        syncManager = ObjectFactory.createProxy(syncConfig);
    }

    /**
     * With true, an outstanding manifest request also counts as enough, so no second request is
     * sent.
     */
    final boolean ensureManifest() {
        return ensureMetadata(true);
    }

    /**
     * Tears down the sync manager, download queue, manifest and metadata in that order, using
     * reset, masterClear2 and hasData rather than the destroy calls, then resets all fields.
     * removeAllData reinitializes afterwards.
     */
    private void handleMasterClear() {
        logInfo("onMasterClear begin");
        setCityDownloadStatus(0);
        if(syncManager != null) {
            syncManager.reset();
            syncManager = null;
        }
        if(downloadQueue != null) {
            downloadQueue.masterClear2();
            downloadQueue = null;
        }
        manifest = null;
        if(metadata != null) {
            metadata.hasData();
            metadata = null;
        }
        resetState();
        logInfo("onMasterClear end");
    }

    /**
     * Same order as handleMasterClear, but with shutdown, destroy2 and refresh. Afterwards
     * checkInitialized fails until initialize runs again.
     */
    final void handleDestroy() {
        logInfo("onDestroy begin");
        if(syncManager != null) {
            syncManager.shutdown();
            syncManager = null;
        }
        if(downloadQueue != null) {
            downloadQueue.destroy2();
            downloadQueue = null;
        }
        manifest = null;
        if(metadata != null) {
            metadata.refresh();
            metadata = null;
        }
        resetState();
        logInfo("onDestroy end");
    }

    /**
     * Guard used by most public methods. It throws IllegalArgumentException whenever initialized
     * is false, including after handleDestroy.
     */
    private synchronized void checkInitialized() {
        if(!initialized) {
            throw new IllegalArgumentException("Enhanced Data Manager not initialized!");
        }
    }

    /**
     * Applies downloadMode to the queue, with status 2 narrowing mode 0 to on-demand only.
     * Example: mode 0 processes all requests in status 1 but only on-demand ones in status 2.
     * Modes 1 and 2 act the same in both states. An unknown mode only logs and makes no queue
     * call.
     */
    final void processRequestsByMode() {
        if(getCityDownloadStatus() != 2) {
            if(downloadMode == DOWNLOAD_MODE_ALL) {
                logInfo("City download not paused, process all requests");
                downloadQueue.processAllRequests2();
            } else if(downloadMode == DOWNLOAD_MODE_ON_DEMAND_ONLY) {
                logInfo("City download not paused, process ondemand requests only");
                downloadQueue.processOnDemandRequestsOnly2();
            } else if(downloadMode == DOWNLOAD_MODE_NON_CITY) {
                logInfo("City download not paused, process ondemand non-city requests only");
                downloadQueue.processOnDemandNonCityRequestsOnly2();
            } else {
                logWarning("City download not paused, allowed downloads unknown: " + downloadMode);
            }
        } else if(downloadMode == DOWNLOAD_MODE_ALL) {
            logInfo("City download paused, process all requests -> on demand only");
            downloadQueue.processOnDemandRequestsOnly2();
        } else if(downloadMode == DOWNLOAD_MODE_ON_DEMAND_ONLY) {
            logInfo("City download paused, process on demand only");
            downloadQueue.processOnDemandRequestsOnly2();
        } else if(downloadMode == DOWNLOAD_MODE_NON_CITY) {
            logInfo("City download paused, process ondemand non-city requests only");
            downloadQueue.processOnDemandNonCityRequestsOnly2();
        } else {
            logWarning("City download paused, allowed downloads unknown: " + downloadMode);
        }
    }

    /**
     * Checks the two parent datasets: type 2 keyed by the metadata title and type 3 keyed by its
     * name. requestDataItem reports to the manifest any that the queue lacks.
     */
    private void queuePreloadDatasets() {
        requestDataItem(DataItemIdentifier.create((byte) 2, metadata.getTitle()));
        requestDataItem(DataItemIdentifier.create((byte) 3, metadata.getName()));
    }

    /**
     * Logs the old and new value on every call, including calls that leave the value unchanged.
     */
    void setCityDownloadStatus(int state) {
        logInfo("change city download status from " + cityDownloadStatus + " to " + state);
        cityDownloadStatus = state;
    }

    /**
     * All three log helpers add LOG_PREFIX and differ only in the DebugLog level method they call.
     */
    void logInfo(Object object) {
        DebugLog.logFlag274877906944Level8(new StringBuilder().append(LOG_PREFIX).append(object).toString());
    }

    /**
     * Decides whether an error may restart data sync. Only codes 5404 and 9450 can give true;
     * every other code returns false. Example: errors at minutes 0, 1, 2 and 3 give true, true,
     * true, false, and an error at minute 31 opens a new window and gives true again.
     */
    private boolean shouldRetry(NBException exception) {
        boolean retry = false;
        if(exception == null) {
            // A null exception is rejected rather than treated as non-retryable.
            throw new IllegalArgumentException("invalid NBException");
        } else {
            switch(exception.getErrorCode()) {
                case 5404:
                case 9450:
                    long currentTimeMillis = System.currentTimeMillis();
                    // lastErrorTime starts at 0, so the first error ever seen always opens a
                    // window.
                    if(currentTimeMillis - lastErrorTime > RETRY_WINDOW_MS) {
                        errorCount = 0;
                        lastErrorTime = currentTimeMillis;
                        retry = true;
                    } else if(errorCount < MAX_RETRY_COUNT) {
                        retry = true;
                    }
                    if(retry) {
                        errorCount++;
                    }
                // The retryable cases fall through into this shared return.
                default:
                    return retry;
            }
        }
    }

    /**
     * Returns true only when pending is set, and then does nothing else. Otherwise, once metadata
     * is ready, it creates the sync manager if needed and requests the manifest unless one has
     * been received (or, with withManifest, already requested), then returns false. metadata must
     * be non-null.
     */
    boolean ensureMetadata(boolean withManifest) {
        boolean sync = false;
        if(pending) {
            sync = true;
        } else if(metadata.isReady()) {
            boolean request;
            if(syncManager == null) {
                createSyncManager();
            }
            if(withManifest) {
                request = syncManager.isManifestRequested() || syncManager.isManifestReceived();
            } else {
                request = syncManager.isManifestReceived();
            }
            if(!request) {
                logInfo("manifest has not been received: requesting manifest");
                syncManager.requestManifest();
            }
        }
        return sync;
    }

    void logDebug(Object object) {
        DebugLog.logFlag274877906944Level1(new StringBuilder().append(LOG_PREFIX).append(object).toString());
    }

    /**
     * Stores a fresh array of newly built CityInfo objects, so replacing entries in the caller's
     * array doesn't alter the selection.
     */
    private void setSelectedCities(CityInfo[] list) {
        selectedCities = copyCities(list);
        logInfo("Cities selected:");
        logCities(selectedCities);
    }

    /**
     * Null and empty input both give a zero-length array, never null.
     */
    CityInfo[] copyCities(CityInfo[] cities) {
        CityInfo[] copy;
        if(cities == null || cities.length == 0) {
            copy = new CityInfo[0];
        } else {
            copy = new CityInfo[cities.length];
            for(int i = 0; i < cities.length; ++i) {
                copy[i] = new CityInfo(cities[i]);
            }
        }
        return copy;
    }

    void logWarning(Object object) {
        DebugLog.logFlag274877906944Level4(new StringBuilder().append(LOG_PREFIX).append(object).toString());
    }

    /**
     * Every city whose isSelected is false has its queued requests cancelled by id and is cleared
     * from the tracker's pending and downloading records. Selected cities are left alone. cities
     * must be non-null.
     */
    void pauseCities(CityInfo[] cities) {
        Vector vector = new Vector();
        for(int i = 0; i < cities.length; ++i) {
            String cityId = cities[i].getCityId();
            if(!cities[i].isSelected()) {
                logInfo("Prepare to pause: " + cityId);
                vector.addElement(cityId);
            }
        }
        // No cancellation happens when every city is selected.
        if(vector.size() != 0) {
            String[] idArray = new String[vector.size()];
            vector.copyInto(idArray);
            downloadQueue.cancelAllRequestsByName(idArray);
            itemTracker.clearPending(idArray);
            itemTracker.clearDownloading(idArray);
        }
    }

    /**
     * Updates the metadata's stats with the tracker's in-flight size, then posts a ProgressTask
     * carrying the overall progress and, when a dataset is given, its city. Without a download
     * listener nothing is computed. A null dataset reports overall progress only.
     */
    void notifyProgress(DataItemIdentifier dataset) {
        if(downloadListener != null) {
            DownloadStats downloadStats = metadata.getSettings();
            downloadStats.setDownloading(itemTracker.getDownloadingSize());
            logInfo(new StringBuilder().append("onDownloadProgress: download progress: ").append(downloadStats).toString());
            int progress = downloadStats.getProgress();
            CityInfo cityInfo = dataset != null ? metadata.getItemFor(dataset) : null;
            SdkRuntime.post(new ProgressTask(this, progress, cityInfo));
        }
    }

    /**
     * Null and empty arrays both log a count of 0.
     */
    void logCities(CityInfo[] cities) {
        int i;
        if(cities != null && cities.length > 0) {
            logInfo(new StringBuilder().append("Number of cities: ").append(cities.length).toString());
            for(i = 0; i < cities.length; ++i) {
                logInfo(new StringBuilder().append("City ").append(i).append(" :").append(cities[i]).toString());
            }
        } else {
            logInfo("Number of cities: 0");
        }
    }

    /**
     * Routes the next dataset. A repeat of currentDataset is skipped while it is still queued, or,
     * for type 0, while preload is busy. Otherwise the repeat is counted as a retry and requested
     * again. A different dataset resets retryCount, and null means nothing is left.
     */
    private void downloadNext(DataItemIdentifier newDataset) {
        if(newDataset != null) {
            if(currentDataset != null) {
                if(newDataset.equals(currentDataset)) {
                    // Example: if the same type 0 dataset arrives while isPreloadIdle is false,
                    // the method returns. Once preload is idle and the dataset is not queued,
                    // retryCount goes from 0 to 1 and it is requested again.
                    if(!((newDataset.getType() == 0 && !downloadQueue.isPreloadIdle()) || downloadQueue.isQueued(newDataset))) {
                        ++retryCount;
                        logWarning(new StringBuilder().append("Retry count: ").append(retryCount).append(" currentDataset:").append(currentDataset).toString());
                    } else {
                        logWarning(new StringBuilder().append("Current dataset still pending ").append(currentDataset).toString());
                        return;
                    }
                } else {
                    logWarning(new StringBuilder().append("NewDataset:").append(newDataset).toString());
                    retryCount = 0;
                }
            }
            logWarning(new StringBuilder().append("Download next dataset: ").append(newDataset).toString());
            currentDataset = newDataset;
            byte type = newDataset.getType();
            String datasetId = newDataset.getDatasetId();
            String city = metadata.getName();
            // Type 2 data, and type 3 data for the metadata's own name, always go out on demand.
            // Other data is preloaded only in status 1 outside mode 2. The name match ignores
            // case, so "abc" matches a metadata name "ABC".
            if(type == 2 || (type == 3 && datasetId.equalsIgnoreCase(city))) {
                downloadQueue.requestOnDemandData2(new DataItemIdentifier[]{newDataset});
            } else if(getCityDownloadStatus() == 1 && downloadMode != 2) {
                downloadQueue.requestPreloadData2(new DataItemIdentifier[]{newDataset});
            } else {
                // currentDataset is already updated here, so this dataset arriving again is
                // treated as a repeat.
                logInfo("City preload is not in progress, skip update next dataset");
            }
        } else {
            logInfo("No more dataset to update");
            handleDownloadComplete();
        }
    }

	/**
	 * Returns true when the queue holds the item. Otherwise, if the item has a dataset id, it
	 * reports the item to the manifest through onRequestCompleted and returns false. A disabled
	 * network or missing metadata gives false with no side effect.
	 */
	private boolean requestDataItem(DataItemIdentifier dataItemIdentifier) {
        boolean bool = false;
        if(SdkRuntime.getInstance().getConfig().getNetworkConfig().isEnabled() && metadata != null) {
            // Works on a new identifier built from the type and dataset id instead of the caller's
            // instance.
            DataItemIdentifier dataItemIdentifierCopy = DataItemIdentifier.create(dataItemIdentifier.getType(), dataItemIdentifier.getDatasetId());
            if(downloadQueue.isDataAvailable(dataItemIdentifierCopy)) {
                bool = true;
            } else if(dataItemIdentifierCopy.getDatasetId() != null) {
                manifest.onRequestCompleted(dataItemIdentifierCopy);
            }
        }
        return bool;
    }

    /**
     * Order matters: metadata first, then the manifest obtained from it, then request parameters
     * that read metadata, then the queue built from them. The preload checks use both queue and
     * manifest, and the sync configuration comes last. initialized is set only at the end.
     */
    private void initialize() {
        logInfo("init");
		this.metadata = ObjectFactory.createFromStrings(buildMetadataArgs(), config.getEcmDataFormat());
        this.manifest = ObjectFactory.castToListener(this.metadata);
        this.observer = config.getLocation();
        // The location reaches the manifest only when one is configured; observer may stay null.
        if(this.observer != null) {
			this.manifest.onResultsReady(this.observer);
		}
		
        this.requestConfig = this.createRequestConfig();
        this.downloadQueue = ObjectFactory.createAdapter(this.requestConfig);
        this.queuePreloadDatasets();
        this.syncConfig = this.createSyncConfig();
        this.setCityDownloadStatus(0);
        this.pending = false;
        this.itemTracker = new ItemTracker();
        this.downloadMode = DOWNLOAD_MODE_ALL;
        this.initialized = true;
    }

    /**
     * Cancels only on-demand requests and leaves preloads and status as they are.
     */
    @Override
    public void reset() {
        checkInitialized();
        logInfo("clear on demand downloads");
        downloadQueue.cancelOnDemandRequests2();
    }

    /**
     * Each new state re-evaluates downloads immediately, so flags2 must be non-null.
     */
    @Override
    public void setNetworkState(Flags2 flags2) {
        networkState = flags2;
        updateDownloadStatus();
    }

    /**
     * Only stores the point. Unlike initialize, it does not pass the point to the manifest.
     */
    @Override
    public void setObserver(GpsPoint point) {
        observer = point;
    }
	
	@Override
	public void setClientListener(CouponListener listener) {
        clientListener = listener;
    }
	
	/**
	 * Marks the metadata item complete at once, then posts a RemoveCityTask for the removal
	 * itself. A null city is only logged.
	 */
	@Override
	public void uninstallCity(CityInfo city) {
        checkInitialized();
        logInfo(new StringBuilder().append("uninstallCity: ").append(city).toString());
        if(city == null) {
            logDebug("uninstallCity. Nothing to remove!");
        } else {
			metadata.findNamedItem(city.getCityId()).setComplete(true);	
            SdkRuntime.post(new RemoveCityTask(this,city));
        }
    }
	
	/**
	 * Ignored when there is no manifest, for example after handleDestroy.
	 */
	@Override
	public void setValue(DataItemIdentifier dataType, String value) {
        if(manifest != null) {
            logInfo(new StringBuilder().append("update version to ").append(value).append(" item: ").append(dataType).toString());
            manifest.onRequestMessage(dataType, value);
        }
    }

    @Override
    public void setDownloadListener(DataDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Event 2 clears all data and reinitializes. Event 1 tears down without reinitializing. Other
     * values only log.
     */
    @Override
    public void onStateChanged(short i) {
        logInfo("onLifeCycleEvent begin");
        if(i == 2) {
            removeAllData();
        } else if(i == 1) {
            handleDestroy();
        }
        logInfo("onLifeCycleEvent end");
    }

    /**
     * Completion callback. For a preload, the tracker marks the item done before progress is
     * posted, so the reported in-flight size is computed without it.
     */
    @Override
    public void onResult(boolean preloadRequest, DataItemIdentifier key) {
        logInfo(new StringBuilder().append("OnItemReadyTask: isPreloadRequest=").append(preloadRequest).append(" ").append(key).toString());
        if(preloadRequest) {
            itemTracker.markDone(key);
        }
        // The result is the dataset downloadNext fetches next; null ends the chain and completes
        // the download.
        DataItemIdentifier result = manifest.prepareRequest(key);
        if(preloadRequest) {
            notifyProgress(key);
        }
        downloadNext(result);
        logInfo("OnItemReadyTask: exit");
    }

    /**
     * Only preload progress in status 1 is recorded and reported. On-demand progress and progress
     * while paused are dropped.
     */
    @Override
    public void onResultAt(boolean isPreloading, DataItemIdentifier dataType, long s) {
        if(isPreloading) {
            if(getCityDownloadStatus() == 1) {
                itemTracker.markProgress(dataType, s);
                notifyProgress(dataType);
            }
        }
    }

    /**
     * The manifest learns of the failure first and a preload item leaves the tracker. The listener
     * notification is posted before the error code is examined.
     */
    @Override
    public void onError(boolean isPreloadRequest, DataItemIdentifier item, NBException exception) {
        logWarning(new StringBuilder().append("OnItemFailedTask: isPreloadRequest=").append(isPreloadRequest).append(" ").append(item).append("exception: ").append(exception).toString());
        manifest.onRequestFailed(item, exception);
        if(isPreloadRequest) {
            itemTracker.markDone(item);
        }
        logInfo(new StringBuilder().append("OnItemFailedTask: download progress: ").append(metadata.getSettings()).toString());
        if(downloadListener != null) {
            SdkRuntime.post(new ErrorNotifyTask3(this,exception));
        }
        switch(exception.getErrorCode()) {
            // These codes stop all pending preloads. Data sync restarts only while shouldRetry
            // still grants retries in the current window.
            case 5404:
            case 9450:
                logInfo("OnItemFailedRunnable encountered HTTP 404 error or unknown host exception, aborting update of next datasets");
                downloadQueue.cancelPreloadRequests2();
                if(shouldRetry(exception)) {
                    startDataSync();
                }
                break;
            // Pauses downloads of the failed item's type only; other types keep going.
            case 6502:
                logInfo(new StringBuilder().append("OnItemFailedRunnable encountered file system write error, aborting update of next datasets by datatype:").append(item.getType()).toString());
                downloadQueue.pauseDownloadByType(item.getType());
                break;
            // The chain continues from the metadata's current item in status 1, or when the item's
            // dataset id equals getOwner, or when it is a dataset-type item for getRootName.
            default:
                if(getCityDownloadStatus() == 1 ||
                 item.getDatasetId().equals(getOwner()) ||
                 (item.getDatasetId().equals(getRootName()) && item.isDatasetType())) {
                    scheduleNextDataset();
                } else {
                    logInfo("OnItemFailedRunnable city preload is not in progress, do not download next data set");
                }
        }
        logInfo("OnItemFailedTask: exit");
    }

    /**
     * A null list or unready metadata is only logged and keeps the previous selection. Otherwise
     * the selection is copied and the start is posted as a StartDownloadTask.
     */
    @Override
    public void selectCities(CityInfo[] list) {
        checkInitialized();
        logInfo("selectCities");
        if(list == null) {
            logDebug("selected city list empty");
        } else if(!metadata.isReady()) {
            logDebug("metadata not vlid, data sync needs to be started first");
        } else {
           setSelectedCities(list);
           SdkRuntime.post(new StartDownloadTask(this));
        }
    }

    /**
     * Passes the identifiers unchanged to the queue when metadata is ready; otherwise it only
     * warns.
     */
    @Override
    public void requestOnDemandData(DataItemIdentifier[] types) {
        checkInitialized();
        if(metadata != null && metadata.isReady()) {
            downloadQueue.requestOnDemandData2(types);
        } else {
            logWarning("No valid metadata");
        }
    }

    /**
     * Treats the name as a type 0 dataset and asks metadata whether it is enabled. metadata must
     * exist.
     */
    @Override
    public boolean hasKey(String datasetName) {
        checkInitialized();
        DataItemIdentifier key = DataItemIdentifier.create((byte) 0, datasetName);
        return metadata.isEnabled(key);
    }

    /**
     * Metadata must list the item as expanded before anything else is checked. Type 0 needs
     * nothing more. Types 1, 4, 5 and 6 also need the queue to hold the data. Types 2 and 3 go
     * through requestDataItem, which reports a missing item to the manifest as a side effect. Any
     * other type gives false.
     */
    @Override
    public boolean contains(DataItemIdentifier dataType) {
        checkInitialized();
        boolean available = metadata.isExpanded(dataType);
        if(available) {
            switch(dataType.getType()) {
                case 0:
                    return available;
                case 1:
                case 4:
                case 5:
                case 6:
                    available = downloadQueue.isDataAvailable(dataType);
                    break;
                case 2:
                case 3:
                    available = requestDataItem(dataType);
                    break;
                default:
                    available = false;
                    logWarning(new StringBuilder().append("isDataAvailable: wrong data type Id: ").append(dataType.getType()).toString());
            }
        }
        return available;
    }

    /**
     * Reads from the queue only when contains reports the item available. With immediateRequest, a
     * miss queues an on-demand download but this call still returns null. Dataset identifiers are
     * rejected.
     */
    @Override
    public byte[] readBytes(DataItemIdentifier item, boolean immediateRequest) {
        byte[] data = null;
        checkInitialized();
        if(item.isDataset()) {
            throw new IllegalArgumentException("Wrong data item received. Should provide data item ID");
        } else if(metadata != null && metadata.isReady()) {
            if(contains(item)) {
                data = downloadQueue.readData(item);
            }
            if(immediateRequest && data == null) {
                logInfo(new StringBuilder().append("start download item: ").append(item).toString());
                DataItemIdentifier[] itemSet = new DataItemIdentifier[]{item};
                downloadQueue.requestOnDemandData2(itemSet);
            }
        } else {
            logWarning("metadata invalid");
        }
        return data;
    }

    /**
     * This and the other name getters skip checkInitialized and return null once metadata is gone,
     * instead of failing.
     */
    @Override
    public String getRootName() {
        return metadata != null ? metadata.getName() : null;
    }

    /**
     * True when the name has no type 0 metadata item, or when that item's progress is 0.
     */
    @Override
    public boolean hasNoProgress(String key) {
        checkInitialized();
        DataItemIdentifier dataTypeIdentifier = DataItemIdentifier.create((byte) 0, key);
        CityInfo item = metadata.getItemFor(dataTypeIdentifier);
        return item == null || item.getProgress() == 0;
    }

    /**
     * Checks whether an item is usable. Type 0 also needs its type 2 parent (the metadata title)
     * and its type 3 parent (its own dataset id) expanded. Type 1 needs the type 3 parent for the
     * metadata name. Types 4 to 6 need only the item. In every supported case the queue must also
     * hold the data.
     */
    @Override
    public boolean remove(DataItemIdentifier dataType) {
       boolean bool = false;
        checkInitialized();
        if(dataType.isDataset()) {
            throw new IllegalArgumentException("Wrong data item received. Should provide data item ID for checking data availability");
        } else if(dataType.getType() == 0) {
            DataItemIdentifier parentIdentifier1 = DataItemIdentifier.create((byte) 2, metadata.getTitle());
            DataItemIdentifier parentIdentifier2 = DataItemIdentifier.create((byte) 3, dataType.getDatasetId());
            if(metadata.isExpanded(parentIdentifier1) && metadata.isExpanded(parentIdentifier2) && metadata.isExpanded(dataType)) {
                bool = true;
            }
            if(bool) {
                bool = downloadQueue.isDataAvailable(dataType);
            }
        } else if(dataType.getType() == 1) {
            DataItemIdentifier parentidentifier3 = DataItemIdentifier.create((byte) 3, metadata.getName());
            if(metadata.isExpanded(parentidentifier3) && metadata.isExpanded(dataType)) {
                bool = true;
            }
            if(bool) {
                bool = downloadQueue.isDataAvailable(dataType);
            }
        } else if(dataType.getType() == 4) {
            bool = metadata.isExpanded(dataType);
            if(bool) {
                bool = downloadQueue.isDataAvailable(dataType);
            }
        } else if(dataType.getType() == 5 || dataType.getType() == 6) {
            bool = metadata.isExpanded(dataType);
            if(bool) {
                bool = downloadQueue.isDataAvailable(dataType);
            }
        } else {
           logWarning(new StringBuilder().append("isDataAvailableForUse does not support this data type: ").append(dataType).toString());
       }
        return bool;
    }

    @Override
    public String getPath() {
        return metadata != null ? metadata.getUrl() : null;
    }

	/**
	 * Same guards as readBytes, but it returns the queue's entry without checking availability or
	 * requesting a download.
	 */
	@Override
	public DataSource2 getEntry(DataItemIdentifier key) {
        DataSource2 dataEntry = null;
        checkInitialized();
        if(key.isDataset()) {
            throw new IllegalArgumentException("Wrong data item received. Should provide data item ID");
        } else if(metadata != null && metadata.isReady()) {
            dataEntry = downloadQueue.getEntry(key);
        } else {
            logWarning("metadata invalid");
        }
        return dataEntry;
    }

    /**
     * Returns null, not an empty array, when metadata is not ready.
     */
    @Override
    public GeoBox[] getEntries(String name) {
        checkInitialized();
        GeoBox[] segmentsByName = null;
        if(metadata != null && metadata.isReady()) {
            segmentsByName = metadata.getSegmentsByName(name);
        } else {
            logWarning("No valid metadata");
        }
        return segmentsByName;
    }

    @Override
    public String getVersion() {
        return metadata != null ? metadata.getVersionString() : null;
    }

    /**
     * Asks the queue for the identifier's path without any metadata check.
     */
    @Override
    public String getDisplayName(DataItemIdentifier identifier) {
        checkInitialized();
        return downloadQueue.getPath(identifier);
    }

    @Override
    public GeoBox getItem(String geoBoxName) {
        checkInitialized();
        GeoBox item = null;
        if(metadata != null && metadata.isReady()) {
            item = metadata.getSegmentByName(geoBoxName);
        } else {
            logWarning("No valid metadata");
        }
        return item;
    }

    @Override
    public ProjectionParams getStore(String mapName) {
        checkInitialized();
        ProjectionParams params = null;
        if(metadata != null && metadata.isReady()) {
            params = metadata.getRecord(mapName);
        } else {
            logWarning("No valid metadata");
        }
        return params;
    }

    /**
     * Ignored until a network state has been set, since updateDownloadStatus needs one.
     */
    @Override
    public void onConnectivityChanged() {
        if(networkState != null) {
            updateDownloadStatus();
        }
    }

    @Override
    public void onNetworkConnectionStarted() {
    }

    @Override
    public String getOwner() {
        return metadata != null ? metadata.getTitle() : null;
    }

    /**
     * Cancels outstanding on-demand tile requests, then resumes the queue in every case. It
     * releases nothing and needs downloadQueue to exist.
     */
    @Override
    public void close() {
        if(!downloadQueue.isOnDemandIdle()) {
            downloadQueue.cancelOnDemandTileRequests2();
        }
        downloadQueue.resumeDownload2();
    }

    @Override
    public String getLabel() {
        return metadata != null ? metadata.getCopyright() : null;
    }

    /**
     * This and the following control methods only check initialization and post a task. State
     * changes happen when that task executes.
     */
    @Override
    public void startDataSync() {
        checkInitialized();
        logInfo("startDataSync");
        SdkRuntime.post(new StartMetadataSyncTask(this));
    }

    @Override
    public void cancelAllDownloads() {
        logInfo("cancel all data download");
        checkInitialized();
        SdkRuntime.post(new CancelDownloadsTask(this));
    }

    @Override
    public void processAllDownloads() {
        checkInitialized();
        logInfo("process all download requests");
        SdkRuntime.post(new ProcessAllDownloadsTask(this));
    }

    @Override
    public void processOnDemandDownloads() {
        checkInitialized();
        logInfo("process on demand download requests only");
        SdkRuntime.post(new ProcessOnDemandTask(this));
    }

    @Override
    public void stopProcessingDownloads() {
        checkInitialized();
        logInfo("stop processing all download requests");
        SdkRuntime.post(new StopProcessingTask(this));
    }

    @Override
    public void pausePreloadDownload() {
        checkInitialized();
        logInfo("pause preload download");
        SdkRuntime.post(new PausePreloadTask(this));
    }

    @Override
    public void resumePreloadDownload() {
        checkInitialized();
        logInfo("resume preload download");
        SdkRuntime.post(new ResumePreloadTask(this));
    }

    /**
     * An empty or paused queue counts as idle.
     */
    @Override
    public boolean hasDownloadsInProgress() {
        checkInitialized();
        boolean inProgress;
        if(downloadQueue.isQueueEmpty() || downloadQueue.isPaused()) {
            inProgress = false;
        } else {
            inProgress = true;
        }
        logInfo(new StringBuilder().append("downloads are in progress: ").append(inProgress ? "YES" : "NO").toString());
        return inProgress;
    }

    /**
     * Unlike clearMetadataAndManifest, this does not restore the client and download listeners, so
     * they stay null until set again.
     */
    @Override
    public synchronized void removeAllData() {
        logInfo("removeAllData begin");
        handleMasterClear();
        initialize();
        logInfo("removeAllData end");
    }

    /**
     * Fills the metadata's stats with the tracker's in-flight size and the queue's used space as
     * pending. Returns null when metadata is not ready.
     */
    @Override
    public DownloadInfo getDownloadProgress() {
        checkInitialized();
        DownloadStats downloadStats = null;
        if(metadata != null && metadata.isReady()) {
            downloadStats = metadata.getSettings();
            downloadStats.setDownloading(itemTracker.getDownloadingSize());
            downloadStats.setPending(downloadQueue.getUsedSpace());
        } else {
            logWarning("Metadata invalid");
        }
        return downloadStats;
    }

    /**
     * Returns newly built CityInfo objects. The result is a zero-length array when metadata is
     * missing, not ready, or has no cities.
     */
    @Override
    public CityInfo[] getAvailableCities() {
        checkInitialized();
        CityInfo[] copy;
        CityInfo[] cities;
        if((metadata == null || !metadata.isReady()) || (cities = metadata.getAllItems()) == null || cities.length == 0) {
            logInfo("no city is available");
            copy = new CityInfo[0];
        } else {
            copy = new CityInfo[cities.length];
            for(int idx = 0; idx < cities.length; ++idx) {
                copy[idx] = new CityInfo(cities[idx]);
            }
            logCities(copy);
        }
        return copy;
    }
	
    @Override
    public void destroy() {
        logInfo("Destroyed by client application");
        // Unlike state 1, which comes as the runtime and its monitor shut down, the manager stays
        // registered with both unless it leaves them here.
        SdkRuntime.getInstance().removeListener(this);
        connectivityMonitor.removeListener(this);
        // The teardown itself runs in a DestroyTask that calls handleDestroy.
        SdkRuntime.post(new DestroyTask(this));
    }

    @Override
    public int getCityDownloadStatus() {
        return cityDownloadStatus;
    }

    @Override
    public String getCityName() {
        return metadata != null ? metadata.getDescription() : null;
    }

    @Override
    public synchronized boolean clearMetadataAndManifest() {
        // The result is read before teardown, so metadata must be non-null. This path uses
        // handleDestroy rather than handleMasterClear before initializing again.
        boolean oldMetaData = metadata.hasData();
        // keep the listeners and parameters across the reinitialization
        CouponListener tempClientListener = clientListener;
        DataDownloadListener tempDownloadListener = downloadListener;
        EnhancedDataManagerParameters tempConfig = config;
        handleDestroy();
        initialize();
        clientListener = tempClientListener;
        downloadListener = tempDownloadListener;
        config = tempConfig;
        logInfo("clear Metadata & Manifest end");
        return oldMetaData;
    }

    //no matter what network status changes, download will be handled here.
    public void updateDownloadStatus() {
        // Network disabled cancels all and stops processing. Enabled but visible pauses preload.
        // Enabled, not visible and code 0 processes everything and resumes preload only if layer 0
        // is connected and usable; otherwise it stops processing. Any other code allows on-demand
        // only.
        logInfo("updating download status");
		if (networkState.isEnabled()) {
			if (!networkState.isVisible()) {
				if (networkState.getCode() == 0) {
					LayerTuple status = connectivityMonitor.getStatus((byte) 0);
					if (status != null && status.isConnected() && status.isUsable()) {
						processAllDownloads();
						resumePreloadDownload();
					} else {
						stopProcessingDownloads();
					}
				} else {
					processOnDemandDownloads();
				}
			} else {
				pausePreloadDownload();
			}
		} else {
            cancelAllDownloads();
            stopProcessingDownloads();
        }
    }

    @Override
    public boolean isStorageLow() {
        // Example: cache sizes 100 and 50 make used space 151 low and 150 not.
        if (downloadQueue.getUsedSpace() > config.getMotorwayJunctionCacheSize() + config.getSarCacheSize()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCityPreloadActive() {
        // A paused status or a narrowed mode reports false.
        return ((getCityDownloadStatus() == 1) && (downloadMode == DOWNLOAD_MODE_ALL));
    }

}
