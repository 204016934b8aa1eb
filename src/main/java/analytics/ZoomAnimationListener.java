package analytics;

import android.view.animation.Animation;

class ZoomAnimationListener implements Animation.AnimationListener {
    
    /**
     * DebugLog TAG for this class's debugging messages
     */
    private static final String TAG = "ZoomAnimationListener";

    /**
     * Animator whose zoom animation this listener observes.
     */
    final MapAnimator animator;
    
    /**
     * Creates a listener for the given animator
     *
     * @param animator animator that plays the animation
     */
    ZoomAnimationListener(MapAnimator animator) {
        this.animator = animator;
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Ends that arrive while no state flag is set, such as after cancelAnimations, are
        // ignored.
        if (animator.isAnimating()) {
            DebugLog2.logString("ZoomAnimationListener.InternalZoomAnimationListenerImpl", "onAnimationEnd");
            // let the application know an animation has completed
            if (animator.listener != null) {
                // The application is told before onAnimationComplete resets the zoom.
                animator.listener.animationEnded(animation);
            }
            
            animator.onAnimationComplete();
            animator.mapView.onSizeChanged(animator.pendingRedraw);
        }
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationRepeat(Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
        DebugLog2.logString(TAG, "onAnimationRepeat");
        // Replaces the state with 8 so isAnimating stays true while the zoom is paused.
        MapAnimator.updateState(animator, 8);
        animator.pauseAnimation();
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationStart(Animation)
     */
    @Override
    public void onAnimationStart(final Animation animation) {
        DebugLog2.logString(TAG, "onAnimationStart");
        if (animator.listener != null) {
            animator.listener.animationStarted(animation);
        }
    }
}
