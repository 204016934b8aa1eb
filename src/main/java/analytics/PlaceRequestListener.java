package analytics;

import com.jalnetec.core.BaseListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Base of the place sync listeners: reports the lifecycle of a sync request to the logger the
 * subclass names.
 */
public abstract class PlaceRequestListener implements BaseListener {

    protected abstract Logger2 getResultHandler();

    private void report(int level, String message) {
        Logger2 logger = getResultHandler();
        if (logger != null) {
            logger.log(level, message);
        }
    }

    @Override
    public void onRequestStart(NBRequest request) {
        report(Logger2.LEVEL_DEBUG, "sync request started");
    }

    @Override
    public void onRequestProgress(int percentage, NBRequest request) {
        report(Logger2.LEVEL_DEBUG, "sync request progress " + percentage + "%");
    }

    @Override
    public void onRequestComplete(NBRequest request) {
        report(Logger2.LEVEL_INFO, "sync request complete");
    }

    @Override
    public void onRequestCancelled(NBRequest request) {
        report(Logger2.LEVEL_WARN, "sync request cancelled");
    }

    @Override
    public void onRequestError(NBException error, NBRequest request) {
        report(Logger2.LEVEL_ERROR, "sync request failed: " + (error == null ? "" : error.getMessage()));
    }

    @Override
    public void onRequestTimedOut(NBRequest request) {
        report(Logger2.LEVEL_ERROR, "sync request timed out");
    }
}
