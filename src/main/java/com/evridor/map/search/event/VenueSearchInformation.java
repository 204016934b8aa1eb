package com.evridor.map.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/**
 * The venues found by a venue search.
 */
public interface VenueSearchInformation extends LTKObject {

    public EventPOI getPOI(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
