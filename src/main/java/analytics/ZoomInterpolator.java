/*
 * Linear interpolator bound to a ZoomAnimation; it logs each interpolated value through DebugLog
 * and returns it unchanged.
 */
package analytics;

import android.view.animation.LinearInterpolator;

/**
 * Interpolator for zoom animation only.
 */
class ZoomInterpolator extends LinearInterpolator {
    final ZoomAnimation animation;
    
    ZoomInterpolator(ZoomAnimation zoomAnimation) {
        super();
        this.animation = zoomAnimation;
    }

    @Override
    public float getInterpolation(float input) {
        float result = super.getInterpolation(input);
        DebugLog.log("ZoomAnimation", "getInterpolation() - value: " + result);
        return result;
    }
}
