/*
 * Wraps an IndexedSource of geocode results, exposing its entries as MapLocation or
 * MapLocationMatch and its Range as slice and paging data. Every getter builds a new wrapper from
 * the source on each call, so nothing is cached. The query location is not held by the source and
 * must be supplied through setJccLocation after construction, which GeocodeListenerImpl does
 * before passing the object to its listener. In debug mode, calls are bracketed by log entries
 * marked 0 on entry and 1 on exit.
 */
package com.evridor.common.geocode;

import com.evridor.common.LTKObject;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.MapLocationMatch;
import com.evridor.common.data.ResultSlice;

import analytics.AppConfig;
import analytics.IndexedSource;
import analytics.Location2;
import analytics.LocationLogger;
import analytics.Range;

/**
 *   The implementation of the interface 
 *   {@link com.evridor.common.geocode.GeocodeInformation GeocodeInformation}.
 */
class GeocodeInformationImpl implements LTKObject, GeocodeInformation {
  private IndexedSource results;
  private Location2 jccLocation;

  /**
   * An argument that is not an IndexedSource throws ClassCastException here.
   */
  public GeocodeInformationImpl(Object object) {
    results = (IndexedSource) object;
  }

  /**
   * Reads the source through getGroup, whereas getMapLocation reads through getEntry.
   */
  public MapLocationMatch getMapLocationMatch(int index)
  {
    return new MapLocationMatch(results.getGroup(index));
  }

  /**
   * Until this is called, getJccLocation returns null.
   */
  void setJccLocation(Location2 location) {
    jccLocation = location;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKObject#getInternalObject()
   */
  @Override
  public Object getInternalObject() {
    return results;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.geocode.GeocodeInformation#getJccLocation()
   */
  @Override
  public Location2 getJccLocation()
  {
    return jccLocation;
  }


  /* (non-Javadoc)
   * @see com.evridor.common.geocode.GeocodeInformation#getMapLocation(int)
   */
  @Override
  public MapLocation getMapLocation(int index) {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeInformationImpl.getMapLocation()", "" + index);
    }
    MapLocation value = new MapLocation(results.getEntry(index));
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeInformationImpl.getMapLocation()", "");
    }
    return value;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.geocode.GeocodeInformation#getResultCount()
   */
  @Override
  public int getResultCount() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeInformationImpl.getResultCount()", "");
    }
    int resultCountValue = results.size();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeInformationImpl.getResultCount()",
          "" + resultCountValue);
    }
    return resultCountValue;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.geocode.GeocodeInformation#getResultSlice()
   */
  @Override
  public ResultSlice getResultSlice()
  {
    return new ResultSlice(results.getSource());
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKInformation#hasMoreResults()
   */
  @Override
  public boolean hasMoreResults() {
    boolean returnValue = false;
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "GeocodeInformationImpl.hasMoreResults()", "");
    }
    // The end index of the current slice is compared with the total count. For example, end 10 and
    // total 25 give true, while end 25 and total 25 give false.
    Range range = results.getSource();
    if (range.getEnd() < range.getTotal()) {
      returnValue = true;
    }
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "GeocodeInformationImpl.hasMoreResults()", "" + returnValue);
    }
    return returnValue;
  }
}
