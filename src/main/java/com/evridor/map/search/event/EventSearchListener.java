package com.evridor.map.search.event;

import com.evridor.common.LTKListener;

public interface EventSearchListener extends LTKListener {

    /**
     * Delivers the events found together with the request that produced them.
     */
    public void onEventSearch(EventSearchInformation information, EventSearchRequest request);
}
