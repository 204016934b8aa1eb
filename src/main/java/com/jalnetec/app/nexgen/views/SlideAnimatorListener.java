/*
 * Single no-argument callback, onAnimationDone, held by SlidingLayout as its hide and show
 * listeners.
 */
package com.jalnetec.app.nexgen.views;

public interface SlideAnimatorListener {
    void onAnimationDone();
}
