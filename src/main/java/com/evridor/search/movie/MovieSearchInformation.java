package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;

/**
 * The movies found by a movie search, one EventContent per movie.
 */
public interface MovieSearchInformation extends LTKObject {

    public EventContent getEventContent(int index);

    public int getResultCount();

    public boolean hasMoreResults();
}
