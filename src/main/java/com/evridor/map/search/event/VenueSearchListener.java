package com.evridor.map.search.event;

import com.evridor.common.LTKListener;

public interface VenueSearchListener extends LTKListener {

    /**
     * Delivers the venues found together with the request that produced them.
     */
    public void onVenueSearch(VenueSearchInformation information, VenueSearchRequest request);
}
