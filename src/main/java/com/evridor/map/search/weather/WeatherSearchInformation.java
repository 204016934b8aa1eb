package com.evridor.map.search.weather;

import com.evridor.common.LTKObject;
import com.evridor.common.data.WeatherPOI;

/**
 * The weather found by a weather search.
 */
public interface WeatherSearchInformation extends LTKObject {

    public WeatherPOI getWeatherPOI();

    public boolean hasMoreResults();
}
