/*
 * At the end of a showPanel animation, makes the panel and content visible and gives the fade
 * header the visibility that scheduleUpdate last chose. Unlike the hide listeners, it checks no
 * flag.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    ShowAnimationListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.wrapper.slidingLayout.setVisibility(View.VISIBLE);
        this.wrapper.contentView.setVisibility(View.VISIBLE);
        this.wrapper.fadeHeader.setVisibility(this.wrapper.fadeVisibility);
    }
}
