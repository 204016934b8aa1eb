/*
 * Listens to the hide animation and, once it ends, detaches the bubble from its parent and marks
 * it GONE; the other events are ignored.
 */
package com.jalnetec.app.nexgen.nav;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {
    final HideBubbleRunnable hideRunnable;

    HideAnimatorListener(HideBubbleRunnable hideRunnable) {
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Done only at the end, so the bubble stays in the layout while it shrinks and fades out.
        hideRunnable.bubble.parent.removeView(hideRunnable.bubble);
        hideRunnable.bubble.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
