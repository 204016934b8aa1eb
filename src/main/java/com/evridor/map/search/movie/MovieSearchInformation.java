package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/**
 * The movies found by a movie search, one EventContent per movie.
 */
public interface MovieSearchInformation extends LTKObject {

    public EventContent getEventContent(int index);

    public EventPOI getPOI(int index);

    public int getPOICount();

    public int getResultCount();

    public boolean hasMoreResults();
}
