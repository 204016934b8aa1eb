/*
 * Android Animation that changes no view transformation; on each frame it hands an
 * AnimationStepListener a value that grows linearly from 0 to target.
 */
package analytics;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ZoomAnimation extends Animation {
    private double target;
    private AnimationStepListener listener;

    public ZoomAnimation() {
        super();
    }
    
    public void setTarget(double target) {
        this.target = target;
    }

    public void setListener(AnimationStepListener listener) {
        this.listener = listener;
        // The same object is also registered as the regular animation listener, so it also gets
        // the start, end and repeat events.
        super.setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        // With target 4.0 and interpolatedTime 0.25, the listener receives 1.0.
        double current = interpolatedTime * target;
        if (listener != null) {
            listener.onAnimationProgress(this, current);
        }
    }

    @Override
    public void initialize(int parentWidth, int parentHeight, int width,
            int height) {
        super.initialize(parentWidth, parentHeight, width, height);

        // These run when the animation starts, so they override any duration, fill or interpolator
        // set earlier.
        setDuration(400);
        setFillAfter(true);
        setInterpolator(new ZoomInterpolator(this));
    }

}
