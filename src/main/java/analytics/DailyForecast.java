package analytics;

/**
 * One day of a weather forecast as the server sends it (WeatherParser.parseDailyForecast); read
 * through com.evridor.common.data.WeatherForecast. date and updateTime are GPS seconds.
 */
public class DailyForecast implements RouteStep {
    public long date;
    public float highTemperature;
    public float lowTemperature;
    public long relativeHumidity;
    public float windSpeed;
    public long windDirection;
    public long precipitationProbability;
    public String condition;
    public long conditionCode;
    public long uvIndex;
    public String uvDescription;
    public String sunrise;
    public String sunset;
    public String moonrise;
    public String moonset;
    public long moonPhase;
    public long updateTime;
}
