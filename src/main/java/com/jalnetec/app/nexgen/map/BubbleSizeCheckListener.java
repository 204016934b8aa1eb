package com.jalnetec.app.nexgen.map;

import android.view.ViewTreeObserver;

import com.evridor.search.ui.widget.bubble.BubbleView;

/**
 * Same check as BubbleSizeListener. attachViewOnDraw registers it without looking at autoPosition.
 */
class BubbleSizeCheckListener implements ViewTreeObserver.OnPreDrawListener {
    final BubbleView view;

    final MapBubble owner;

    BubbleSizeCheckListener(MapBubble bubble,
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
