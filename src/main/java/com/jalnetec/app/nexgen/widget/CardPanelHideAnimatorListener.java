/*
 * Makes the sliding card panel INVISIBLE once its hide animation ends;
 * SlidingCardPanelWrapper.hide() hands it to the panel after clearing its visible flag.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CardPanelHideAnimatorListener extends AnimatorListenerAdapter {

    final SlidingCardPanelWrapper wrapper;

    CardPanelHideAnimatorListener(SlidingCardPanelWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wrapper.panel.setVisibility(View.INVISIBLE);
    }
}
