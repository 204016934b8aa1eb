package analytics;

/**
 * Base of the metadata sync manager (MetadataSyncManager): the calls that EnhancedDataManager and
 * its tasks use on top of the metadata and manifest requests.
 */
public abstract class SyncManager {

    private boolean manifestRequested;

    public abstract void startMetadataSync();

    public abstract void startManifestSync();

    public abstract boolean isMetadataSyncing();

    public abstract boolean isManifestSyncing();

    public abstract void cancelSync();

    public abstract void onPause();

    public abstract void onDestroy();

    /** Starts the metadata sync. */
    public void start() {
        startMetadataSync();
    }

    public boolean isInProgress() {
        return isMetadataSyncing() || isManifestSyncing();
    }

    /** Asks for the manifests of the selected cities. */
    public void requestManifest() {
        manifestRequested = true;
        startManifestSync();
    }

    /** Fetches the manifests of the selected cities, which starts their download. */
    public void startDownload() {
        requestManifest();
    }

    public boolean isManifestRequested() {
        return manifestRequested;
    }

    /** A manifest was asked for and no manifest request is running any more. */
    public boolean isManifestReceived() {
        return manifestRequested && !isManifestSyncing();
    }

    /** Cancels the running requests and forgets the manifest request. */
    public void reset() {
        cancelSync();
        manifestRequested = false;
    }

    public void shutdown() {
        onDestroy();
    }
}
