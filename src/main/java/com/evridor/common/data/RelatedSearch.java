package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.NamedEntry;

/**
 * The class represents data associated with an entry in a related search result.
 */
public class RelatedSearch implements LTKObject
{
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    NamedEntry searchData;

    public RelatedSearch( Object data )
    {
        searchData = ( NamedEntry ) data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInternalObject()
    {
        return searchData;
    }

    /**
     * Gets the suggested search phrase
     * @return suggested phrase
     */
    public String getLine1()
    {
        return searchData.getName();
    }

    /**
     * Gets the search filter of the related search
     * @return search filter, or <code>null</code> if it cannot be created
     */
    public SearchFilter getSearchFilter()
    {
        SearchFilter result = null;
        try
        {
            // Any exception, including a null value or a failing SearchFilter constructor, yields
            // null. A new filter is built on each call.
            result = new SearchFilter( searchData.getValue().getFilterData() );
        }
        catch ( Exception e )
        {
            // no usable filter; null is returned
        }

        return result;
    }
}
