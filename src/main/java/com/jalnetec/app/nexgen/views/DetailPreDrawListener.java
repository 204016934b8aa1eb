/*
 * One-shot pre-draw hook that moves a DetailViewSlidingLayout down by a fraction of its measured
 * height.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class DetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final DetailViewSlidingLayout layout;
    final float ratio;

    DetailPreDrawListener(DetailViewSlidingLayout layout, float ratio)
    {
        this.layout = layout;
        this.ratio = ratio;
    }

    public boolean onPreDraw()
    {
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        // The cast truncates: a measured height of 1000 with ratio 0.35 gives a topOffset of 350.
        layout.topOffset = (int)(layout.getMeasuredHeight() * ratio);
        layout.setTranslationY(layout.topOffset);
        return true;
    }
}
