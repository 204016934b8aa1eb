package analytics;

import android.view.animation.Animation;

/**
 * A listener of animation events that also provides
 * events corresponding to each step of the animation
 * process.
 * 
 */
public interface AnimationStepListener extends Animation.AnimationListener {

    /**
     * Method called when the animation has
     * evolved to the given step.
     *
     * @param animation The animation that originated this event.
     * @param step The progress of the animation.
     */
    public void onAnimationProgress( Animation animation, double step );

}
