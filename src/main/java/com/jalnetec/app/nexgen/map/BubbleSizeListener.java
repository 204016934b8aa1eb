package com.jalnetec.app.nexgen.map;

import android.view.ViewTreeObserver;

import com.evridor.search.ui.widget.bubble.BubbleView;

/**
 * One-shot. If the size changed since the last measure, it re-anchors, ends any running animation
 * at full size and re-applies the position so the bubble stays on its point.
 */
class BubbleSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final BubbleView view;

    final MapBubble owner;

    BubbleSizeListener(MapBubble bubble,
            BubbleView cardView) {
        owner = bubble;
        view = cardView;
    }

    public boolean onPreDraw() {
        view.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        if (owner.width != view.getWidth()
                || owner.height != view.getHeight()) {
            owner.width = view.getWidth();
            owner.height = view.getHeight();
            owner.anchorX = owner.width / 2;
            owner.anchorY = owner.height;
            if (owner.animating) {
                view.animate().cancel();
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
            if (owner.visible) {
                owner.update(owner.position.x,
                        owner.position.y, owner.position.zoom);
            }
        }
        return true;
    }
}
