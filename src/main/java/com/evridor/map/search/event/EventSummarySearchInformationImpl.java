/*
 * Narrows the event search information to summaries. It reuses the parent's null-guarded
 * searchData and its logging, adds getEventSummary to read items by index, and replaces the result
 * count with the data's item count instead of the parent's per-entry photo sum.
 */
package com.evridor.map.search.event;

import com.evridor.common.data.EventSummary;

import analytics.Debug2;
import analytics.LocationLogger;

/**
 * Implementation of EventSummarySearchInformation
 */
class EventSummarySearchInformationImpl extends EventSearchInformationImpl implements EventSummarySearchInformation {
  /**
   * EventSummarySearchInformationImpl constructor
   * 
   * @param obj
   *          object representing the internal search information
   */
  public EventSummarySearchInformationImpl(Object obj) {
    super(obj);
  }

  /**
   * @see EventSummarySearchInformation#getEventSummary(int)
   */
  public EventSummary getEventSummary(int index) {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSummarySearchInformationImpl.getEventSummary()", index+"");
    }
    EventSummary result = null;
    if (searchData == null) {
      result = null;
    } else {
      // Summaries come from getItem, the same collection whose size getResultCount below reports.
      result = new EventSummary(searchData.getItem(index));
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSummarySearchInformationImpl.getEventSummary()", "");
    }
    return result;
  }

  /**
   * @see EventSummarySearchInformation#getResultCount()
   */
  public int getResultCount() {
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 0, "EventSummarySearchInformationImpl.getResultCount()", "");
    }
    int result = 0;
    if (searchData != null) {
      // This overrides the parent's summing loop, so callers that hold this object as
      // EventSearchInformation also get the item count.
      result = searchData.getItemCount();
    }
    if (Debug2.isDebug) {
      LocationLogger.logApiCall((byte) 1, "EventSummarySearchInformationImpl.getResultCount()", Integer.toString(result));
    }
    return result;
  }
}
