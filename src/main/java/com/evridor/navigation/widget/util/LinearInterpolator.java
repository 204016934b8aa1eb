package com.evridor.navigation.widget.util;

/**
 * Linear interpolation of a value between a start and an end over a time span.
 * 
 */

public class LinearInterpolator {

    private long tDuration;
    private double vStart;
    private double vEnd;

    /**
     * At or past the duration, vEnd is returned, so a zero duration never divides. For example, 10
     * to 20 over 100 ms gives 12.5 at t = 25.
     */
    double getCurrentValue(final long t) {
        if (t >= tDuration) {
            return vEnd;
        }

        double vDif = (vEnd - vStart);

        return (vStart + (vDif / tDuration) * t);
    }

    void set(final long tD, final double vS, final double vE) {
        tDuration = tD;
        vStart = vS;
        vEnd = vE;
    }
}
