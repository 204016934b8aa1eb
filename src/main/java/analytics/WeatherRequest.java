/*
 * A search whose query text is "weather" and whose criteria is a ForecastQuery. setPriority also
 * passes the priority to that query as its source. setPeriod and setMaxResults cast criteria to
 * ForecastQuery, so criteria must keep that type.
 */
package analytics;

public class WeatherRequest extends SearchParams2 {

    public static final String CURRENT  = "current";
    public static final String FORECAST = "forecast";
    public static final String ALL      = "all";

    public WeatherRequest(PositionProvider source) {
        super(source);
        queryText = "weather";
        this.criteria = new ForecastQuery();
    }

    @Override
    public void setPriority(byte priority) {
        super.setPriority(priority);
        criteria.setSource(priority);
    }

    public void setPeriod(String value) {
        ((ForecastQuery) criteria).setForecastType(value);
    }

    public void setMaxResults(int value) {
        ((ForecastQuery) criteria).setForecastDays(value);
    }
}
