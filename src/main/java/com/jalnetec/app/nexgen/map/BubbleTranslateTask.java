package com.jalnetec.app.nexgen.map;

/**
 * Puts the bubble's bottom centre on (targetX, offset y). Example: width 200, x 300 gives
 * translationX 200.
 */
class BubbleTranslateTask implements Runnable {
    final MapBubble owner;

    final float targetX;

    BubbleTranslateTask(MapBubble bubble,
            float x) {
        owner = bubble;
        targetX = x;
    }

    public void run() {
        owner.width = MapBubble.mainBubbleView
                .getWidth();
        owner.height = MapBubble.mainBubbleView
                .getHeight();
        owner.anchorX = owner.width / 2;
        owner.anchorY = owner.height;
        MapBubble.mainBubbleView.setTranslationX(targetX
                - owner.anchorX);
        MapBubble.mainBubbleView.setTranslationY(owner.position.getOffsetY()
                - owner.anchorY);
        MapBubble.mainBubbleView.invalidate();
    }
}
