/*
 * Posted by moveAsync and does not attach the bubble. It updates the anchor and the quadrant
 * layout, makes the bubble visible and invalidates it so onDraw repaints at the new point.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.view.View;

class ShowBubbleInvalidateTask implements Runnable {
    final BubbleViewImpl bubble;
    final float x;
    final float y;

    ShowBubbleInvalidateTask(BubbleViewImpl bubble, float x, float y) {
        this.bubble = bubble;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        this.bubble.anchorPoint.x = this.x;
        this.bubble.anchorPoint.y = this.y;
        this.bubble.setBubbleTypeForPosition(this.x, this.y);
        this.bubble.setVisibility(View.VISIBLE);
        this.bubble.invalidate();
    }
}
