package com.evridor.map.search.poi;

import com.evridor.common.LTKListener;

public interface POISearchListener extends LTKListener {

    /**
     * Delivers the points of interest found together with the request that produced them.
     */
    public void onLocalSearch(POISearchInformation information, POISearchRequest request);
}
