package com.evridor.map.search.poi;

import com.evridor.common.LTKObject;
import com.evridor.common.data.POI;

/**
 * One page of the points of interest found by a {@link POISearchRequest}.
 */
public interface POISearchInformation extends LTKObject {

    public POI getPOI(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
