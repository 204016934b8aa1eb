package com.evridor.map.search.event;

import com.evridor.common.LTKListener;

public interface VenuePerformancesSearchListener extends LTKListener {

    /**
     * Delivers the venue performances together with the request that produced them.
     */
    public void onVenuePerformancesSearch(VenuePerformancesSearchInformation information, VenuePerformancesSearchRequest request);
}
