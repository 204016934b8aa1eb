package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestHandle;

/**
 * Listener of a metadata source request (MetadataRequest2): the request's life cycle, and handle
 * for the metadata that the reply carries.
 */
public abstract class AbstractActHandler {
    public abstract void onRequestStart(RequestHandle request);

    public abstract void onRequestProgress(int progress, RequestHandle request);

    public abstract void onRequestComplete(RequestHandle request);

    public abstract void onRequestCancelled(RequestHandle request);

    public abstract void onRequestTimedOut(RequestHandle request);

    public abstract void onRequestError(NBException exception, RequestHandle request);

    /** The metadata of a reply. */
    public abstract void handle(RouteEventBuffer resource, MetadataRequest request);
}
