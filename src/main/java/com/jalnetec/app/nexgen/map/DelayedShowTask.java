package com.jalnetec.app.nexgen.map;

import android.view.animation.DecelerateInterpolator;

/**
 * Measures the view and re-checks clipping if asked. It starts the bubble half its height below
 * the target, then grows and slides it up over 300 ms.
 */
class DelayedShowTask implements Runnable {
    final DelayedShowListener listener;

    DelayedShowTask(DelayedShowListener listener) {
        this.listener = listener;
    }

    public void run() {
        
        listener.owner.width = MapBubble.mainBubbleView.getWidth();
        listener.owner.height = MapBubble.mainBubbleView.getHeight();
        listener.owner.anchorX = listener.owner.width / 2;
        listener.owner.anchorY = listener.owner.height;
        if (listener.recenter) {
            listener.owner.recenter();
        }

        // Example: offset y 500 and height 80 give a start at 460 and an end at 420. height / 2 is
        // integer division.
        float currentY = listener.owner.position.getOffsetY()
                - listener.owner.anchorY
                + listener.owner.height / 2;
        
        MapBubble.mainBubbleView.setTranslationX(listener.owner.position.x
                - listener.owner.anchorX);
        MapBubble.mainBubbleView.setTranslationY(currentY);
        MapBubble.mainBubbleView.invalidate();

        // The listener is set before start() so onAnimationStart is received.
        MapBubble.mainBubbleView.animate()
            .setListener(new ShowAnimListener(this));
        
        MapBubble.mainBubbleView
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(currentY - listener.owner.height / 2)
                .setInterpolator(new DecelerateInterpolator(2.5f))
                .setDuration(300).start();
    }
}
