/*
 * Runs once a hide animation on the given layout ends: it empties and collapses the layout, shows
 * the controls again, lets the orientation follow the user, and drops the activity's tutorialView
 * reference.
 */
package com.jalnetec.app.nexgen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetec.app.nexgen.actions.MainActions;

class HideViewAnimatorListener extends AnimatorListenerAdapter
{
    final MainActivity activity;
    final RelativeLayout layout;

    HideViewAnimatorListener(MainActivity activity, RelativeLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        layout.removeAllViews();
        // GONE rather than INVISIBLE, so the emptied layout also stops taking space.
        layout.setVisibility(View.GONE);
        MainActions.getInstance().getController().setControlsVisible(true);
        // SCREEN_ORIENTATION_USER replaces whatever orientation the activity last requested.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        activity.tutorialView = null;
    }
}
