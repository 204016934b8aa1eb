package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    ShowAnimationListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Same end state as the activate listener, but without notifying the main controller.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.wrapper.slidingLayout.setVisibility(0);
        this.wrapper.contentView.setVisibility(0);
        this.wrapper.fadeHeader.setVisibility(this.wrapper.fadeVisibility);
    }
}
