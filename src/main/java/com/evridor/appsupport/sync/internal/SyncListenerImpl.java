package com.evridor.appsupport.sync.internal;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.sync.SyncInformation;
import com.evridor.appsupport.sync.SyncListener;
import com.evridor.appsupport.sync.SyncStatusInformation;
import com.evridor.common.LTKRequest;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBException;

import analytics.AbstractLocalizedItem;
import analytics.RequestListenerAdapter;
import analytics.RouteEngine;
import analytics.SyncListener3;
import analytics.RequestFactory4;
import analytics.SyncStatusItem;

/**
 * This class extends {@linkplain RequestListenerAdapter} to provide call backs
 * for the sync requests such as SyncStatusRequest and SyncRequest.
 */
public class SyncListenerImpl extends RequestListenerAdapter implements
        SyncListener3 {
    /**
     * Constructs a SyncListenerImpl.
     *
     * @param request
     *            The request this listener belongs to.
     * @param listener
     *            The listener to notify.
     */
    public SyncListenerImpl(LTKRequest request, SyncListener listener) {
        super(request, listener);
    }

    /**
     * Notifies the listener about an error in the sync request and logs the
     * error.
     *
     * @param exception
     *            The occurred exception
     * @param errorSource
     *            The request that encountered the error.
     */
    @Override
    public void onRequestError(final NBException exception,
            final NBRequest errorSource) {
        // The base class notifies the listener first, so the error is reported even if logging
        // fails afterwards. A null exception throws NullPointerException on getErrorCode.
        super.onRequestError(exception, errorSource);
        int errorCode = exception.getErrorCode();
        AnalyticsRequest.logAppError(errorCode, "sync request error, "
                + "error message:" + exception.getMessage());
    }

    /**
     * Notifies the listener about the completion of the SyncStatusRequest. The
     * listener is notified by calling its onStatusUpdate().
     *
     * @param ssil
     *            An array of sync status items from the server.
     */
    @Override
    public void onStatusUpdate(SyncStatusItem[] ssil, RequestFactory4 messages) {
        // A null server array reaches the listener as null, and an empty one as an empty array.
        // Callers must handle both.
        SyncStatusInformation[] ssi = null;

        if (ssil != null) {
            ssi = new SyncStatusInformation[ssil.length];
            for (int i = 0; i < ssil.length; i++) {
                // Elements are wrapped one-for-one in the same order; null elements are wrapped as
                // they are.
                ssi[i] = new SyncStatusInformation(ssil[i]);
            }
        }

        ((SyncListener) mListener).onStatusUpdate(ssi);
    }

    /**
     * Notifies the listener about the completion of the SyncRequest. The
     * listener is notified by calling its onSync().
     *
     * @param raa
     *            An array of AbstractLocalizedItem from the server.
     */
    @Override
    public void onSync(AbstractLocalizedItem[] raa, RouteEngine routes) {
        // A null server array reaches the listener as null, and an empty array as an empty result.
        SyncInformation[] siArray = null;

        if (raa != null) {
            siArray = new SyncInformation[raa.length];
            for (int i = 0; i < raa.length; i++) {
                // Each item keeps its index, so siArray[i] wraps raa[i].
                siArray[i] = new SyncInformation(raa[i]);
            }
        }

        ((SyncListener) mListener).onSync(siArray);
    }
}
