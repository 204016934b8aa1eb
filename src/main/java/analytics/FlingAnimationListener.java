package analytics;

import android.view.animation.Animation;

import com.evridor.common.data.Rectangle;

/**
 * Decays the fling speed with a frame-rate-independent exponential and scrolls the map by the
 * distance lost at each step.
 */
class FlingAnimationListener implements AnimationStepListener {
    private static final String TAG = "FlingAnimationListener"; // DebugLog TAG for this class's debugging messages

    /**
     * Once the speed reaches this or less, the fling ends.
     */
    private static final double MIN_SPEED = 30.0;              // minimum speed in pixels per second
    private static final double SPEED_THRESHOLD = 1500.0;      // crossover point slow-to-fast deceleration pixels per second
    private static final double FAST_DECAY = 0.90;    // fast pixels-per-second frame-over-frame deceleration per iteration
    private static final double SLOW_DECAY = 0.95;    // slow pixels-per-second frame-over-frame deceleration per iteration
    /**
     * Decay factors apply per FRAME_INTERVAL, so a 33.4 ms step applies the factor twice.
     */
    private static final double FRAME_INTERVAL = 0.0167;        // nominal interval between trigger events in seconds

    /**
     * Animator that plays the fling animation.
     */
    final MapAnimator animator;

    /**
     * Horizontal speed in pixels per second for the next animation frame
     */
    private double velocityX;
    /**
     * Vertical speed in pixels per second for the next animation frame
     */
    private double velocityY;

    /**
     * Delta-tau constants used to decelerate fling vector animations
     */
    private final double fastFriction;
    private final double slowFriction;
    /**
     * Last fling animation step time in milliseconds.
     */
    private double lastTime;

    /**
     * Initializes a FlingAnimationListener with the animator and the initial velocity
     * 
     * @param animator animator that plays the animation
     */
    public FlingAnimationListener(final MapAnimator animator, final double velocityX, final double velocityY) {
        this.animator = animator;
        // Time constants from the decay factors: 0.0167 / 0.1054 = 0.158 s for fast, and 0.0167 /
        // 0.0513 = 0.326 s for slow.
        fastFriction = -FRAME_INTERVAL / Math.log(FAST_DECAY);
        slowFriction = -FRAME_INTERVAL / Math.log(SLOW_DECAY);
        lastTime = 0.0;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    /**
     * @see AnimationStepListener#onAnimationProgress(Animation, double)
     */
    @Override
    public void onAnimationProgress(final Animation animation, final double progress) {
        // lastTime is 0 before onAnimationStart and after onAnimationEnd, so frames outside a
        // running fling do nothing.
        if (lastTime != 0.0) {
            double currentTime = System.currentTimeMillis();
            double timeDelta = (currentTime - lastTime) / 1000.0;
            lastTime = currentTime;

            double currentVelocity = Math.sqrt(velocityX * velocityX + velocityY * velocityY);
            double reduction = slowFriction;
            double newVelocity;
            if (currentVelocity < SPEED_THRESHOLD) {
                // At a 33.4 ms step the speed is multiplied by 0.95^2 = 0.9025.
                newVelocity = currentVelocity * Math.pow(SLOW_DECAY, timeDelta / FRAME_INTERVAL);
            } else {
                newVelocity = currentVelocity * Math.pow(FAST_DECAY, timeDelta / FRAME_INTERVAL);
                reduction = fastFriction;
                // If one fast step would cross the threshold, the step is redone at the slow rate
                // from the current speed.
                if (newVelocity < SPEED_THRESHOLD) {
                    newVelocity = currentVelocity * Math.pow(SLOW_DECAY, timeDelta / FRAME_INTERVAL);
                    reduction = slowFriction;
                }
            }

            newVelocity = Math.max(newVelocity, 0.0);
            // Both components are scaled by the same ratio, so the direction does not change.
            double newVelocityX = velocityX * newVelocity / currentVelocity;
            double newVelocityY = velocityY * newVelocity / currentVelocity;

            // Distance equals the speed lost times the time constant, truncated toward zero:
            // slowing from 1000 to 950 px/s at 0.326 s scrolls 16 px.
            int deltaX = (int) ((velocityX - newVelocityX) * reduction);
            int deltaY = (int) ((velocityY - newVelocityY) * reduction);
            velocityX = newVelocityX;
            velocityY = newVelocityY;

            animator.mapView.scrollBy(deltaX, deltaY, true, animator.keepCenter);

            if (newVelocity <= MIN_SPEED) {
                onAnimationEnd(animator.flingAnimation);
            }
        }
    }

    /**
     * @see Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Clearing lastTime and the listener stops later progress calls from scrolling again.
        lastTime = 0.0;
        animator.isFlingRequested = false;
        animator.flingAnimation.setListener(null);

        double[] xy = new double[2];
        // Recenters on the coordinates under the projection's center pixel, so the map stays where
        // the fling left it.
        animator.projection.pixelToLatLon(animator.projection.getCenterX(), animator.projection.getCenterY(), xy);

        animator.mapView.setCenter(xy[0], xy[1], false, animator.keepCenter);
        animator.cancelAnimations(false);
        animator.mapView.onLayerSizeChanged(animator.mapView, (Rectangle) null);
        animator.mapView.onRenderChanged(false);
    }

    /**
     * @see Animation.AnimationListener#onAnimationRepeat(Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
        // do nothing
    }

    /**
     * @see Animation.AnimationListener#onAnimationStart(Animation)
     */
    @Override
    public void onAnimationStart(final Animation animation) {
        lastTime = System.currentTimeMillis();
        DebugLog2.log(TAG, "duration: " + Long.toString(animation.getDuration()));
    }

}
