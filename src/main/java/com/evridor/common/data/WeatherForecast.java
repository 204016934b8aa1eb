package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.GpsTime;
import analytics.DailyForecast;

/**
 * A weather forecast for a place.
 */
public class WeatherForecast implements LTKObject {
	/**
	 * Wraps the given DailyForecast; every getter reads its fields at call time, so changes
	 * to that object show through here.
	 */
	private DailyForecast internalForecast;

	/**
	 * A non-null argument that is not a DailyForecast throws ClassCastException here. A null
	 * argument is accepted and fails with NullPointerException on the first getter.
	 */
	public WeatherForecast(Object forecast){
		internalForecast = (DailyForecast)forecast;
	}
	
	/**
	 * Get the condition of this WeatherForecast element.
	 * @return condition
	 */
	public String getCondition() {
		return internalForecast.condition;
	}

	/**
	 * Get the code of the weather condition.
	 *
	 * @return value of the condition.
	 */
	public long getConditionCode() {
		return internalForecast.conditionCode;
	}

	/**
	 * Get the date of this forecast as <tt>long</tt>, converted from the
	 * internal time value.
	 * @return date/time of the forecast as long
	 */

	public long getDate() {
		// The stored date is in GPS seconds and is converted on every call. getUpdateTime, by
		// contrast, returns its field unconverted.
		return GpsTime.fromGpsSeconds(internalForecast.date);
	}
	
	/**
	 * Get the expected high temperature at this location.
	 *
	 * @return high temperature
	 */
	public float getHighTemperature() {
		return internalForecast.highTemperature;
	}

	/*
	 * Returns the internal object of this WeatherForecast.
	 */
	@Override
	public Object getInternalObject(){
		// Returns the same wrapped instance, not a copy.
		return internalForecast;
	}
	
	/**
	 * Get the expected low temperature at this location.
	 * @return low temperature
	 */
	public float getLowTemperature() {
		return internalForecast.lowTemperature;
	}

	public long getMoonPhase() {
		return internalForecast.moonPhase;
	}

	/**
	 * The time of the moon rising.
	 * @return value of the moon rising
	 */
	public String getMoonRiseTime() {
		return internalForecast.moonrise;
	}

	/**
	 * The time of the moon setting.
	 * @return value of the moon setting
	 */
	public String getMoonSetTime() {
		return internalForecast.moonset;
	}

	/**
	 * Get the likelihood of precipitation during this forecast time.
	 * @return the likelihood of precipitation
	 */
	public long getPrecipitationProbability() {
		return internalForecast.precipitationProbability;
	}

	/**
	 * Get the relative humidity expected during this forecast.
	 * @return relative humidity
	 */
	public long getRelativeHumidity() {
		return internalForecast.relativeHumidity;
	}

	/**
	 * The time in the morning that the sun will rise.
	 * @return value of the time of sunrise
	 */
	public String getSunRiseTime() {
		return internalForecast.sunrise;
	}

	/**
	 * The time in the evening that the sun will set.
	 * @return time of sun setting
	 */
	public String getSunSetTime() {
		return internalForecast.sunset;
	}
	

	/**
	 * Get the description of the UV index at this location.
	 * @return a String describing the Ultra-violet Radiation Index.
	 */
	public String getUVDescription() {
		return internalForecast.uvDescription;
	}

	/**
	 * UV index.
	 * @return UV index number
	 */
	public long getUVIndex() {
		return internalForecast.uvIndex;
	}
	

	/**
	 * Gets the last updated time of the WeatherForecast.
	 * @return last updated time represents as long
	 */
	public long getUpdateTime() {
		// Returned exactly as stored, with no GpsTime conversion, unlike getDate.
		return internalForecast.updateTime;
	}

	/**
	 * Get the direction of wind at this location.
	 * @return wind direction
	 */
	public long getWindDirection() {
		return internalForecast.windDirection;
	}

	/**
	 * Get the speed of the wind at this location.
	 * @return wind speed
	 */
	public float getWindSpeed() {
		return internalForecast.windSpeed;
	}


}
