package com.evridor.map.search.event;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/**
 * The venue, with its performances, found by a venue performances search.
 */
public interface VenuePerformancesSearchInformation extends LTKObject {

    public EventPOI getPOI();

    public boolean hasMoreResults();
}
