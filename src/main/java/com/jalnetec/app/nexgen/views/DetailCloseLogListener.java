/*
 * Animator end hook for DetailViewSlidingLayout. It logs the layout's final bounds at debug level,
 * then notifies the layout's onShowListener.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalnetec.app.nexgen.devtools.Logger;

class DetailCloseLogListener extends AnimatorListenerAdapter
{

    final DetailViewSlidingLayout layout;

    DetailCloseLogListener(DetailViewSlidingLayout layout)
    {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation)
    {
        Logger.debug("DetailViewSlidingLayout","this Over Rect, top:" + layout.getTop() + ", left:" + layout.getLeft() + ", bottom:" + layout.getBottom() + ", right:" + layout.getRight());
        // A null listener is allowed; the bounds are still logged.
        if(layout.onShowListener != null)
            layout.onShowListener.onAnimationDone();
    }
}
