package com.evridor.common.geocode;

import analytics.AppConfig;
import analytics.IndexedSource;
import analytics.LocationLogger;
import analytics.RequestHandler2;
import analytics.RequestListenerAdapter;
import analytics.SearchCallback2;

/**
 * <p>
 * The listener that is notified upon the geocode results.
 * </p>
 */
class GeocodeListenerImpl extends RequestListenerAdapter implements SearchCallback2 {

  public GeocodeListenerImpl(GeocodeRequest req,
    GeocodeListener geoListener) {
    // The request and listener are later read back as mRequest and mListener and cast to
    // GeocodeRequest and GeocodeListener.
    super(req, geoListener);
  }
  
  
  /**
   * This method is called when result of a Geocode request has arrived.
   *
   * @param source
   *          Geocode results
   * @param handler
   *          the internal request that produced the results
   */
  @Override
  public void onSearchResult(IndexedSource source, RequestHandler2 handler) {
    if (AppConfig.isDebug) {
      // In debug builds, log codes 2 and 3 bracket the callback.
      LocationLogger.logApiCall((byte) 2, 
          "GeocodeListenerImpl.onGeocode()", "");
    }
    GeocodeRequest temp = (GeocodeRequest) mRequest;
    GeocodeInformationImpl impl = new GeocodeInformationImpl(source);
    // The query location must be attached before onGeocode, so the listener can start an iterative
    // GeocodeRequest from this information.
    impl.setJccLocation(temp.getJccLocation());
    ((GeocodeListener) mListener).onGeocode(impl, temp);
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 3, 
          "GeocodeListenerImpl.onGeocode()", "");
    }
  }

}
