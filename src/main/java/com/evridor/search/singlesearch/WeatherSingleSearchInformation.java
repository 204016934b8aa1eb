package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.WeatherPOI;

/**
 * The weather POIs returned by a weather single search.
 */
public interface WeatherSingleSearchInformation extends LTKObject {

    public int getResultCount();

    public WeatherPOI getWeatherPOI(int index);

    public boolean hasMoreResults();
}
