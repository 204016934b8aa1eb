/*
 * ViewDragHelper callback that lets a SlidingDrawerLayout's content be dragged vertically and
 * settles it at 0 or the drawer height on release. Positions are clamped between 0 and the drawer
 * height minus the handle height. Each move stores the top in savedTop and reports a slide offset,
 * and each drag state change is forwarded to the drawer. The callback shares pointer, touch and
 * state fields with the drawer: tryCaptureView claims activePointerId and onViewReleased clears
 * it.
 */
package com.jalnetec.app.nexgen.views;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DrawerDragCallback extends ViewDragHelper.Callback
{
    final SlidingDrawerLayout drawer;
    
    DrawerDragCallback(SlidingDrawerLayout drawer)
    {
        this.drawer = drawer;
    }
    
     /**
     * Clamp the y position of the dragged view between the top of the
     * container layout and the container height minus the handle height.
     */
    public int clampViewPositionVertical(View child, int top, int dy)
    {
        if (top < 0)
        {
            top = 0;
        }
        else if (top > drawer.getHeight() - drawer.getHandleHeight())
        {
            top = drawer.getHeight() - drawer.getHandleHeight();
        }
        return top;
    }
    
    @Override
    public void onViewDragStateChanged(int state)
    {
        // When dragging stops, the drawer state is refreshed before listeners receive the idle
        // state.
        if (state == ViewDragHelper.STATE_IDLE)
        {
            drawer.updateDrawerState();
        }
        drawer.dispatchStateChange(state);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top,
            int dx, int dy)
    {
        drawer.savedTop = top;
        
        // The offset runs from 1 at the top to 0 at full travel. With height 1000 and handle 100
        // the travel is 900, so top 450 yields 1 - 450/900 = 0.5.
        float slideOffset = 1 - (float)clampViewPositionVertical(changedView,
                    top, dy) / (drawer.getHeight() - drawer.getHandleHeight());

        drawer.dispatchSlideOffset(slideOffset);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel)
    {
        if (releasedChild != drawer.drawerContent)
        {
            return;
        }
        // Frees the pointer so tryCaptureView accepts a new one.
        drawer.activePointerId = -1;

        final int left = releasedChild.getLeft();
        final int top = releasedChild.getTop();

        int destY = 0;

        if (drawer.handleTapToggle)
        {
            // In state 100, a release with top below dragHelper.getTouchSlop() and the last touch on the
            // handle slides to the drawer height.
            if (drawer.drawerState == 100)
            {
                if (top < drawer.dragHelper.getTouchSlop()
                        && drawer.isPointInHandle(
                                drawer.lastX,
                                drawer.lastY))
                {
                    drawer.smoothSlideView(
                            releasedChild,
                            releasedChild.getLeft(),
                            drawer.getHeight());
                    return;
                }
            }
            else if (drawer.drawerState == 101)
            {
                // Mirror case for state 101: a release within touch slop of the drawer height,
                // with the last touch on the handle, slides to 0.
                if (drawer.getHeight() - top < drawer.dragHelper.getTouchSlop()
                        && drawer.isPointInHandle(
                                drawer.lastX,
                                drawer.lastY))
                {
                    drawer.smoothSlideView(
                            releasedChild,
                            releasedChild.getLeft(),
                            0);
                    return;
                }
            }
        }
        if (drawer.drawerState == 100)
        {
            // State 100 settles at the drawer height on a downward fling of at least
            // flingTriggerVelocity, or when top passes flingTriggerProportion of the travel
            // without a fast upward fling; otherwise it settles at 0. With travel 900 and
            // proportion 0.3, top 300 at rest passes 270 and goes to the height.
            if ((yvel >= drawer.flingTriggerVelocity)
                || (top > ((drawer.getHeight() - drawer.getHandleHeight()) * drawer.flingTriggerProportion) && yvel > -drawer.flingTriggerVelocity))
            {
                destY = drawer.getHeight();
            }
            drawer.continueSettling(
                    releasedChild.getLeft(),
                    destY);
        }
        else if (drawer.drawerState == 101)
        {
            // State 101 settles at 0 only on an upward fling, or when top is above (1 -
            // proportion) of the travel without a fast downward fling; otherwise it settles at the
            // drawer height. With travel 900 and proportion 0.3 that line is 630, so top 500 at
            // rest goes to 0.
            if (!((yvel <= -drawer.flingTriggerVelocity)
                || ((top < ((drawer.getHeight() - drawer.getHandleHeight()) * (1f - drawer.flingTriggerProportion)) && yvel < drawer.flingTriggerVelocity))))
            {
                destY = drawer.getHeight();
            } drawer.continueSettling(
                    releasedChild.getLeft(),
                    destY);
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId)
    {
        // A second pointer cannot take over a drag already held by another.
        if (drawer.activePointerId != -1
                && drawer.activePointerId != pointerId)
        {
            return false;
        }
        
        // When interceptScrollListener allows both capture and drag at the last touch, the content
        // is captured anywhere, not just on the handle.
        if (
                drawer.interceptScrollListener != null
                && drawer.interceptScrollListener.canCaptureAt(
                        drawer.lastX,
                        drawer.lastY)
                && child != null
                && child == drawer.drawerContent
                && drawer.interceptScrollListener.canDragAt(
                        drawer.lastX,
                        drawer.lastY))
        {
            drawer.activePointerId = pointerId;
            return true;
        }
        // Otherwise capture the drawer only when the touch is on its handle.
        if (child != null
                && child == drawer.drawerContent
                && drawer.isPointInHandle(
                        drawer.lastX, drawer.lastY))
        {
            drawer.activePointerId = pointerId;
            return true;
        }
        return false;
    }
}
