/*
 * Animator end hook for DetailViewSlidingLayout that notifies the layout's onHideListener when the
 * animation finishes, and does nothing when none is set.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DetailShowEndListener extends AnimatorListenerAdapter
{

    final DetailViewSlidingLayout layout;

    DetailShowEndListener(DetailViewSlidingLayout layout)
    {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation)
    {
        if(layout.onHideListener != null)
        {
            layout.onHideListener.onAnimationDone();
        }
    }
}
