/*
 * Drag listener shared by every shortcut view in the grid. On each drag event it scrolls the
 * scroller when the hovered view nears the scroller's top or the screen's bottom. When a dragged
 * shortcut rests over another one for 300 ms, it moves the dragged view to that slot. The timer
 * task posts the move back to the UI thread. Exit, drop, drag end or a new long press set
 * isTimerCanceled, so a move that is already queued does nothing.
 */
package com.evridor.search.ui.widget.explore;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

import java.util.Timer;
import java.util.TimerTask;

class DragListener implements View.OnDragListener {

    /**
     * Scratch rectangles that scrollIfNeeded refills through getGlobalVisibleRect on every call.
     */
    private final Rect targetViewRect;
    private final Rect scrollerRect;

    final ExploreView exploreView;

    /**
     * Read on the UI thread when a queued move runs, and only a false value lets it proceed;
     * ExploreView's long-press handler also sets it to true.
     */
    boolean isTimerCanceled;

    private Timer timer;

    DragListener(final ExploreView view) {
        exploreView = view;

        // The timer is cancelled at once so the cancel() calls in onDrag are no-ops before any
        // hover. A cancelled Timer cannot schedule again, so DRAG_ENTERED replaces it before
        // scheduling.
        timer = new Timer();
        timer.cancel();
        targetViewRect = new Rect();
        scrollerRect = new Rect();
        isTimerCanceled = false;
    }

    private void scrollIfNeeded(View targetView) {
        boolean isBackDrop = targetView.getGlobalVisibleRect(targetViewRect);
        if (isBackDrop) {
            exploreView.mScroller.getGlobalVisibleRect(scrollerRect);
            // Uses a band half the target's height at each edge. Example: target height 100 with
            // scroller top 200 scrolls up 20 px while the target's top is 250 or less, and scrolls
            // down while its bottom is past screen height minus 50.
            if (targetViewRect.top <= scrollerRect.top + targetViewRect.height() / 2) {
                exploreView.mScroller.smoothScrollBy(0, -20);
            } else if (targetViewRect.bottom > WindowUtils.getScreenHeight(exploreView.getContext())
                    - targetViewRect.height() / 2) {
                exploreView.mScroller.smoothScrollBy(0, 20);
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        Rect boundaryRect = new Rect();
        // Ignores the event when no part of ExploreView is visible on screen.
        boolean isBackDrop = exploreView.getGlobalVisibleRect(boundaryRect);

        if (!isBackDrop) {
            return false;
        }
        TimerTask timerTask;
        // The edge-scroll check runs for every event type, before the action is handled.
        scrollIfNeeded(view);

        switch (event.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
            // The real view goes invisible while the drag shadow stands in for it.
            exploreView.mDraggingView.setAlpha(0);
            exploreView.mDraggingView.findViewById(R.id.ltk_suk_interest_irremovable_btn).setVisibility(View.INVISIBLE);
            timer.cancel();
            isTimerCanceled = true;
            break;

        case DragEvent.ACTION_DROP:
            timer.cancel();
            isTimerCanceled = true;
            exploreView.mDraggingView.setAlpha(1);
            break;

        // Restores the background and child alpha that the long-press handler changed on the view
        // itself, then leaves edit mode.
        case DragEvent.ACTION_DRAG_ENDED:
            timer.cancel();
            isTimerCanceled = true;
            exploreView.mDraggingView.setAlpha(1);
            exploreView.mDraggingView.setBackgroundResource(R.drawable.ltk_suk_list_bubble_selector);
            ((ViewGroup)exploreView.mDraggingView).getChildAt(0).setAlpha(1f);
            if (exploreView.mIsEditMode) {
                exploreView.setEditMode(!exploreView.mIsEditMode);
            }
            break;

        case DragEvent.ACTION_DRAG_ENTERED:
            // Hovering over its own slot schedules no move.
            if (view == exploreView.mDraggingView) {
                return exploreView.mIsEditMode;
            }
            // The slot is captured now; the queued move inserts at this index even if the grid
            // changes before it runs.
            final int targetIndex = exploreView.getIndex(view);
            timer.cancel();
            isTimerCanceled = true;
            timer = new Timer();
            // TimerTask runs on the Timer's own thread, so the grid change is posted to the UI
            // thread.
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    exploreView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isTimerCanceled) {
                                // Removal shifts later children down. Example: dragged at 1 and
                                // target at 4: the target becomes 3 and the dragged view lands at
                                // 4, after it. Dragged at 5 and target at 2: it lands at 2, before
                                // it.
                                exploreView.mInterestContainer.removeView(exploreView.mDraggingView);
                                exploreView.mInterestContainer.addView(exploreView.mDraggingView, targetIndex);
                                exploreView.updateSelectedInterest();
                            }
                        }
                    });

                }
            };

            isTimerCanceled = false;
            timer.schedule(timerTask, 300);
            break;

        case DragEvent.ACTION_DRAG_EXITED:
            timer.cancel();
            isTimerCanceled = true;
            break;

        default:
            break;
        }
        // Outside edit mode this returns false, including for DRAG_STARTED, so this view takes no
        // further part in that drag.
        return exploreView.mIsEditMode;
    }

}
