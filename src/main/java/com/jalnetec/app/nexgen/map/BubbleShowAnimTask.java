package com.jalnetec.app.nexgen.map;

import android.view.animation.DecelerateInterpolator;

/**
 * Shrinks hideBubbleView and fades it to zero over 300 ms while sliding it down by half the bubble
 * height.
 */
class BubbleShowAnimTask implements Runnable {
    final MapBubble owner;

    BubbleShowAnimTask(MapBubble bubble) {
        owner = bubble;
    }

    public void run() {
        float currentY = owner.position.getOffsetY()
                - owner.anchorY;

        MapBubble.hideBubbleView
                .animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .translationY(currentY + owner.height / 2)
                .setInterpolator(new DecelerateInterpolator(2.5f))
                .setDuration(300).start();
    }
}
