/*
 * Plays the bubble's entry: from half a bubble height below its final spot it fades in, grows from
 * zero to full size and slides up over 300 ms.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.animation.DecelerateInterpolator;

class EnterAnimationRunnable implements Runnable {
    final BubblePreDrawListener preDrawListener;

    EnterAnimationRunnable(BubblePreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void run() {
        // Example: anchorY 500 and height 80 give a start of 500 - 80 + 40 = 460 and an end of
        // 420, so the bubble's bottom ends on the anchor.
        float translationY = preDrawListener.bubble.state.anchorY - preDrawListener.bubble.anchorOffsetY
                + preDrawListener.bubble.height / 2;

        preDrawListener.bubble.setTranslationX(preDrawListener.bubble.state.anchorX - preDrawListener.bubble.anchorOffsetX);
        preDrawListener.bubble.setTranslationY(translationY);
        preDrawListener.bubble.animate().alpha(1).scaleX(1).scaleY(1)
                .translationY(translationY - preDrawListener.bubble.height / 2)
                .setInterpolator(new DecelerateInterpolator(2.5f)).setDuration(300).start();
        preDrawListener.bubble.animate().setListener(new PinListener(this));
    }
}
