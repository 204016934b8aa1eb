package com.evridor.common.data;

import analytics.GpsSample;

import com.evridor.common.LTKObject;

/**
 * The summary of the weather conditions of a weather place; its data is the place's internal
 * summary object.
 */
public class WeatherConditionSummary implements LTKObject {

    private final GpsSample summary;

    public WeatherConditionSummary(GpsSample summary) {
        this.summary = summary;
    }

    public Object getInternalObject() {
        return summary;
    }
}
