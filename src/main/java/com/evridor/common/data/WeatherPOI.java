package com.evridor.common.data;

import analytics.PathHolder;
import analytics.RouteLayer;

/**
 * WeatherPOI is a POI that carries the weather information of a
 * WeatherPlace.
 */
public class WeatherPOI extends POI {
	private RouteLayer internalPoi;
	
	/**
	 * A new RouteLayer is built around the place's internal PathHolder. updatePlace then sets that
	 * same holder as its router.
	 */
	public WeatherPOI(WeatherPlace wp, double x){
		super(wp,x);
		internalPoi = new RouteLayer((PathHolder)wp.getInternalObject(),x);
		updatePlace(wp);
	}
	
	public WeatherPOI(Object internal){
		super(internal);
		internalPoi = (RouteLayer)internal;
	}
	
	void updatePlace(WeatherPlace wp){
		internalPoi.setRouter((PathHolder)wp.getInternalObject());
	}
	
	/*
	 * Get the weather place to which this POI is related.
	 */
	public WeatherPlace getWeatherPlace(){
		// Builds a new WeatherPlace around the router on every call; no wrapper is cached.
		return new WeatherPlace(internalPoi.getRouter());
	}
}
