package com.jalnetec.nb.analytics.internal.jni;

/**
 * The Wi-Fi probe settings of the native analytics engine (filled by the native side): seconds
 * between probes, the highest speed, the largest horizontal uncertainty and the smallest distance
 * between two probes at which a probe is collected.
 */
public class AnalyticsWifiConfig {

    private int collection_interval;
    private double max_speed;
    private double max_horizontal_uncertainty;
    private double minimum_distance_delta;

    public int getCollection_interval() {
        return collection_interval;
    }

    public double getMax_speed() {
        return max_speed;
    }

    public double getMax_horizontal_uncertainty() {
        return max_horizontal_uncertainty;
    }

    public double getMinimum_distance_delta() {
        return minimum_distance_delta;
    }
}
