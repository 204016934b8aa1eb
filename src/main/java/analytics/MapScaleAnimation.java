package analytics;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that reports a scale running from 0 up to the target scale to its step listener.
 */
public class MapScaleAnimation extends Animation {
    private float targetScale;
    private AnimationStepListener listener;

    /**
     * @param durationMs the duration used until setDuration gives another
     */
    public MapScaleAnimation(float durationMs) {
        super();
        setDuration((long) durationMs);
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }

    public void setListener(AnimationStepListener listener) {
        this.listener = listener;
        super.setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (listener != null) {
            listener.onAnimationProgress(this, interpolatedTime * targetScale);
        }
    }
}
