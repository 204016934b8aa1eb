/*
 * Turns a traffic-update callback into an event-search result: the DataSource is wrapped in
 * EventSearchInformationImpl and passed, with the originating EventSearchRequest, to the
 * EventSearchListener given at construction.
 */
package com.evridor.search.event;

import analytics.DataSource;
import analytics.Debug2;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class EventSearchListenerImpl extends RequestListenerAdapter implements
        TrafficListener2 {

    /**
     * onTrafficUpdate casts mListener and mRequest back to the types given here.
     */
    public EventSearchListenerImpl(EventSearchRequest request, EventSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource dataSource, ProfileRequest3 request) {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 2, "EventSearchListenerImpl.onEventSearch()", "");
        }
        ((EventSearchListener) mListener).onEventSearch(new EventSearchInformationImpl(dataSource), (EventSearchRequest) mRequest);
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 3, "EventSearchListenerImpl.onEventSearch()", "");
        }
    }
}
