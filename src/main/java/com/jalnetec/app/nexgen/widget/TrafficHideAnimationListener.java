/*
 * After the hide slide finishes, removes both the detail container and the sliding layout from
 * layout, undoing what select made visible.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TrafficHideAnimationListener extends AnimatorListenerAdapter {
    final TrafficDetailView owner;

    TrafficHideAnimationListener(TrafficDetailView trafficDetailView) {
        owner = trafficDetailView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.container.setVisibility(View.GONE);
        owner.slidingLayout.setVisibility(View.GONE);
    }
}
