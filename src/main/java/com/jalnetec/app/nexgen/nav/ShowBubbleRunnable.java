/*
 * Registers the bubble's pre-draw listener, makes the bubble visible and requests a redraw, so the
 * next draw pass measures it and starts the entry.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;

class ShowBubbleRunnable implements Runnable {
    final NavBubbleView bubble;

    ShowBubbleRunnable(NavBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        bubble.getViewTreeObserver().addOnPreDrawListener(bubble.preDrawListener);
        bubble.setVisibility(View.VISIBLE);
        bubble.invalidate();
    }
}
