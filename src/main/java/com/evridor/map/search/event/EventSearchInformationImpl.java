/*
 * Wraps one search result object as event search information and answers every query by reading
 * that object: event contents by child index, POIs by entry index, and three separate counts taken
 * from the total, the entry count and the summed per-entry photo counts. Each public method checks
 * the shared searchData first, so a null source yields null items, zero counts and false instead
 * of an exception. When debugging is on, each method logs its call before and after the work.
 * Subclasses read the same protected field.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

import analytics.Debug2;
import analytics.DataSource;
import analytics.LocationLogger;

class EventSearchInformationImpl implements EventSearchInformation {
  // Object representing the private data.
  protected DataSource searchData;

  /**
   * Create an instance of EventSearchInformation
   * 
   * @param obj
   *          object representing the internal search information
   */
  public EventSearchInformationImpl(Object obj) {
    // The cast accepts null, which leaves every accessor on its empty path; any other argument
    // that is not a DataSource fails here with a ClassCastException.
    searchData = (DataSource) obj;
  }

  /**
   * @see EventSearchInformation#getEventContent(int)
   */
  public EventContent getEventContent(int index) {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.getEventContent()", index+"");
    }
    EventContent result = null;
    // With no data there is nothing to wrap, so the caller gets null rather than an empty
    // EventContent.
    if (searchData == null) {
      result = null;
    } else {
      // The index is not checked here; whatever getChild does with an out-of-range index reaches
      // the caller.
      result = new EventContent(searchData.getChild(index));
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.getEventContent()", "");
    }
    return result;
  }

  /**
   * @see EventSearchInformation#getEventContentCount()
   */
  public int getEventContentCount() {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.getEventContentCount()", "");
    }
    int result = 0;
    if (searchData != null) {
      // Reads getTotal, which is a different figure from the getCount used by getPOICount.
      result = searchData.getTotal();
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.getEventContentCount()", Integer.toString(result));
    }
    return result;
  }

  /**
   * @see LTKObject#getInternalObject()
   */
  public Object getInternalObject() {
    return searchData;
  }

  /**
   * @see EventSearchInformation#getPOI(int)
   */
  public EventPOI getPOI(int index) {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.getPOI()", index+"");
    }
    EventPOI result = null;
    if (searchData == null) {
      result = null;
    } else {
      // POIs come from getEntry while event contents come from getChild, so the two index ranges
      // are counted separately, by getPOICount and getEventContentCount.
      result = new EventPOI(searchData.getEntry(index));
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.getPOI()", "");
    }
    return result;
  }

  /**
   * @see EventSearchInformation#getPOICount()
   */
  public int getPOICount() {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.getPOICount()", "");
    }
    int result = 0;
    if (searchData != null) {
      result = searchData.getCount();
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.getPOICount()", Integer.toString(result));
    }
    return result;
  }

  /**
   * @see EventSearchInformation#getResultCount()
   */
  public int getResultCount() {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.getResultCount()", "");
    }
    int result = 0;
    if (searchData == null) {
      result = 0;
    } else {
      // Sum up the events of every POI.
      for (int i = 0; i < searchData.getCount(); i++) {
        // For example, entries with photo counts 3, 0 and 5 give a result of 8; the loop reads
        // getCount again on each pass.
        result += searchData.getEntry(i).getWrapped().getPhotoCount();
      }
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.getResultCount()", Integer.toString(result));
    }
    return result;
  }

  /**
   * @see ResultInformation#hasMoreResults()
   */
  public boolean hasMoreResults() {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSearchInformationImpl.hasMoreResults()", "");
    }
    boolean result = false;
    if (searchData != null) {
      result = searchData.hasMore();
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSearchInformationImpl.hasMoreResults()", Boolean.toString(result));
    }
    return result;
  }
}
