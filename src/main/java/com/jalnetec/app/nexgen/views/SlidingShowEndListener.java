/*
 * Animator end hook that notifies the SlidingLayout's showListener when the animation finishes;
 * nothing happens when no listener is set.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlidingShowEndListener extends AnimatorListenerAdapter
{

    final SlidingLayout layout;

    SlidingShowEndListener(SlidingLayout layout)
    {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation)
    {
        if(layout.showListener != null)
        {
            layout.showListener.onAnimationDone();
        }
    }
}
