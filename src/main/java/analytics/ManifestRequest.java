/*
 * Runs one metadata manifest request at a time for a ResultCallback4 listener and relays the inner
 * MetadataManifestRequest's events to it. request builds the inner request with this object as its
 * ContentListener, marks itself busy, tells the listener and then starts it. Every callback except
 * onProgress clears the busy flag before calling the listener, so a new request can be issued from
 * inside those listener calls.
 */
package analytics;

import com.jalnetec.core.CancelableRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class ManifestRequest
        implements CancelableRequest, ContentListener {
    private boolean inProgress;
    private MetadataManifestRequest activeRequest;
    private ResultCallback4 listener;

    public ManifestRequest(ResultCallback4 listener, NavSessionManager manager) {
        // The session manager is only validated here; it is not stored.
        if ((listener == null) || (manager == null) || (!manager.isValid())) {
            throw new IllegalArgumentException("Input parameter is invalid");
        }

        this.listener = listener;
    }

    public static ManifestRequest create(ResultCallback4 listener, NavSessionManager manager) {
        return new ManifestRequest(listener, manager);
    }

    public void onStarted(RequestHandler4 source) {
        this.inProgress = false;
        this.listener.onRequestCancelled(this);
    }

    public void onProgress(RequestHandler4 source, int processingState) {
        this.listener.onRequestProgress(processingState, this);
    }

    public void onError(RequestHandler4 source, NBException exception) {
        this.inProgress = false;
        this.listener.onRequestError(exception, this);
    }

    public void onResult(RequestHandler4 source, XmlNode node) {
        try {
            this.inProgress = false;
            // The busy flag is already cleared, so it stays false even if getDatasetMap or a
            // listener call throws.
            this.listener.onResult(this.activeRequest.getDatasetMap(), this);
            this.listener.onRequestComplete(this);
        } catch (Exception exception) {
            // Any exception from building the dataset map or from the listener's result or
            // completion calls is logged and then reported as an NBException with code 66.
            Log2.log("Internal exception on Manifest handling", 0x1000000000L, (byte) 2);
            Log2.logThrowable(exception, 0x1000000000L, (byte) 2);
            this.listener.onRequestError(new NBException(66, exception), this);
        }
    }

    public void request(ItemList8 list) {
        // The busy state is checked before the argument, so a call made while busy throws
        // IllegalStateException even when list is null.
        if (this.inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        if (list == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        // activeRequest and the flag are set before onRequestStart, so during that callback
        // isRequestInProgress already returns true.
        this.activeRequest = new MetadataManifestRequest(list, this);
        this.inProgress = true;
        this.listener.onRequestStart(this);
        this.activeRequest.start();
    }

    public void onCompleted(RequestHandler4 source) {
        this.inProgress = false;
        this.listener.onRequestTimedOut(this);
    }

    public void cancelRequest() {
        // Cancels only while busy, and clears the flag first. No listener callback is made from
        // here.
        if (this.inProgress) {
            this.inProgress = false;
            this.activeRequest.cancel();
        }
    }

    public boolean isRequestInProgress() {
        return this.inProgress;
    }
}
