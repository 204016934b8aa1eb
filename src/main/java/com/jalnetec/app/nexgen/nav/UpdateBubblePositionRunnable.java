/*
 * Moves a shown bubble at once, without animation, so its bottom centre sits on (x, y),
 * remeasuring its size first and making it visible.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;

class UpdateBubblePositionRunnable implements Runnable {
    final NavBubbleView bubble;
    final float x;
    final float y;

    UpdateBubblePositionRunnable(NavBubbleView bubble, float x, float y) {
        this.bubble = bubble;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        bubble.width = bubble.getWidth();
        bubble.height = bubble.getHeight();
        bubble.anchorOffsetX = bubble.width / 2;
        bubble.anchorOffsetY = bubble.height;

        // Example: x 300, y 500 and a 200x80 bubble put its top-left corner at (200, 420).
        bubble.setTranslationX(x - bubble.anchorOffsetX);
        bubble.setTranslationY(y - bubble.anchorOffsetY);

        bubble.setVisibility(View.VISIBLE);
        bubble.invalidate();
    }
}
