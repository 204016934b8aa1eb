package analytics;

import com.jalnetec.core.StateListener;

import java.util.Hashtable;

/**
 * Passes map tile requests to a download manager and a single layer manager, and reacts to
 * platform life-cycle events.
 */
public class MapDataAdapter
    extends DataCallback
    implements StateListener {
	protected static final String LOG_PREFIX = "[UMDM] ";
    protected ClientConfig context;
    protected SyncRequest2 dataSource;
    protected MapTileSink layerManager;

    /**
     * Leaves context and dataSource null, so methods that use them need the other constructor.
     */
    protected MapDataAdapter() {
    }

    protected MapDataAdapter(ClientConfig context) {
        // initialize tile source and cache storage
        this.context = context;
        dataSource = new MaterialDownloadManager(context);
        // get notification when the platform state changes
        SdkRuntime.getInstance().addListener(this);
    }

    private void logInfo(Object message) {
        DebugLog.logFlag8796093022208Level8(LOG_PREFIX + message);
    }

    private void logWarning(Object message) {
        DebugLog.logFlag8796093022208Level1(LOG_PREFIX + message);
    }

    private void logError(Object message) {
        DebugLog.logFlag8796093022208Level4(LOG_PREFIX + message);
    }

    @Override
    public Hashtable getTileInfo() {
        return dataSource.getParams();
    }

    @Override
    public void onResult(MultiLayerListener listener) {
        dataSource.execute(listener);
    }

    @Override
    public void onStateChanged(short lifeCycleEvent) {
        logInfo("onLifeCycleEvent begin");
        // Event 2 cancels downloads before removing the cache store under the API key; event 1
        // releases everything.
        if (lifeCycleEvent == 2) {
            if (dataSource != null) {
                dataSource.cancel();
            }
            context.getCacheStore().removeWithProgress(context.
                                       getApiKey(),
                                       (TransferCallback)null);
        } else if (lifeCycleEvent == 1) {
            release();
        }
        logInfo("onLifeCycleEvent end");
    }

    @Override
    public void onChunk(Interpolator2[] data, byte mode) {
        if (layerManager != null) {
            layerManager.applyTiles(data, mode);
        } else {
            logWarning("LayerManager is null when prefetchActiveTiles.");
        }
    }

    @Override
    public TileResult[] getActiveTiles(int[][] tileInput) {
        // Returns null while no layer manager exists.
        TileResult[] layer = layerManager != null
                             ? layerManager.toRoutePoints(tileInput)
                             : null;
        return layer;
    }

    @Override
    public void resetData() {
        // Runs the data source with no listener attached.
        dataSource.execute((MultiLayerListener)null);
    }

    @Override
    public String getBaseUrl() {
        return dataSource.getKey();
    }

    @Override
    public String getDataPath() {
        return dataSource.getUrl();
    }

    @Override
    public void endLayers() {
        if (layerManager == null) {
            logError("LayerManager is null when call endLayerInformation");
        } else  {
            layerManager.reset();
            // Clearing the field lets prepareLayers create a fresh manager next time.
            layerManager = null;
        }
    }

    /**
     * The direct release path (a navigation session's destroy) also unregisters the state listener.
     * Event 1 releases without this, while the runtime walks its listeners on its own shutdown.
     */
    @Override
    public void close() {
        SdkRuntime.getInstance().removeListener(this);
        super.close();
    }

    @Override
    public void release() {
        // After release dataSource is null, so methods that use it must not be called again.
        if (dataSource != null) {
            dataSource = null;
        }
        endLayers();
    }

    @Override
    public void prepareLayers(LayerRequest request) {
        // Release a layer manager left over from an earlier request.
        if (layerManager != null) {
            logError(
                "LayerManager is not null when call prepareLayerInformation");
            endLayers();
        }
        // Collect the layer settings from the request.
        RequestSettings settings = new RequestSettings();
        settings.setSource(context.getLogger());
        settings.setSort(dataSource);
        settings.setFilter(request.getResettable());
        settings.setNames(request.getNames());
        settings.setMaxResults(request.getKind());
        settings.setValues(request.getValues());
        // endLayers above leaves layerManager null, so a new manager is always created here.
        if (layerManager == null) {
            layerManager = new TileLayerManager(settings);
        }
    }
}
