/*
 * Bridges the service's completion callback for a venue performances search to the client's
 * VenuePerformancesSearchListener. The raw DataSource is wrapped in a
 * VenuePerformancesSearchInformationImpl and delivered together with the
 * VenuePerformancesSearchRequest that created this adapter in its constructor.
 */
package com.evridor.map.search.event;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class VenuePerformancesSearchListenerImpl extends RequestListenerAdapter
  implements TrafficListener2 {

  /**
   * Create a VenuePerformancesSearchListenerImpl instance.
   */
  public VenuePerformancesSearchListenerImpl(VenuePerformancesSearchRequest request,
                          VenuePerformancesSearchListener listener) {
    super(request, listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onTrafficUpdate(DataSource results, ProfileRequest3 serviceRequest) {
    // The closing trace runs only if the client's callback returns normally.
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 2,
                                  "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
    }
    ((VenuePerformancesSearchListener) mListener).onVenuePerformancesSearch(
      new VenuePerformancesSearchInformationImpl(results),
      (VenuePerformancesSearchRequest) mRequest);
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 3, "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
    }
  }
  
}
