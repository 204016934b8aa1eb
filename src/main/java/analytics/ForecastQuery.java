package analytics;

/**
 * Defines weather forecast query parameters.
 */
public class ForecastQuery extends ResultStyleBase {

    public ForecastQuery() {
        this("all");
        // The default query also sets source 0, which the type-only constructor leaves unset.
        setSource((byte) 0);
    }

    /**
     * Constructs a forecast query with the specified forecast result type.
     */
    public ForecastQuery(String type) {
        setForecastType(type);
    }

    /**
     * Sets the forecast days to query.
     * 
     * @param days
     *            1 to 7 days forecast
     * @throws IllegalArgumentException
     *             for invalid number of days
     */
    public void setForecastDays(int days) {
        java.lang.String str;
        if (days < 1 || days > 7)
            throw new IllegalArgumentException("forecast days out of range");

        // A "current" query is switched to "all" first, since "current" queries carry no
        // forecast-days.
        if (this.resultStyle.equalsIgnoreCase("current"))
            setForecastType("all");
        str = String.valueOf(days);
        setAttribute(new Pair3("forecast-days", str));
    }

    public void setForecastType(String type) {
        this.resultStyle = type;
        // type must not be null. "current" drops forecast-days; any other type gets 7 days unless
        // days are already set.
        if (this.resultStyle.equalsIgnoreCase("current"))
            this.removeAttributeByName("forecast-days");
        else {
            if (indexOfAttribute("forecast-days") == -1)
                setForecastDays(7);
        }
    }
}
