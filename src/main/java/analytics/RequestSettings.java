/*
 * Holds the settings of a service request: a source, separate name and value arrays, a result
 * limit, a sort and a filter. Every setter stores the given reference as it is, and nothing here
 * checks that the two arrays have matching lengths.
 */
package analytics;

/**
 * Holds information for a service request
 */
public class RequestSettings
{
    private ConnectionFactory source;
    private String[] names;
    private String[] values;

    /**
     * Stays 0 until setMaxResults is called.
     */
    private int maxResults;
    private SyncRequest2 sort;
    private Resettable filter;

    public ConnectionFactory getSource()
    {
        return this.source;
    }

    public void setMaxResults(int maxResults)
    {
        this.maxResults = maxResults;
    }

    public void setSort(SyncRequest2 sort)
    {
        this.sort = sort;
    }

    public void setFilter(Resettable filter)
    {
        this.filter = filter;
    }

    public void setSource(ConnectionFactory type)
    {
        this.source = type;
    }

    /**
     * The array itself is stored, so later changes made by the caller show through getNames.
     */
    public void setNames(String[] names)
    {
        this.names = names;
    }

    public void setValues(String[] values)
    {
        this.values = values;
    }

    /**
     * Returns the names
     */
    public String[] getNames()
    {
        return names;
    }

    /**
     * Returns the values
     */
    public String[] getValues()
    {
        return values;
    }

    public int getMaxResults()
    {
        return this.maxResults;
    }

    public SyncRequest2 getSort()
    {
        return this.sort;
    }

    public Resettable getFilter()
    {
        return this.filter;
    }

}
