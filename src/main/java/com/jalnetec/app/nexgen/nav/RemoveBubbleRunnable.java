/*
 * Detaches the bubble from its parent at once, with no animation, and marks it GONE.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;

class RemoveBubbleRunnable implements Runnable {
    final NavBubbleView bubble;

    RemoveBubbleRunnable(NavBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        bubble.parent.removeView(bubble);
        bubble.setVisibility(View.GONE);
    }
}
