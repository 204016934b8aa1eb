package analytics;

/**
 * The public face of the enhanced data manager (EnhancedDataManager): city selection, the
 * download controls and the progress queries that the client calls.
 */
public abstract class BaseStorage {

    public abstract void setNetworkState(Flags2 state);

    public abstract void setObserver(GpsPoint point);

    public abstract void setClientListener(CouponListener listener);

    public abstract void uninstallCity(CityInfo city);

    public abstract void setDownloadListener(DataDownloadListener listener);

    public abstract void selectCities(CityInfo[] cities);

    public abstract void startDataSync();

    public abstract void cancelAllDownloads();

    public abstract void processAllDownloads();

    public abstract void processOnDemandDownloads();

    public abstract void stopProcessingDownloads();

    public abstract void pausePreloadDownload();

    public abstract void resumePreloadDownload();

    public abstract boolean hasDownloadsInProgress();

    public abstract void removeAllData();

    public abstract DownloadInfo getDownloadProgress();

    public abstract CityInfo[] getAvailableCities();

    public abstract void destroy();

    public abstract int getCityDownloadStatus();

    public abstract String getCityName();

    public abstract boolean clearMetadataAndManifest();

    public abstract boolean isStorageLow();

    public abstract boolean isCityPreloadActive();
}
