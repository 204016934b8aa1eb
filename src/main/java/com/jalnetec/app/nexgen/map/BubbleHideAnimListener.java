package com.jalnetec.app.nexgen.map;

import android.animation.Animator;

/**
 * Fires onNext when the hide animation starts and onPrevious when it ends. Only the end callback
 * takes the hide view off the map.
 */
class BubbleHideAnimListener implements Animator.AnimatorListener {
    final MapBubble owner;

    BubbleHideAnimListener(MapBubble bubble) {
        owner = bubble;
    }

    public void onAnimationCancel(Animator animator) {
        owner.animating = false;
    }

    public void onAnimationEnd(Animator animator) {
        owner.animating = false;
        owner.mapView.removeView(MapBubble.hideBubbleView);
        if (owner.bubbleListener != null) {
            owner.bubbleListener.onPrevious();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        owner.animating = true;
        if (owner.bubbleListener != null) {
            owner.bubbleListener.onNext();
        }
    }
}
