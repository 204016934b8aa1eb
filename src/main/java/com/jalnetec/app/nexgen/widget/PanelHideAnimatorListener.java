/*
 * Makes the gallery panel of SlidingPanelWrapper INVISIBLE when its hide animation ends; hide()
 * passes it to the panel after clearing the visible flag.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelHideAnimatorListener extends AnimatorListenerAdapter {

    final SlidingPanelWrapper wrapper;

    PanelHideAnimatorListener(SlidingPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wrapper.panel.setVisibility(View.INVISIBLE);
    }
}
