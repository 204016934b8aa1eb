package analytics;

import android.view.animation.Animation;

/**
 * Ends the alpha animation by cancelling every animation on the animator.
 */
class AlphaAnimationListener implements Animation.AnimationListener {
    
    /**
     * DebugLog TAG for this class's debugging messages
     */
    private static final String TAG = "AlphaAnimationListener";
    
    /**
     * Map animator listened by this object
     */
    final MapAnimator animator;
    
    /**
     * Initializes an Alpha animation listener object with the animator to listen to
     * 
     * @param animator MapAnimator that plays the animation
     */
    AlphaAnimationListener(MapAnimator animator) {
        this.animator = animator;
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        DebugLog2.log("AlphaAnimationListener.InternalAlphaAnimationListenerImpl", "onAnimationEnd");
        // Passing true also invalidates the view, so a redraw follows.
        animator.cancelAnimations(true);
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationRepeat(Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
        DebugLog2.log(TAG, "onAnimationRepeat");
    }
    
    /**
     * @see Animation.AnimationListener#onAnimationStart(Animation)
     */
    @Override
    public void onAnimationStart(final Animation animation) {
        DebugLog2.log(TAG, "onAnimationStart");
    }
}
