package analytics;

/**
 * A single name and value pair, both read as strings.
 */
public interface NamedValue2
{
    /**
     * Returns the Name field of a given parameters
     */
    public String getName();

    /**
     * Returns the Value field of a given parameters
     */
    public String getValue();
}
