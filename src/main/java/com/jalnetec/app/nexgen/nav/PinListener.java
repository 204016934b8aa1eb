package com.jalnetec.app.nexgen.nav;

import android.animation.Animator;

/**
 * Ends the enter animation of a navigation bubble: the listener is taken off the animator, and the
 * bubble is moved to the anchor it was given while it was animating.
 */
class PinListener implements Animator.AnimatorListener {
    final EnterAnimationRunnable enterRunnable;

    PinListener(EnterAnimationRunnable enterRunnable) {
        this.enterRunnable = enterRunnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NavBubbleView bubble = enterRunnable.preDrawListener.bubble;
        bubble.animate().setListener(null);
        if (bubble.isBubbleShown()) {
            new UpdateBubblePositionRunnable(bubble, bubble.state.anchorX, bubble.state.anchorY).run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        enterRunnable.preDrawListener.bubble.animate().setListener(null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
