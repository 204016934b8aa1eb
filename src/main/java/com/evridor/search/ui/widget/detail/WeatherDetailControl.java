package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKContext;
import com.evridor.common.data.WeatherPOI;

/**
 * The control for {@link WeatherDetailWidget}. The weather is read and set
 * through this control class; setting a {@link WeatherPOI} refreshes the widget.
 */
public class WeatherDetailControl {
    private WeatherDetailWidget mWeatherDetailWidget;
    private WeatherPOI mWeatherPOI;

    public WeatherDetailControl(LTKContext ltkContext,
            WeatherDetailWidget widget) {
        super();
        // The widget must not be null, since setWeather calls refresh on it.
        this.mWeatherDetailWidget = widget;
    }

    /**
     * Return the current weather to display.
     * @return the current weather
     */
    public WeatherPOI getWeather() {
        return mWeatherPOI;
    }

    /**
     * Set the weather to display and refresh the widget.
     * @param weather the weather to display.
     */
    public void setWeather(WeatherPOI weather) {
        mWeatherPOI = weather;
        // The value is stored before the refresh. The widget is refreshed on every call, even for
        // null or the same weather.
        mWeatherDetailWidget.refresh();
    }
}
