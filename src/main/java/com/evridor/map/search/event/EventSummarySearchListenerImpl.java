/*
 * Adapts a completed event summary search to the user's listener. The constructor hands the typed
 * request and listener to the adapter, and onTrafficUpdate wraps the delivered data in
 * EventSummarySearchInformationImpl and passes it on with the original request.
 */
package com.evridor.map.search.event;

import analytics.Debug2;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Implementation of EventSummarySearchListener.
 * 
 * The class is not intended for public usage.
 */
class EventSummarySearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {
  /**
   * EventSummarySearchListenerImpl constructor
   * 
   * @param request
   *          EventSummarySearchRequest object.
   * @param listener
   *          EventSummarySearchListener object.
   */
  public EventSummarySearchListenerImpl(EventSummarySearchRequest request, EventSummarySearchListener listener) {
    super(request, listener);
  }

  /**
   * @see TrafficListener2#onTrafficUpdate(DataSource, ProfileRequest3)
   */
  @Override
  public void onTrafficUpdate(DataSource data, ProfileRequest3 request) {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 2, "EventSummarySearchListenerImpl.onEventSearch()", "");
    }
    // The casts of the inherited mListener and mRequest hold because this class's only constructor
    // accepts an EventSummarySearchListener and an EventSummarySearchRequest.
    EventSummarySearchInformation info = new EventSummarySearchInformationImpl(data);
    ((EventSummarySearchListener) mListener).onEventSummarySearch(info, (EventSummarySearchRequest) mRequest);
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 3, "EventSummarySearchListenerImpl.onEventSearch()", "");
    }
  }
}
