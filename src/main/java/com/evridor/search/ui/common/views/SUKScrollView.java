/*
 * A ScrollView that can block user drags and reports each scroll-position change to any number of
 * listeners. Listeners live in a HashSet, so adding the same one twice registers it once and the
 * call order is not fixed.
 */
package com.evridor.search.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class SUKScrollView extends ScrollView {
    private boolean mScrollingEnabled = true;
    private Set onScrollListeners;

    public SUKScrollView(Context context) {
        super(context);
        this.onScrollListeners = new HashSet();
    }

    public SUKScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.onScrollListeners = new HashSet();
    }

    public SUKScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.onScrollListeners = new HashSet();
    }

    public void addOnScrollListener(OnScrollListener scrollListener) {
        this.onScrollListeners.add(scrollListener);
    }

    public void clearOnScrollListener(OnScrollListener scrollListener) {
        this.onScrollListeners.clear();
    }

    /**
     * Overriding widens View's protected method to public so outside code can read the scroll
     * range.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When scrolling is disabled only ACTION_MOVE is swallowed; down and up events still reach
        // the children, so taps keep working, and returning true marks the move as consumed.
        if ((ev.getAction() != MotionEvent.ACTION_MOVE) || mScrollingEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : ((Set<OnScrollListener>) this.onScrollListeners)) {
            if (listener != null) {
                // Passes the new left and top, then the old left and top, as the framework
                // supplied them.
                listener.onScroll(l, t, oldl, oldt);
            }
        }
    }

    public void removeOnScrollListener(OnScrollListener scrollListener) {
        this.onScrollListeners.remove(scrollListener);
    }

    public void setScrollingEnabled(boolean flag) {
        this.mScrollingEnabled = flag;
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
