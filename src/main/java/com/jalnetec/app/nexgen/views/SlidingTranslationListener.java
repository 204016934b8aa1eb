/*
 * Animator update hook that moves a SlidingLayout vertically to each animated value, then requests
 * a layout pass and a redraw on every frame.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.ValueAnimator;

class SlidingTranslationListener implements ValueAnimator.AnimatorUpdateListener
{
    final SlidingLayout layout;

    SlidingTranslationListener(SlidingLayout layout)
    {
        this.layout = layout;
    }

    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values for this cast to succeed.
        layout.setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
        layout.requestLayout();
        layout.invalidate();
    }
}
