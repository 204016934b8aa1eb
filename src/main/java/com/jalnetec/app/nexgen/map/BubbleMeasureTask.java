package com.jalnetec.app.nexgen.map;

/**
 * Reads the laid-out size and anchors at bottom centre, for example 200x80 gives anchor (100, 80).
 * Then re-checks clipping.
 */
class BubbleMeasureTask implements Runnable {
    final MapBubble owner;

    BubbleMeasureTask(MapBubble owner) {
        this.owner = owner;
    }

    public void run() {
        owner.width = MapBubble.mainBubbleView
                .getWidth();
        owner.height = MapBubble.mainBubbleView
                .getHeight();
        owner.anchorX = owner.width / 2;
        owner.anchorY = owner.height;
        owner.recenter();
    }
}
