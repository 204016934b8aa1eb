package com.evridor.common.data;

import analytics.TripSummary;

import com.evridor.common.LTKObject;

/**
 * The current weather condition of a weather place; its data is the place's internal
 * condition object.
 */
public class WeatherCondition implements LTKObject {

    private final TripSummary condition;

    public WeatherCondition(TripSummary condition) {
        this.condition = condition;
    }

    public Object getInternalObject() {
        return condition;
    }
}
