/*
 * Turns the lifecycle callbacks of a metadata request into calls on the owning
 * TrafficSourceRequest's listener, and logs failures through the owner. Cancellation and timeout
 * become errors with fixed codes. A reply first updates the owner's stored source id and update
 * time, and only then are its results delivered.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestHandle;

import java.util.Vector;

class RequestListener extends AbstractActHandler {
    final TrafficSourceRequest owner;

    RequestListener(TrafficSourceRequest context) {
        owner = context;
    }

    @Override
    public void onRequestCancelled(RequestHandle request) {
        NBException exception = new NBException(25);
        if (owner.listener != null) {
            owner.listener.onError(exception);
        }
        // Cancellation is logged at verbose level, while request errors and timeouts are logged at
        // info level.
        owner.logVerbose(exception);
    }

    @Override
    public void onRequestComplete(RequestHandle request) {
    }

    @Override
    public void onRequestError(NBException exception, RequestHandle request) {
        if (owner.listener != null) {
            owner.listener.onError(exception);
        }
        owner.logInfo(exception);
    }

    @Override
    public void onRequestProgress(int progress, RequestHandle request) {
    }

    @Override
    public void onRequestStart(RequestHandle request) {
    }

    @Override
    public void onRequestTimedOut(RequestHandle request) {
        if (owner.listener != null) {
            owner.listener.onError(new NBException(2002));
        }
        owner.logInfo("Metadata Source Request Timed Out.");
    }

    @Override
    public void handle(RouteEventBuffer resource, MetadataRequest request) {
        // This is stored even when no listener is attached, so every reply advances the persisted
        // time that requestWithFlag compares against.
        owner.updateStore.setTileSourceId(resource.getTimestamp());
        if (owner.listener != null) {
            if (resource.isEnabled()) {
                owner.listener.onResult(resource.getItems());
            }
            else {
                // A reply that is not enabled reports null rather than its items, the same signal
                // NotifyEmptyTask sends.
                owner.listener.onResult((Vector) null);
            }
        }
    }
}
