package com.evridor.map.search.weather;

import com.evridor.common.LTKListener;

public interface WeatherSearchListener extends LTKListener {

    /**
     * Delivers the weather together with the request that produced it.
     */
    public void onWeatherSearch(WeatherSearchInformation information, WeatherSearchRequest request);
}
