/*
 * Listens for the end of the traffic detail show animation and takes no action; select passes it
 * to the sliding layout.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TrafficShowAnimationListener extends AnimatorListenerAdapter {
    final TrafficDetailView owner;

    TrafficShowAnimationListener(TrafficDetailView trafficDetailView) {
        owner = trafficDetailView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
