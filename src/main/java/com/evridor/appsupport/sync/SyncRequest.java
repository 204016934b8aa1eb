package com.evridor.appsupport.sync;

import com.evridor.appsupport.sync.internal.SyncListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.RouteArray;
import analytics.RouteEngine;
import analytics.RouteNode;
import analytics.RouteSection;

/**
 * This class enables server syncing for LTK. It requests the locations of the
 * messages in the "placeinbox" sync for the given owner ID and number of days.
 */
public class SyncRequest implements LTKObject, LTKRequest {
    private LTKContext ltkContext;
    private SyncListenerImpl listenerImpl;

    private RouteEngine activeRequest;
    private RouteArray syncParams;

    /**
     * Constructs a sync request.
     *
     * @param ltkContext
     *            LTKContext object that is needed to communicate with the
     *            server.
     * @param listener
     *            SyncListener object that is needed to process response for the
     *            sync request.
     * @param ownerID
     *            Owner will be associated with the owner of the device this
     *            sdk is on.
     * @param bannerDays
     *            number of days worth of historical data that is needed.
     * @param recipients
     *            An array of recipients to match against the users message
     *            inbox; may be null.
     * @throws IllegalArgumentException
     *             If ltkContext or listener is null.
     */
    public SyncRequest(LTKContext ltkContext, SyncListener listener,
            final long ownerID, long bannerDays, final String[] recipients) {

        // Both arguments are checked before any field is set, so a rejected call leaves no partly
        // built request.
        if (ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        this.ltkContext = ltkContext;

        // The listener is wrapped once here and shared by every engine created in startRequest.
        listenerImpl = new SyncListenerImpl(this, listener);

        final RouteSection[] param = {
                new RouteSection("placeinbox", ownerID, bannerDays)
        };

        // A null recipients array adds no points. Each entry, null or not, becomes one point on
        // the single "placeinbox" section.
        if (recipients != null) {
            for (String recipient : recipients) {
                param[0].addPoint(new RouteNode(recipient));
            }
        }

        // The parameters are fixed at construction and reused unchanged by every startRequest
        // call.
        syncParams = new RouteArray(param);
    }

    /**
     * Cancels the currently running request, if any.
     *
     * @see SyncListener
     */
    @Override
    public void cancelRequest() {
        // Before the first startRequest there is nothing to cancel, so this does nothing.
        if (activeRequest != null) {
            activeRequest.cancelRequest();
        }
    }

    /**
     * Always returns null.
     *
     * @return Object
     */
    @Override
    public Object getInternalObject() {
        return null;
    }

    /**
     * Checks if a sync request has been initiated and is being executed.
     *
     * @return boolean Will return true if a request has been initiated and is
     *         in progress; otherwise will return false.
     * @see #startRequest()
     */
    @Override
    public boolean isRequestInProgress() {
        // Reports false until startRequest has run at least once.
        return activeRequest != null ? activeRequest.isRequestInProgress()
                : false;
    }

    /**
     * This method is used to start the network communication with the sync
     * server. The result is delivered to the SyncListener.
     *
     * @see LTKRequest
     * @see SyncListener
     * @see #cancelRequest()
     */
    @Override
    public void startRequest() {
        // Each call creates a new engine and replaces the reference. cancelRequest and
        // isRequestInProgress see only the latest one. The context's internal object must be an
        // AndroidMapHost, or the cast throws ClassCastException.
        activeRequest = RouteEngine.create(listenerImpl,
                ((AndroidMapHost) ltkContext.getInternalObject()).getNbContext());
        activeRequest.process(syncParams);
    }
}
