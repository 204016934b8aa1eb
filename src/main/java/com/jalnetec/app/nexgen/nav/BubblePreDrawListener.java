/*
 * Runs on the first draw pass after the bubble is made visible: it measures the bubble, then, if
 * the bubble would cross a parent edge, recentres the map on the anchor and moves the anchor;
 * either way it posts the entry animation 300 ms later.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.ViewTreeObserver;

import com.jalnetec.app.nexgen.actions.MainActions;

class BubblePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NavBubbleView bubble;

    BubblePreDrawListener(NavBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public boolean onPreDraw() {

        // Removes itself first, so the measuring runs once for each show.
        bubble.getViewTreeObserver().removeOnPreDrawListener(bubble.preDrawListener);

        bubble.width = bubble.getWidth();
        bubble.height = bubble.getHeight();
        // The anchor sits at the bottom centre: a 200x80 bubble gets offsets 100 and 80.
        bubble.anchorOffsetX = bubble.width / 2;
        bubble.anchorOffsetY = bubble.height;

        if (bubble.isOutOfBounds(bubble.state.anchorX, bubble.state.anchorY)) {
            int x = (int) bubble.state.anchorX;
            int y = (int) bubble.state.anchorY;
            MainActions.getInstance().getController().centerMapAt(x, y);
            // place the bubble at a fixed point inside the parent
            bubble.state.anchorX = bubble.parent.getWidth() * 0.5f;
            bubble.state.anchorY = bubble.parent.getHeight() * 0.65f - 102.96f;
            bubble.state.zOrder = bubble.state.zOrder;
            bubble.handler.postDelayed(new EnterAnimationRunnable(this), 300);
        } else {
            bubble.handler.postDelayed(new EnterAnimationRunnable(this), 300);

        }
        return true;
    }
}
