package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

/**
 * The movie, and the theaters that show it, found by a movie showtime search.
 */
public interface MovieShowtimeSearchInformation extends LTKObject {

    public EventContent getEventContent();

    public EventPOI getPOI(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
