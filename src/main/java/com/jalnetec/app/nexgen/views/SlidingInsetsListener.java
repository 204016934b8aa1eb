/*
 * One-shot pre-draw hook that runs before the first frame. It records the window's visible display
 * frame into layout.displayFrame and the layout's own bounds into layoutRect.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class SlidingInsetsListener implements ViewTreeObserver.OnPreDrawListener
{
    final SlidingLayout layout;

    SlidingInsetsListener(SlidingLayout layout)
    {
        this.layout = layout;
    }

    public boolean onPreDraw()
    {
        // Removed first so that the capture happens only once.
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        layout
                .getWindowVisibleDisplayFrame(layout.displayFrame);

        layout.layoutRect.top = layout.getTop();
        layout.layoutRect.bottom = layout.getBottom();
        layout.layoutRect.left = layout.getLeft();
        layout.layoutRect.right = layout.getRight();

        return true;
    }
}
