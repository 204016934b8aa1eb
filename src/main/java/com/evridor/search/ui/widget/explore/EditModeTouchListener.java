/*
 * Touch listener for every shortcut that returns false in and out of edit mode, so it never
 * consumes an event and click and long-click handling still run.
 */
package com.evridor.search.ui.widget.explore;

import android.view.MotionEvent;
import android.view.View;

class EditModeTouchListener implements View.OnTouchListener {

    final ExploreView exploreView;

    EditModeTouchListener(final ExploreView view) {
        exploreView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!exploreView.mIsEditMode) {
            return false;
        }
        switch (event.getAction()) {
        default:
            break;
        }
        return false;
    }

}
