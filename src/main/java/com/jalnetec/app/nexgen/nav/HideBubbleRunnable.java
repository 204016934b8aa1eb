/*
 * Plays the bubble's exit: fades it out and shrinks it to zero over 300 ms while moving it, after
 * which HideAnimatorListener detaches it.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.animation.DecelerateInterpolator;

class HideBubbleRunnable implements Runnable {
    final NavBubbleView bubble;

    HideBubbleRunnable(NavBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        float translationY = bubble.parent.getHeight() * bubble.state.anchorY - bubble.anchorOffsetY;
        bubble.animate().alpha(0).scaleX(0).scaleY(0).translationY(translationY + bubble.height / 2)
                .setInterpolator(new DecelerateInterpolator(2.5f)).setDuration(300).start();
        // This listener does the detaching once the animation ends.
        bubble.animate().setListener(new HideAnimatorListener(this));
    }
}
