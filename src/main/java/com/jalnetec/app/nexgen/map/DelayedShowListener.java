package com.jalnetec.app.nexgen.map;

import android.view.ViewTreeObserver;

/**
 * One-shot. It waits showDelayMs after the first frame with the view attached, so the size is
 * known before animating.
 */
class DelayedShowListener implements ViewTreeObserver.OnPreDrawListener {
    final MapBubble owner;

    boolean recenter;

    public DelayedShowListener(MapBubble view, boolean recenter) {
        owner = view;
        this.recenter = recenter;
    }

    @Override
    public boolean onPreDraw() {
        MapBubble.mainBubbleView.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.handler.postDelayed(new DelayedShowTask(this), owner.showDelayMs);
        return true;
    }
}
