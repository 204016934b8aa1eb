package com.evridor.map.search.event;

import com.evridor.common.LTKListener;

public interface EventSummarySearchListener extends LTKListener {

    /**
     * Delivers the event summaries together with the request that produced them.
     */
    public void onEventSummarySearch(EventSummarySearchInformation information, EventSummarySearchRequest request);
}
