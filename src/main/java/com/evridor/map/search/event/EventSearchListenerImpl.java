/*
 * Receives the service's result for an event search and hands it to the client's
 * EventSearchListener. The raw DataSource is wrapped in an EventSearchInformationImpl and
 * delivered with the EventSearchRequest that built this adapter in createNativeRequest.
 */
package com.evridor.map.search.event;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class EventSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

  /**
   * Create an EventSearchListenerImpl instance.
   */
  public EventSearchListenerImpl(EventSearchRequest request, EventSearchListener listener) {
    super(request, listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onTrafficUpdate(DataSource results, ProfileRequest3 serviceRequest) {
    // Debug-only traces surround the client callback. If onEventSearch throws, the closing trace
    // is skipped.
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 2, "EventSearchListenerImpl.onEventSearch()", "");
    }
    ((EventSearchListener) mListener).onEventSearch(
      new EventSearchInformationImpl(results),
      (EventSearchRequest) mRequest);
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 3, "EventSearchListenerImpl.onEventSearch()", "");
    }
  }
  
}
