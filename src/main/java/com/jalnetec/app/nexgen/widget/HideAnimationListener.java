package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimationListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    HideAnimationListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Hides only if no show ran meanwhile; unlike the deactivate listener it neither notifies
        // the controller nor dismisses a popup.
        if (!this.wrapper.detailShown) {
            this.wrapper.slidingLayout.setVisibility(4);
            this.wrapper.contentView.setVisibility(4);
            this.wrapper.fadeHeader.setVisibility(4);
        }
    }
}
