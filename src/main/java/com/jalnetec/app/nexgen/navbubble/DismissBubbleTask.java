/*
 * Posted by dismissAsync to remove the bubble from the map container and hide it on the UI thread.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.view.View;

class DismissBubbleTask implements Runnable {
    final BubbleViewImpl bubble;

    DismissBubbleTask(BubbleViewImpl bubbleViewImpl) {
        this.bubble = bubbleViewImpl;
    }

    @Override
    public void run() {
        BubbleViewMgr.detach(this.bubble);
        this.bubble.setVisibility(View.GONE);
    }
}
