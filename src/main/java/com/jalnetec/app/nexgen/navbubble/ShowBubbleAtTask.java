/*
 * Posted by showAsync. Attaches the bubble to the map container, anchors it at the given point and
 * picks its quadrant layout. It then makes the bubble visible and raises it above its sibling
 * views.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.view.View;

class ShowBubbleAtTask implements Runnable {
    final BubbleViewImpl bubble;
    final float x;
    final float y;

    ShowBubbleAtTask(BubbleViewImpl bubble, float x, float y) {
        this.bubble = bubble;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        BubbleViewMgr.attach(this.bubble);
        this.bubble.anchorPoint.x = this.x;
        this.bubble.anchorPoint.y = this.y;
        this.bubble.setBubbleTypeForPosition(this.x, this.y);
        this.bubble.setVisibility(View.VISIBLE);
        this.bubble.bringToFront();
    }
}
