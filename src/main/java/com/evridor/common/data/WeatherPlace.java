package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.GpsSample;
import analytics.PathHolder;
import analytics.TripSummary;
import analytics.DailyForecast;

/**
 * Represents a specific place, for which the weather information is retrieved.
 *
 */
public class WeatherPlace extends Place implements LTKObject {
		/**
		 * All add and get methods read or write this holder. It is the same object passed to the
		 * super constructor.
		 */
		PathHolder internalPlace;
		
		public WeatherPlace(Object waypoint){
			super(waypoint);
			internalPlace = (PathHolder)waypoint;
		}
		
		/**
		 * The condition is stored through setRoute and read back by getWeatherCondition through
		 * getRoute. A null condition fails here with NullPointerException.
		 */
		void addWeatherCondition(WeatherCondition weatherCondition) {
			internalPlace.setRoute((TripSummary)weatherCondition.getInternalObject());
		}
		
		/**
		 * The summary is stored through setListener and read back by getWeatherConditionSummary
		 * through getListener. A null summary fails with NullPointerException.
		 */
		void addWeatherConditionSummary(
				WeatherConditionSummary weatherSummary) {
			internalPlace.setListener((GpsSample)weatherSummary.getInternalObject());
		}
		
		/**
	   * Returns the internal object of this WeatherPlace.
	   *
	   * @return the internal object.
	   */
		@Override
		public Object getInternalObject(){
			return internalPlace;
		}
		
	  /**
	   * Gets the weather condition of this place.
	   *
	   * @return the weather condition of this place
	   */
		public WeatherCondition getWeatherCondition(){
			// Each call returns a new wrapper around whatever getRoute holds.
			return new WeatherCondition(internalPlace.getRoute());
		}

		  /**
		   * Gets the summary of weather conditions associated with this place.
		   *
		   * @return the weather condition summary of this place
		   */
		public WeatherConditionSummary getWeatherConditionSummary(){
			return new WeatherConditionSummary(internalPlace.getListener());
		}
		
		
		/**
		 * Adds a forecast to this place.
		 *
		 * @param weatherForecast an instance of {@link WeatherForecast}
		 * @throws IllegalArgumentException if weatherForecast is <code>null</code>
		 */
		public void addWeatherForecast(WeatherForecast weatherForecast) {
			// Only this add method checks for null explicitly.
			if(weatherForecast == null){
				throw new IllegalArgumentException("weatherForecast is null");
			}
			internalPlace.addStep((DailyForecast)weatherForecast.getInternalObject());
		}

		/**
		 * Gets the number of weather forecasts in the WeatherPlace.
		 *
		 * @return weatherForecastCount
		 */
		public int getWeatherForecastCount() {
				return internalPlace.getStepCount();
	  }

		/**
		 * Get the WeatherForecast of this place at the given index.
		 *
		 * @param i zero based index of the WeatherForecast
		 * @return the forecast at the specified index as a {@link WeatherForecast}
		 * */
		public WeatherForecast getWeatherForecastFor(int i) {
			// Valid indexes are 0 to getWeatherForecastCount() - 1. Each call wraps the stored
			// step in a new WeatherForecast.
			return new WeatherForecast(internalPlace.getStep(i));
		}
		
}
