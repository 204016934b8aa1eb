package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Forwards every callback to the owner's metadataListener when one is set. It clears
 * owner.metadataRequest on each terminal event so a new sync can start.
 */
class MetadataSyncListener implements MetadataSourceListener {

    final MetadataSyncManager owner;

    MetadataSyncListener(MetadataSyncManager manager) {
        owner = manager;
    }

    /**
     * Response Callback for receiving the MetadataSource back from the service and persist it into the disk
     *
     * @param info        MetadataSource response from the service
     * @param req Metadata request object
     */
    @Override
    public void onResult(ResponseInfo info, MetadataRequest req) {

        DebugLog.debug("[MMSM] onMetadataSource start. New Metadata:\r" + info);

        // A null request means the sync was cancelled, so the late reply is neither saved nor
        // reported.
        if (owner.metadataRequest != null) {
            owner.settings.getManifestSync().onInfoReceived(info);

            //Notify the listener
            owner.settings.getManifestSyncListener().onMetadataReceived(info.getResult());
            DebugLog.debug("[MMSM] onMetadataSource complete");
        }
        else { // Request canceled
            DebugLog.debug("[MMSM] Metadata reply received after canceling it");
        }
    }

    /**
     * On request cancelled
     *
     * @param req req
     */
    @Override
    public void onRequestCancelled(NBRequest req) {
        // Cleared before forwarding, so the listener may start a new sync from inside this
        // callback without startMetadataSync throwing.
        owner.metadataRequest = null; //Clear the currentRequest
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestCancelled(req);
        }
    }

    /**
     * On request complete
     *
     * @param req req
     */
    @Override
    public void onRequestComplete(NBRequest req) {
        owner.metadataRequest = null; //Clear the currentRequest
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestComplete(req);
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
        owner.metadataRequest = null; //Clear the currentRequest
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestError(nex, req);
        }
    }

    /**
     * On request progress
     *
     * @param progress Progress
     * @param req      req
     */
    @Override
    public void onRequestProgress(int progress, NBRequest req) {
        // Progress and start are not terminal, so the request stays set.
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestProgress(progress, req);
        }
    }

    /**
     * On Request start
     *
     * @param req request
     */
    @Override
    public void onRequestStart(NBRequest req) {
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestStart(req);
        }
    }

    /**
     * On request timed out
     *
     * @param req - request
     */
    @Override
    public void onRequestTimedOut(NBRequest req) {
        owner.metadataRequest = null; //Clear the currentRequest
        if (owner.metadataListener != null) {
            owner.metadataListener.onRequestTimedOut(req);
        }
    }
}
