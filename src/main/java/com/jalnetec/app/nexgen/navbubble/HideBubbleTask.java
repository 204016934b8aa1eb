/*
 * Posted by hideAsync; does the same detach and hide as DismissBubbleTask and leaves the bubble's
 * content in place.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.view.View;

class HideBubbleTask implements Runnable {
    final BubbleViewImpl bubble;

    HideBubbleTask(BubbleViewImpl bubbleViewImpl) {
        this.bubble = bubbleViewImpl;
    }

    @Override
    public void run() {
        BubbleViewMgr.detach(this.bubble);
        this.bubble.setVisibility(View.GONE);
    }
}
