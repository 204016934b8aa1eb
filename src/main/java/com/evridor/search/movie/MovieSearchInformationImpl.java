package com.evridor.search.movie;

import com.evridor.common.data.EventContent;

import analytics.DataSource;

/**
 * Wraps the raw result of a movie search; each child of the result is one movie.
 */
class MovieSearchInformationImpl implements MovieSearchInformation {

    private DataSource internalData;

    public MovieSearchInformationImpl(Object info) {
        internalData = (DataSource) info;
    }

    @Override
    public EventContent getEventContent(int index) {
        return new EventContent(internalData.getChild(index));
    }

    @Override
    public Object getInternalObject() {
        return internalData;
    }

    @Override
    public int getResultCount() {
        return internalData.getTotal();
    }

    @Override
    public boolean hasMoreResults() {
        return internalData.hasMore();
    }
}
