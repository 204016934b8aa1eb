/*
 * Drives two server syncs for map data: a one-shot metadata query built from the config's feature
 * flags, and a manifest query that runs one dataset at a time. checkManifests sends a request for
 * the first item that the manifest model reports as visible and records its id in pendingCity.
 * ManifestSyncListener stores the reply, clears pendingCity and calls checkManifests again, so
 * manifests are fetched in a chain until none is left. A non-null request field means that sync is
 * running; the listener classes and cancelSync null it when a request ends.
 */
package analytics;

import com.jalnetec.core.RequestListener;

public class MetadataSyncManager extends SyncManager {

    private static final String LOG_PREFIX = "[MMSM] ";
    /**
     * Also read by the listener classes, for the manifest store and the reply listener.
     */
    MetadataConfig settings;
    MetadataRequest metadataRequest;
    ManifestRequest manifestRequest;
    RequestListener metadataListener;
    RequestListener manifestListener;
    /**
     * Dataset id of the manifest query in flight, passed to the manifest store and listener when
     * the reply arrives.
     */
    String pendingCity = null;

    public MetadataSyncManager(MetadataConfig config) {
        config.validate();
        settings = config;
        metadataListener = config.getOnlineListener();
        manifestListener = config.getOfflineListener();
    }

    /**
     * Returns true when no item needs a manifest, including when the model has no items, and then
     * also clears manifestRequest; otherwise it sends exactly one request and returns false.
     */
    synchronized final boolean checkManifests() {

        String country = settings.getCountry();
        MapDataModel manifestModel = settings.getManifest();
        DataItemIdentifier[] itemIdList = manifestModel.getItems();
        ItemList8 request = null;

        if (itemIdList != null) {
            for (int i = 0, length = itemIdList.length; i < length; i++) {
                // Only the first visible item is requested per call; the break leaves the rest for
                // the call made after its reply.
                if (manifestModel.isVisible(itemIdList[i])) {

                    // if the manifest is not fresh, new request needed
                    DebugLog.debug(LOG_PREFIX + "Need to update manifist for city "
                            + itemIdList[i].getDatasetId());

                    request = new ItemList8();

                    // Add missing content requests to the query
                    request.addItem(new WantedContent((byte) 0,
                            itemIdList[i].getDatasetId(), country));
                    // Save city id so we know the status of the data
                    // when the manifest response comes
                    pendingCity = itemIdList[i].getDatasetId();
                    break;
                } else {
                    DebugLog.debug(LOG_PREFIX + "manifist is current for city "
                            + itemIdList[i].getDatasetId());
                }
            }
        } else { // if (itemIdList == null)
            DebugLog.debug(LOG_PREFIX + "No cities selected");
        }

        // Was any request added?
        boolean allManifestsCurrent;
        if (request != null) {
            // A new ManifestSyncListener per request ties the reply back to this manager so it can
            // continue the chain.
            manifestRequest = ManifestRequest.create(new ManifestSyncListener(this), settings.getContext());
            manifestRequest.request(request);
            DebugLog.debug(LOG_PREFIX + "Manifest query sent");
            allManifestsCurrent = false;
        }
        else { // Every mapset is current
            DebugLog.debug(LOG_PREFIX + "All manifests are current");
            manifestRequest = null;
            allManifestsCurrent = true;
        }

        return allManifestsCurrent;
    }

    @Override
    public void startMetadataSync() {

        // Only one metadata query may run; metadataRequest is cleared by MetadataSyncListener on
        // complete, error, cancel or timeout, or by cancelSync.
        if (metadataRequest != null) {
            throw new IllegalStateException("Metadata sync already in progress");
        }

        DebugLog.debug(LOG_PREFIX + "startMetadataSync");
        String country = settings.getCountry();

        MetadataSourceData request = new MetadataSourceData();

        request.setLanguage(settings.getLanguage());
        request.setExtendedMaps(true);

        // Each flag adds content wanted for the configured country with an empty dataset id; the
        // tracking flag adds two entries.
        if (settings.isTrackingEnabled()) {
            request.addWantedContent(new WantedContent((byte) 2,
                                        "", country));

            request.addWantedContent(new WantedContent((byte) 0,
                                        "", country));
        }

        if (settings.isCacheEnabled()) {
            request.addWantedContent(new WantedContent((byte) 1, "", country));
        }

        if (settings.isOffline()) {
            request.addWantedContent(new WantedContent((byte) 4,
                                        "", country));
        }

        if (settings.isHighRes()) {
            request.addWantedContent(new WantedContent((byte) 5, "", country));
        }

        if (settings.isHdEnabled()) {
            request.addWantedContent(new WantedContent((byte) 6, "", country));
        }

        request.setScreenHeight(settings.getScreenHeight());
        request.setScreenWidth(settings.getScreenWidth());
        request.setScreenResolution(settings.getScreenResolution());

        metadataRequest = MetadataRequest.create(new MetadataSyncListener(this), settings.getContext());

        metadataRequest.start(request);

         DebugLog.debug(LOG_PREFIX + "Metadata source query sent");
    }

    @Override
    public synchronized void startManifestSync() {
        // Ignored while a manifest query is in flight, so repeated calls do not start a second
        // chain.
        if ( manifestRequest == null ) {
            DebugLog.debug(LOG_PREFIX + "startManifestSync");
            // When checkManifests returns false, a query was sent, and the reply listener reports
            // progress instead.
            if (checkManifests()) {
                DebugLog.debug(LOG_PREFIX +
                            "Manifest upto date, no manifest query triggered");
                //Notify the listener
                settings.getManifestSyncListener().onManifestReply(true, null);
                manifestRequest = null;
            }
        }
    }

    /**
     * @return true if the metadata sync is in progress; false otherwise
     */
    @Override
    public boolean isMetadataSyncing() {
        return metadataRequest != null;
    }

    /**
     * @return true if the manifest fetch is syncing; false otherwise
     */
    @Override
    public boolean isManifestSyncing() {
        return manifestRequest != null;
    }

    /**
     * Cancel any active requests handled by the sync manager.
     */
    @Override
    public void cancelSync() {
        // Cancelled requests are dropped at once, so the syncing checks report false right away; a
        // late metadata reply then finds metadataRequest null and is ignored.
        if (metadataRequest != null) {
            metadataRequest.cancelRequest();
            metadataRequest = null;
        }

        if (manifestRequest != null) {
            manifestRequest.cancelRequest();
            manifestRequest = null;
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * On destroy of the application if this is called on the syncManager then it will cancel all requests
     */
    @Override
    public void onDestroy() {
        if (metadataRequest != null) {
            metadataRequest.cancelRequest();
            metadataRequest = null;
        }
        if (manifestRequest != null) {
            manifestRequest.cancelRequest();
            manifestRequest = null;
        }
    }
}
