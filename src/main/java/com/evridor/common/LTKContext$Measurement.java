package com.evridor.common;

/**
 * Represents the possible values for the measurement data specified by the
 * {@code measurementData} property.
 * 
 */
public enum LTKContext$Measurement {
    /**
     * Designates measurements made using metric {@link DistanceUnit}.
     */
    METRIC,

    /**
     * Designates measurements made using {@code FOOT} or {@code MILE}
     * {@link DistanceUnit}.
     */
    NON_METRIC,

    /**
     * Designates measurements made using {@code YARD} or {@code MILE}
     * {@link DistanceUnit}.
     */
    NON_METRIC_YARDS
}
