/*
 * One-shot pre-draw hook that moves a SlidingLayout down by a fraction of its measured height and
 * stores that offset in topOffset.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class SlidingPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final SlidingLayout layout;
    final float ratio;

    SlidingPreDrawListener(SlidingLayout layout, float ratio)
    {
        this.layout = layout;
        this.ratio = ratio;
    }

    public boolean onPreDraw()
    {
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        // A measured height of 800 with ratio 0.5 gives 400.
        layout.topOffset = (int)(layout.getMeasuredHeight() * ratio);
        layout.setTranslationY(layout.topOffset);
        return true;
    }
}
