package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface WeatherSingleSearchListener extends LTKListener {

    /**
     * Delivers the weather result together with the request that produced it.
     */
    public void onWeatherSingleSearch(WeatherSingleSearchInformation information, WeatherSingleSearchRequest request);
}
