/*
 * Returns an angle in degrees between the values given to set, moving the shorter way round and
 * holding vEnd once t reaches the duration.
 */
package com.evridor.navigation.widget.util;

/**
 * Linear interpolation between two angles in degrees, taking the shorter way round.
 * 
 */

public class AngleLinearInterpolator {
    private long tDuration;
    private double vStart;
    private double vEnd;

    double getCurrentValue(final long t) {
        if (t >= tDuration)
            return vEnd;
        // Example: going from 350 to 10 gives -340, which is corrected to +20; halfway, 360 wraps
        // to 0.
        double vDif = (vEnd - vStart);
        if (vDif > 180)
            vDif = vDif - 360;
        if (vDif < -180)
            vDif = vDif + 360;

        double value = (vStart + (vDif / tDuration) * t);
        return (value + 360) % 360;
    }

    void set(final long tD, final double vS, final double vE) {
        tDuration = tD;
        vStart = vS;
        vEnd = vE;
    }
}
