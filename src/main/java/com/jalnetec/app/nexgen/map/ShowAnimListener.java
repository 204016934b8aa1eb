package com.jalnetec.app.nexgen.map;

import android.animation.Animator;

/**
 * Clears animating on end or cancel. On cancel, a deferred update stays queued until an animation
 * ends normally.
 */
class ShowAnimListener implements Animator.AnimatorListener {
    final DelayedShowTask task;

    ShowAnimListener(DelayedShowTask task) {
        this.task = task;
    }

    public void onAnimationCancel(Animator animator) {
        task.listener.owner.animating = false;
    }

    public void onAnimationEnd(Animator animator) {
        task.listener.owner.animating = false;
        // A remove during the animation wins. The view is detached and neither the update nor
        // onPrevious runs.
        if (task.listener.owner.removing) {
            task.listener.owner.mapView.removeView(MapBubble.mainBubbleView);
            return;
        }
        if (task.listener.owner.pendingUpdate) {
            task.listener.owner.pendingUpdate = false;
            task.listener.owner.update(
                    task.listener.owner.position.x,
                    task.listener.owner.position.y,
                    task.listener.owner.position.zoom);
        }
        if (task.listener.owner.bubbleListener != null) {
            task.listener.owner.bubbleListener.onPrevious();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        task.listener.owner.animating = true;
        if (task.listener.owner.bubbleListener != null) {
            task.listener.owner.bubbleListener.onNext();
        }
    }
}
