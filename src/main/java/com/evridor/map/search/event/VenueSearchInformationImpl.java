/*
 * Wraps the DataSource of a venue search result so that clients can count the venues, fetch one as
 * an EventPOI by index, and ask whether more results exist. VenuePerformancesSearchRequest uses
 * getResultCount to validate a venue index and getPOI to pick the venue. VenueSearchRequest's
 * paging constructor casts getInternalObject back to DataSource.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

class VenueSearchInformationImpl implements VenueSearchInformation {

  private DataSource searchResult;

  public VenueSearchInformationImpl(Object information) {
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
  public EventPOI getPOI(int index) {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenueSearchInformationImpl.getPOI()", "" + index);
    }
    // A new EventPOI is built on each call. The index is not checked here;
    // VenuePerformancesSearchRequest checks it against getResultCount before calling.
    EventPOI result = new EventPOI(searchResult.getEntry(index));
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "VenueSearchInformationImpl.getPOI()", "");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getResultCount() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenueSearchInformationImpl.getResultCount()", "");
    }
    int result = searchResult.getCount();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenueSearchInformationImpl.getResultCount()", "" + result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasMoreResults() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenueSearchInformationImpl.hasMoreResults()", "");
    }
    boolean result = searchResult.hasMore();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenueSearchInformationImpl.hasMoreResults()", "" + result);
    }
    return result;
  }
}
