/*
 * Gathers the state of one search. The request and radius are fixed at construction; the type,
 * options, limits and filter are set later; results, errors and warnings are appended as the reply
 * is read. Results, errors and warnings start as empty Vectors and only grow. pairGroups starts
 * null and is set only through the protected field, so callers of getPairGroups must allow for
 * null.
 */
package analytics;

import java.util.Vector;

/**
 * Defines a context object for search results.
 */
public class SearchContext
{

    protected ResultStyleBase searchType;
    protected Header searchOptions;
    protected Place2 request;
    protected double radius;
    /**
     * Zero until setMaxResults is called; addResult does not check against it.
     */
    protected int maxResults;
    /**
     * Filled only through addResult with NamedEntry objects. getResult casts them back and throws
     * if the index is out of range.
     */
    protected Vector results = new Vector();
    protected boolean cancelled;
    private Object userData;
    protected PlaceDetails2 resultSettings;
    protected Vector errors = new Vector();
    protected Vector warnings = new Vector();
    protected NamedNode filter;
    /** The PairGroup entries of the reply, or null when it has none. */
    protected Vector pairGroups;

    public SearchContext(Place2 theRequest, double theRadius)
    {
        this.request = theRequest;
        this.radius = theRadius;
    }

    public void addError(ItemList7 theDetails)
    {
        errors.addElement(theDetails);
    }

    public void addWarning(ResultSetWrapper theDetails)
    {
        this.warnings.addElement(theDetails);
    }

    public void addResult(NamedEntry theResult)
    {
        results.addElement(theResult);
    }

    public NamedEntry getResult(int theIndex)
    {
        return (NamedEntry) results.elementAt(theIndex);
    }

    public Vector getPairGroups()
    {
        return pairGroups;
    }

    public NamedNode getFilter()
    {
        return filter;
    }

    /**
     * Returns the live Vector, so changes made by the caller show up in this context.
     */
    public Vector getErrors()
    {
        return errors;
    }

    public Vector getWarnings()
    {
        return warnings;
    }

    public double getRadius()
    {
        return radius;
    }

    public int getMaxResults()
    {
        return maxResults;
    }

    public ResultStyleBase getSearchType()
    {
        return searchType;
    }

    public Header getSearchOptions()
    {
        return searchOptions;
    }

    public Place2 getRequest()
    {
        return request;
    }

    public Object getUserData()
    {
        return userData;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public PlaceDetails2 getResultSettings()
    {
        return resultSettings;
    }

    public int getResultCount()
    {
        return results.size();
    }

    public void setFilter(NamedNode theFilter)
    {
        filter = theFilter;
    }

    public void setMaxResults(int theMaxResults)
    {
        maxResults = theMaxResults;
    }

    /**
     * Only a flag: setting it stops no work by itself, and callers must check isCancelled.
     */
    public void setCancelled(boolean theFlag)
    {
        cancelled = theFlag;
    }

    public void setSearchOptions(Header theOptions)
    {
        searchOptions = theOptions;
    }

    public void setSearchType(ResultStyleBase theSearchType)
    {
        searchType = theSearchType;
    }

    public void setRequest(Place2 theRequest)
    {
        request = theRequest;
    }

    public void setResultSettings(PlaceDetails2 theResultSettings)
    {
        resultSettings = theResultSettings;
    }

    public void setRadius(double theRadius)
    {
        radius = theRadius;
    }

    public void setUserData(Object theObj)
    {
        userData = theObj;
    }
}
