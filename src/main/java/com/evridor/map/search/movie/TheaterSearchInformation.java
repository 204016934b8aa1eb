package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/**
 * The theaters found by a theater or theater showtime search, one EventPOI per theater.
 */
public interface TheaterSearchInformation extends LTKObject {

    public EventPOI getPOI(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
