/*
 * Bridges the search service callback to the caller's event summary listener. When onTrafficUpdate
 * fires, the raw DataSource is wrapped in an EventSummarySearchInformationImpl and passed on
 * together with the request stored by RequestListenerAdapter. The debug logs use codes 2 and 3
 * around the delivery.
 */
package com.evridor.search.event;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class EventSummarySearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * The adapter stores these as mRequest and mListener. The casts in onTrafficUpdate rely on
     * exactly these types having been passed here.
     */
    public EventSummarySearchListenerImpl(EventSummarySearchRequest request, EventSummarySearchListener listener) {
        super(request, listener);
    }

    /**
     * The request argument of the callback is not used; the listener receives the request captured
     * at construction instead.
     */
    @Override
    public void onTrafficUpdate(DataSource result, ProfileRequest3 request) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "EventSummarySearchListenerImpl.onEventSearch()", "");
        }

        ((EventSummarySearchListener) mListener).onEventSummarySearch(
                new EventSummarySearchInformationImpl(result),
                (EventSummarySearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "EventSummarySearchListenerImpl.onEventSearch()", "");
        }
    }
}
