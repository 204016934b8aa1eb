/*
 * Wraps a string array, keeping and returning the same array reference it was given.
 */
package analytics;

public class StringArrayHolder implements StorageKeys
{

    private String[] values;

    public StringArrayHolder(String[] values)
    {
        this.values = values;
    }

    /**
     * @return the values
     */
    public String[] getValues()
    {
        return values;
    }

    
}
