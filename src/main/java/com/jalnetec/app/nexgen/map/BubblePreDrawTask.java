package com.jalnetec.app.nexgen.map;

/**
 * Registers the listener from the UI thread. The flag is passed on as DelayedShowListener's
 * recenter.
 */
class BubblePreDrawTask implements Runnable {
    final MapBubble owner;

    final boolean animate;

    BubblePreDrawTask(MapBubble bubble, boolean animate) {
        owner = bubble;
        this.animate = animate;
    }

    public void run() {
        MapBubble.mainBubbleView.getViewTreeObserver()
                .addOnPreDrawListener(
                        new DelayedShowListener(owner,
                                animate));
    }
}
