package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.SessionHolder;

/**
 * The class represents data associated with a proximity match returned by search.
 */
public class ProxMatchContent implements LTKObject
{
    private SessionHolder matchData;

    /**
     * Wraps an existing SessionHolder, and another type fails the cast. A null makes every getter
     * throw.
     */
    public ProxMatchContent( Object data )
    {
        matchData = ( SessionHolder ) data;
    }

    /**
     * Gets the event content of the search.
     * @return event content
     */
    public EventContent getEventContent()
    {
        // Each call builds a new EventContent from the config. The same applies to
        // getRelatedSearch with the cache.
        return new EventContent( matchData.getConfig() );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInternalObject()
    {
        return matchData;
    }

    /**
     * Gets the related search of the search.
     * @return related search
     */
    public RelatedSearch getRelatedSearch()
    {
        return new RelatedSearch( matchData.getCache() );
    }
}
