package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;

/**
 * Result of a theater showtime search: the theater with its movies and showtimes.
 */
public interface TheaterShowtimeSearchInformation extends LTKObject {

    public EventPOI getEventPOI();

    public boolean hasMoreResults();
}
