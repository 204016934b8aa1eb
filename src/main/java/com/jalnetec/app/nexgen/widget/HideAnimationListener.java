/*
 * When a hidePanel animation ends, hides the panel, content and fade header only if detailShown is
 * still false. A show issued during the animation therefore keeps the views visible, and no
 * controller is notified.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    HideAnimationListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.wrapper.detailShown) {
            this.wrapper.slidingLayout.setVisibility(View.INVISIBLE);
            this.wrapper.contentView.setVisibility(View.INVISIBLE);
            this.wrapper.fadeHeader.setVisibility(View.INVISIBLE);
        }
    }
}
