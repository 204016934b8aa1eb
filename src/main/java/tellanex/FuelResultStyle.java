package tellanex;

import analytics.Pair3;
import analytics.ResultStyleBase;

/**
 * Result style that filters fuel search results by fuel type.
 */
public class FuelResultStyle extends ResultStyleBase
{
    private static final String  DEFAULT_FILTER = "all";

    /**
     * Use this constructor to set FuelResultStyle for family of services which
     * supports this result style. 
     */
    public FuelResultStyle()
    {
        this("");
        setSource((byte) 0);
    }

    /**
     * Use this constructor to set FuelResultStyle with a given fuel type.
     * 
     * @param id
     *            the fuel type to filter by
     */
    public FuelResultStyle(String id)
    {
        resultStyle = DEFAULT_FILTER;
        setFuelType(id);
    }

    /**
     * Specifies the fuel type for filtering
     * 
     * @param type
     *            the fuel type to set
     */
    public void setFuelType(String type)
    {
        setAttribute(new Pair3("fuel-type", type));
    }
}
