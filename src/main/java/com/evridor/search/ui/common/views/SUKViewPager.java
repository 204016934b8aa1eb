package com.evridor.search.ui.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging can be enabled or disabled through setPagingEnabled.
 */
public class SUKViewPager extends ViewPager {
    /**
     * Member variable to indicate paging enabled or not.
     */
    private boolean isPagingEnabled = false;

    /**
     * Constructor.
     * 
     * @param context Context.
     * @param attrs AttributeSet.
     */
    public SUKViewPager(Context context, AttributeSet attrs) {
        // Paging starts disabled because isPagingEnabled defaults to false. It stays off until
        // setPagingEnabled(true) is called.
        super(context, attrs);
    }

    /**
     * Intercepts touch events only when paging is enabled.
     * 
     * @param event TouchEvent.
     * @return boolean
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.isPagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting leaves horizontal drags to the child views.
        return false;
    }

    /**
     * Process the touch event based on paging enabled or not.
     * 
     * @param event TouchEvent.
     * @return boolean
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isPagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false leaves the touch unconsumed, so swipes never change the page.
        return false;
    }

    /**
     * Enables/disables paging.
     * 
     * @param enabled boolean.
     */
    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }
}
