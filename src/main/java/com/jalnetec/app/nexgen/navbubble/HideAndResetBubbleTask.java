/*
 * Posted by hideAndResetAsync: removes the bubble from the map container, hides it, and then
 * releases its rendered content.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.view.View;

class HideAndResetBubbleTask implements Runnable {
    final BubbleViewImpl bubble;

    HideAndResetBubbleTask(BubbleViewImpl bubbleViewImpl) {
        this.bubble = bubbleViewImpl;
    }

    @Override
    public void run() {
        BubbleViewMgr.detach(this.bubble);
        this.bubble.setVisibility(View.GONE);
        this.bubble.resetBubble();
    }
}
