package analytics;

import android.view.animation.Animation;

/**
 * A new instance is made for each pan. Each frame moves the center along the bearing, and the end
 * snaps it to the exact target.
 */
class PanAnimationListener implements AnimationStepListener {

    private static final String TAG = "PanAnimationListener"; // DebugLog TAG for this class's debugging messages

    /**
     * Animator that plays the pan animation.
     */
    final MapAnimator animator;

    /**
     * Point moved along the pan direction
     */
    PanVector projectedPoint;

    /**
     * Target x-coordinate of the pan
     */
    double targetX;

    /**
     * Target y-coordinate of the pan
     */
    double targetY;

    /**
     * Initializes a PanAnimationListener with the animator and the pan target
     * 
     * @param animator animator that plays the animation
     * @param angle pan direction in degrees
     * @param x target x-coordinate
     * @param y target y-coordinate
     */
    public PanAnimationListener(final MapAnimator animator, final double angle, final double x, final double y) {
        this.animator = animator;
        projectedPoint = new PanVector(angle);
        targetX = x;
        targetY = y;
    }

    /**
     * @see AnimationStepListener#onAnimationProgress(Animation, double)
     */
    @Override
    public void onAnimationProgress(final Animation animation, final double progress) {
        // Every frame passes true as the third setCenter argument; the final snap passes false.
        projectedPoint.update(progress);
        DebugLog2.log(TAG, projectedPoint.toString());
        // if keepCenter is true, the center will be kept.
        animator.mapView.setCenter(projectedPoint.getX(), projectedPoint.getY(), true, animator.keepCenter);
    }

    /**
     * @see Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Snaps to the exact target, so the last frame's position does not stay as the result.
        animator.mapView.setCenter(targetX, targetY, false, animator.keepCenter);
        // No invalidate here; onMapReady and onRenderChanged below drive the redraw.
        animator.cancelAnimations(false);
        animator.mapView.onMapReady(false, false);
        animator.mapView.onRenderChanged(false);
        animator.isPanRequested = false;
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
        DebugLog2.log(TAG, "duration: " + Long.toString(animation.getDuration()));

    }
}
