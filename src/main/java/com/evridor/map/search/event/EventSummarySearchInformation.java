package com.evridor.map.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventSummary;

/**
 * The event summaries (category, time, count) found by an event summary search.
 */
public interface EventSummarySearchInformation extends LTKObject {

    public EventSummary getEventSummary(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
