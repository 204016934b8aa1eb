package com.evridor.map.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/**
 * The events found by an event search: their contents and the POIs where they take place.
 */
public interface EventSearchInformation extends LTKObject {

    public EventContent getEventContent(int index);

    public int getEventContentCount();

    public EventPOI getPOI(int index);

    public int getPOICount();

    public int getResultCount();

    public boolean hasMoreResults();
}
