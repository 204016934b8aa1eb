/*
 * Drives drag gestures of the drawer child of a SlidingDrawerLayout through ViewDragHelper
 * callbacks, reading and writing the layout's package-private fields directly. The drawer top is
 * held between 0 (expanded) and layout height minus handle height (collapsed), and each move
 * becomes a 0-to-1 open offset for the listener. On release the drawer is toggled on a tap or
 * settled at one end by velocity and distance, and reaching idle updates the drawer state.
 */
package com.evridor.navigation.widget.view.utils;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DrawerDragCallback extends ViewDragHelper.Callback {

    final SlidingDrawerLayout drawerLayout;

    DrawerDragCallback(SlidingDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Clamps top to [0, height - handleHeight]; with height 1000 and handle 100, top -20 gives 0,
     * top 950 gives 900 and top 400 stays 400.
     */
    public int clampViewPositionVertical(View child, int top, int dy) {
        int result;
        if (top < 0) {
            result = 0;
        } else if (top > drawerLayout.getHeight() - drawerLayout.getHandleHeight()) {
            result = drawerLayout.getHeight() - drawerLayout.getHandleHeight();
        } else {
            result = top;
        }
        return result;
    }

    public void onViewDragStateChanged(int state) {
        // The drawer state is recomputed from the final top only when motion stops, before
        // listeners hear of the idle drag state.
        if (state == SlidingDrawerLayout.STATE_IDLE) {
            drawerLayout.dispatchDrawerStateEvent();
        }
        drawerLayout.dispatchDraggingStateEvent(state);
    }

    public void onViewPositionChanged(View drawerView, int left, int top, int dx, int dy) {
        top = clampViewPositionVertical(drawerView, top, dy);
        // Top 0 gives offset 1 and the collapsed top gives 0; with height 1000 and handle 100, top
        // 450 gives 1 - 450/900 = 0.5.
        drawerLayout.mCurrOffset = 1.0f
                - (float) top / (drawerLayout.getHeight() - drawerLayout.getHandleHeight());
        float offset = drawerLayout.mCurrOffset;
        drawerLayout.dispatchPositionChangeEvent(offset);
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild == drawerLayout.mDrawerView) {
            // no pointer is tracked any more
            drawerLayout.mCurrPointer = -1;
            int currentTop = releasedChild.getTop();
            // A release nearer than mDragHelper.getTouchSlop() to the position the current state places it at
            // toggles the drawer with an animation, and the rules below are skipped.
            if (drawerLayout.mAllowSingleTap) {
                if (drawerLayout.mDrawerState == SlidingDrawerLayout.DRAWER_EXPANDED) {
                    if (currentTop < drawerLayout.mDragHelper.getTouchSlop()) {
                        drawerLayout.smoothSlideViewTo(releasedChild,
                                releasedChild.getLeft(),
                                drawerLayout.getHeight() - drawerLayout.getHandleHeight());
                        return;
                    }
                } else if (drawerLayout.mDrawerState == SlidingDrawerLayout.DRAWER_COLLAPSED) {
                    if (drawerLayout.getHeight() - currentTop - drawerLayout.getHandleHeight() < drawerLayout.mDragHelper.getTouchSlop()) {
                        drawerLayout.smoothSlideViewTo(releasedChild, releasedChild.getLeft(), 0);
                        return;
                    }
                }
            }
            int finalTop = 0;
            // In the hidden state neither branch runs, so the drawer stays where it was released.
            if (drawerLayout.mDrawerState == SlidingDrawerLayout.DRAWER_EXPANDED) {
                // Collapses on a downward fling at or above the trigger velocity, or past the
                // fling proportion of the range without a strong upward fling; range 900 and
                // proportion 0.3 give 270, so top 300 with yvel 0 collapses.
                if (yvel >= drawerLayout.mTriggerVelocity
                        || (currentTop > (drawerLayout.getHeight() - drawerLayout.getHandleHeight())
                                * drawerLayout.mFlingProportion && yvel > -drawerLayout.mTriggerVelocity)) {
                    finalTop = drawerLayout.getHeight() - drawerLayout.getHandleHeight();
                } else {
                    finalTop = 0;
                }
                drawerLayout.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
            } else if (drawerLayout.mDrawerState == SlidingDrawerLayout.DRAWER_COLLAPSED) {
                // Expands on a strong upward fling, or when above (1 - proportion) of the range;
                // range 900 and proportion 0.3 give 630, so top 600 with yvel 0 opens.
                if (yvel <= -drawerLayout.mTriggerVelocity
                        || (currentTop < (drawerLayout.getHeight() - drawerLayout.getHandleHeight())
                                * (1.0f - drawerLayout.mFlingProportion) && yvel < drawerLayout.mTriggerVelocity)) {
                    finalTop = 0;
                } else {
                    finalTop = drawerLayout.getHeight() - drawerLayout.getHandleHeight();
                }
                drawerLayout.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
            }
        }
    }

    public boolean tryCaptureView(View child, int pointerId) {
        boolean result = false;
        // The drawer is captured only if no pointer is held or the same one returns, and the last
        // touch coordinates the layout recorded fall inside it; that pointer is then kept until
        // release.
        if ((drawerLayout.mCurrPointer == -1 || drawerLayout.mCurrPointer == pointerId)
                && child != null && child == drawerLayout.mDrawerView
                && drawerLayout.isTouchDrawerContent(drawerLayout.mCurrX, drawerLayout.mCurrY)) {
            drawerLayout.mCurrPointer = pointerId;
            result = true;
        }
        return result;
    }
}
