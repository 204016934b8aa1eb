package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Listener for manifest callbacks
 */
class ManifestSyncListener implements ResultCallback4 {

    final MetadataSyncManager owner;

    ManifestSyncListener(MetadataSyncManager manager) {
        owner = manager;
    }

    /**
     * Receives the manifest from the server and persists it.
     *
     * @param info  A collection of manifests for the requested citys
     * @param req The manifest request
     */
    @Override
    public void onResult(ErrorInfo info, ManifestRequest req) {

        DebugLog.debug("[MMSM] onManifest");
        // pendingCity names the city this reply belongs to. It is cleared only after the save and
        // the notification, since both use it.
        owner.settings.getManifestSync().onDataReceived(info, owner.pendingCity);

        //Notify the listener
        owner.settings.getManifestSyncListener().onManifestReply(false, owner.pendingCity);
        owner.pendingCity = null;

        //Call checkManifests again to check for more Manifest updates needed
        if (owner.checkManifests()) {
            DebugLog.debug(
                    "[MMSM] all Manifests are current, no more manifest query needed");
            //Notify the listener
            owner.settings.getManifestSyncListener().onManifestReply(true, null);
        }
    }

    /**
     * On request cancelled
     *
     * @param req request
     */
    @Override
    public void onRequestCancelled(NBRequest req) {
        // Clearing lets startManifestSync send a new request later.
        owner.manifestRequest = null; //Clear the currentRequest
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestCancelled(req);
        }
    }

    /**
     * On request complete
     *
     * @param req request
     */
    @Override
    public void onRequestComplete(NBRequest req) {
        // manifestRequest is not cleared here; checkManifests, called from onResult, sets it to
        // the next request or to null.
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestComplete(req);
        }
    }

    /**
     * On request error
     *
     * @param nex NBException
     * @param req request
     */
    @Override
    public void onRequestError(NBException nex, NBRequest req) {
        owner.manifestRequest = null; //Clear the currentRequest
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestError(nex, req);
        }
    }

    /**
     * On request progress
     *
     * @param progress Progress
     * @param req      The request in progress
     */
    @Override
    public void onRequestProgress(int progress, NBRequest req) {
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestProgress(progress, req);
        }
    }

    /**
     * On Request start
     *
     * @param req request
     */
    @Override
    public void onRequestStart(NBRequest req) {
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestStart(req);
        }
    }

    /**
     * On request timed out
     *
     * @param req The request that timed out
     */
    @Override
    public void onRequestTimedOut(NBRequest req) {
        owner.manifestRequest = null; //Clear the currentRequest
        if (owner.manifestListener != null) {
            owner.manifestListener.onRequestTimedOut(req);
        }
    }
}
