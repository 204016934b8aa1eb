package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlidingHideEndListener extends AnimatorListenerAdapter
{

    final SlidingLayout layout;

    SlidingHideEndListener(SlidingLayout layout)
    {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation)
    {
        // When the animation ends, notifies hideListener's onAnimationDone if one is set.
        if(layout.hideListener != null)
        {
            layout.hideListener.onAnimationDone();
        }
    }
}
