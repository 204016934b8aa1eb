/*
 * Android interpolator that dips below 0 early in the first half and overshoots past 1 late in the
 * second half. The two halves meet at 0.5 for input 0.5 and end exactly at 1 for input 1.
 */
package analytics;

import android.view.animation.Interpolator;

public class OvershootInterpolator
        implements Interpolator {
    private final float tension;

    public OvershootInterpolator() {
        this.tension = 3.0F;
    }

    public OvershootInterpolator(float tension) {
        // The tension is scaled by 1.5, so an argument of 2 matches the default of 3.
        this.tension = (1.5F * tension);
    }

    private static float overshootIn(float t, float tension) {
        return t * t * ((tension + 1.0F) * t - tension);
    }

    private static float overshootOut(float t, float tension) {
        return t * t * ((tension + 1.0F) * t + tension);
    }

    public float getInterpolation(float input) {
        if (input < 0.5F) {
            return overshootIn(input * 2.0F, this.tension) * 0.5F;
        }
        // Example: at input 1, overshootOut gets 0 and returns 0, so the result is (0+2)*0.5 = 1.
        // At input 0.5 it gets -1, returns -1, and the result is 0.5.
        return (overshootOut(input * 2.0F - 2.0F, this.tension) + 2.0F) * 0.5F;
    }
}
