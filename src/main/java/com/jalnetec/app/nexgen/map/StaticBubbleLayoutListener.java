package com.jalnetec.app.nexgen.map;

import android.view.ViewTreeObserver;

/**
 * One-shot size check on the next pre-draw. Size and anchor are stored on MapBubble.current.
 * owner.update then gets current's position.
 */
class StaticBubbleLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final MapBubble owner;

    StaticBubbleLayoutListener(
            MapBubble bubble) {
        owner = bubble;
    }

    public boolean onPreDraw() {
        MapBubble.mainBubbleView.getViewTreeObserver()
                .removeOnPreDrawListener(
                        this);
        if (MapBubble.current.width != MapBubble.mainBubbleView
                .getWidth()
                || MapBubble.current.height != MapBubble.mainBubbleView
                        .getHeight()) {
            MapBubble.current.width = MapBubble.mainBubbleView.getWidth();
            MapBubble.current.height = MapBubble.mainBubbleView
                    .getHeight();
            MapBubble.current.anchorX = MapBubble.current.width / 2;
            MapBubble.current.anchorY = MapBubble.current.height;
            // A running animation is jumped to its end state so the new size is used at once.
            if (MapBubble.current.animating) {
                MapBubble.mainBubbleView.animate().cancel();
                MapBubble.mainBubbleView.setAlpha(1f);
                MapBubble.mainBubbleView.setScaleX(1f);
                MapBubble.mainBubbleView.setScaleY(1f);
            }
            if (MapBubble.current.visible) {
                owner.update(MapBubble.current.position.x,
                        MapBubble.current.position.y, MapBubble.current.position.zoom);
            }
        }
        // true lets this frame draw.
        return true;
    }
}
