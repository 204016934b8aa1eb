package com.evridor.appsupport.sync;

import com.evridor.appsupport.sync.internal.SyncListenerImpl;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.StringArrayHolder;
import analytics.RequestFactory4;

/**
 * This class enables server syncing for LTK. It returns a status update of the
 * current generation of the "placeinbox" sync. The actual data can be fetched
 * using a {@link SyncRequest}.
 *
 * @see SyncRequest
 */
public class SyncStatusRequest implements LTKObject, LTKRequest {
    private LTKContext ltkContext;
    private SyncListenerImpl listenerImpl;

    private RequestFactory4 activeRequest;

    /**
     * Constructs sync status request.
     *
     * @param ltkContext
     *            LTKContext object that is needed to communicate with the
     *            server.
     * @param listener
     *            SyncListener object that is needed to process response for the
     *            sync request.
     * @throws IllegalArgumentException
     *             If either of the parameters is specified null.
     */
    public SyncStatusRequest(LTKContext ltkContext, SyncListener listener) {
        // Both arguments are checked before any field is set.
        if (ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        this.ltkContext = ltkContext;

        // The wrapped listener is reused by every handler created in startRequest.
        listenerImpl = new SyncListenerImpl(this, listener);
    }

    /**
     * Cancels the currently running sync status request, if any.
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
     */
    @Override
    public Object getInternalObject() {
        return null;
    }

    /**
     * @return true if a request has been initiated and is still in progress.
     *         Returns false otherwise.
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
        // A new handler replaces the previous reference on every call, so only the latest one can
        // be cancelled here. The context's internal object must be an AndroidMapHost, or the cast
        // throws ClassCastException.
        activeRequest = RequestFactory4.create(listenerImpl,
                ((AndroidMapHost) ltkContext.getInternalObject()).getNbContext());
        // Status is requested for the single sync name "placeinbox", the same name SyncRequest
        // fetches.
        activeRequest.handle(new StringArrayHolder(new String[] { "placeinbox"
        }));
    }
}
