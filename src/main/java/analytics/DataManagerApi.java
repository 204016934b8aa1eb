package analytics;

/**
 * The map data manager (DataManager): it fetches data items on demand or as preload, keeps them in
 * its stores and reports on its queues.
 */
public abstract class DataManagerApi {

    public abstract void cancelAllRequests2();

    public abstract void pauseDownloadByType(byte type);

    public abstract void cancelRequestsByName(String[] names);

    public abstract void requestPreloadData2(DataItemIdentifier[] ids);

    public abstract boolean isDataAvailable(DataItemIdentifier id);

    public abstract void cancelPreloadRequests2();

    public abstract void cancelAllRequestsByName(String[] names);

    public abstract void requestOnDemandData2(DataItemIdentifier[] ids);

    public abstract boolean isQueued(DataItemIdentifier id);

    public abstract void cancelOnDemandRequests2();

    public abstract void storeRequests(DataItemIdentifier[] ids);

    public abstract byte[] readData(DataItemIdentifier id);

    public abstract DataSource2 getEntry(DataItemIdentifier id);

    public abstract void cancelOnDemandTileRequests2();

    public abstract String getPath(DataItemIdentifier id);

    public abstract void pauseDownload2();

    public abstract void resumeDownload2();

    public abstract void processAllRequests2();

    public abstract void processOnDemandRequestsOnly2();

    public abstract void processOnDemandNonCityRequestsOnly2();

    public abstract boolean isPreloadIdle();

    public abstract boolean isOnDemandIdle();

    public abstract boolean isQueueEmpty();

    public abstract void startWorker();

    public abstract void masterClear2();

    public abstract void destroy2();

    public abstract long getUsedSpace();

    public abstract boolean isPaused();
}
