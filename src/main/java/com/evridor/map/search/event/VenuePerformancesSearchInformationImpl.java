/*
 * Presents the DataSource returned by a venue performances search to clients. It exposes only the
 * first entry, as an EventPOI, and reports whether the service has more results. The result
 * arrives untyped from VenuePerformancesSearchListenerImpl and is cast once, in the constructor.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.ItemWrapper;
import analytics.LocationLogger;

class VenuePerformancesSearchInformationImpl implements VenuePerformancesSearchInformation {

  private DataSource searchResult;

  public VenuePerformancesSearchInformationImpl(Object information) {
    // An argument that is not a DataSource fails here with ClassCastException, not on later calls.
    searchResult = (DataSource) information;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getInternalObject() {
    return searchResult;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public EventPOI getPOI() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenuePerformancesSearchInformationImpl.getPOI()", "");
    }
      
    EventPOI result = null;
    // Only entry 0 is read. An empty result or a null first entry yields null, so callers must
    // check for null.
    if(searchResult.getCount() > 0) {
        ItemWrapper item = searchResult.getEntry(0);
        if (item != null) {
            result = new EventPOI(item);
        }
    }
    
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "VenuePerformancesSearchInformationImpl.getPOI()", "");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasMoreResults() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0,
                                  "VenuePerformancesSearchInformationImpl.hasMoreResults()", "");
    }
    boolean result = searchResult.hasMore();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenuePerformancesSearchInformationImpl.hasMoreResults()",
                                  "" + result);
    }
    return result;
  }
}
