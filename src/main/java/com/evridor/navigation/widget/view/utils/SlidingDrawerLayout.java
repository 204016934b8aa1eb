package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;

/**
 * Implements a Sliding Drawer. Accepts drag, drag to the top of the drawer, drag to the bottom of
 * the drawer, fling up and fling down.
 *
 */
public class SlidingDrawerLayout extends FrameLayout {

    /**
     * Drawer positions by top edge: EXPANDED at 0, COLLAPSED at height minus handle height so only
     * the handle shows, HIDDEN at height so the drawer sits wholly below the view. The three
     * values must stay distinct.
     */
    public static final int DRAWER_COLLAPSED = 101;

    public static final int DRAWER_EXPANDED = 100;

    public static final int DRAWER_HIDDEN = 102;

    /**
     * Indicates that any drawers are in an idle, settled state. No animation is in progress.
     */
    public static final int STATE_IDLE = 0;

    /**
     * Indicates that a drawer is currently being dragged by the user.
     */
    public static final int STATE_DRAGGING = 1;

    /**
     * Indicates that a drawer is currently settling into place by a Scroller.
     */
    public static final int STATE_SETTLING = 2;

    /**
     * Share of the travel a slow release must cover before the drawer changes state. The
     * constructor rejects values outside 0.1 to 0.9.
     */
    private static final float DEFAULT_FLING_PROPORTION = 0.3f;

    /**
     * Release speed that switches state whatever the distance. The constructor multiplies it by
     * display density, so 1000 at density 2.0 becomes 2000.
     */
    private static final float DEFAULT_TRIGGER_VELOCITY = 1000.0f;

    private static final int NONE_POINTER = -1;

    /**
     * Y of the last ACTION_DOWN. Later moves are measured against it to test the touch slop.
     */
    private int mTempY;

    float mFlingProportion;

    private int mHandleId;

    private View mHandleView;

    float mTriggerVelocity;

    private int mDraggingState = STATE_IDLE;

    boolean mAllowSingleTap;

    ViewDragHelper mDragHelper;

    View mDrawerView;

    /**
     * Drag offset from 1.0 (top at 0) to 0.0 (top at height minus handle height). onLayout uses it
     * to keep the drawer in place while a drag or settle is running.
     */
    float mCurrOffset;

    int mDrawerState = DRAWER_COLLAPSED;

    /**
     * False from attach until the first onLayout. In that window, open, close, hide and the
     * animate calls only record the target state, and onLayout places the drawer.
     */
    private boolean mLayoutDone = false;

    private DrawerListener mDrawerListener;

    // Whether we are in onLayout.
    private boolean mInLayout = false;

    private boolean mTouchable = true;

    /**
     * Id of the pointer that captured the drawer, or -1 when none is tracked.
     */
    int mCurrPointer = NONE_POINTER;

    /** Current x position. */
    int mCurrX;

    /** Current y position. */
    int mCurrY;

    /** whether need to intercept any drag event. */
    private boolean intercept = false;
    /**
     * downEvent for this widget.
     */
    private MotionEvent downEvent;

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a =
                getContext().obtainStyledAttributes(attrs,
                        R.styleable.com_evridor_navui_slidingdrawerlayout);
        mAllowSingleTap =
                a.getBoolean(3, false);
        int resId =
                a.getResourceId(0, 0);
        // A handle id is required here. It is resolved to a view in onFinishInflate.
        if (resId == 0) {
            throw new IllegalArgumentException(
                    "The drawer_handle attribute is required and must refer to a valid child.");
        }
        mHandleId = resId;

        mFlingProportion =
                a.getFloat(2, DEFAULT_FLING_PROPORTION);
        // An out-of-range proportion fails at inflation, so the release logic never sees one.
        if (mFlingProportion < 0.1 || mFlingProportion > 0.9) {
            throw new IllegalArgumentException(
                    "The value of flingTriggerProportion attribute must be between 0.1 and 0.9.");
        }

        float triggerVelocity =
                a.getFloat(1, DEFAULT_TRIGGER_VELOCITY);
        a.recycle();
        // Only negative velocities are rejected; 0 passes.
        if (triggerVelocity < 0) {
            throw new IllegalArgumentException(
                    "The value of flingTriggerVelocity attribute must be greater than 0.");
        }
        mTriggerVelocity =
                getResources().getDisplayMetrics().density * triggerVelocity;
        mDragHelper = ViewDragHelper.create(this, mDragerCallback);
    }

    /**
     * Dispatch drag change event.
     *
     * @param state current drag state
     */
    final void dispatchDraggingStateEvent(int state) {
        // Only a real transition reaches the listener. Reporting the same state again does
        // nothing.
        if (mDraggingState != state) {
            mDraggingState = state;
            if (mDrawerListener != null) {
                mDrawerListener.onStateChanged(state);
            }
        }
    }

    /**
     * Dispatch drawer state change event.
     */
    final void dispatchDrawerStateEvent() {
        // State comes only from an exact top of 0, height minus handle height, or height. Any
        // other top leaves the state unchanged. If the handle height is 0, collapsed and hidden
        // share a top and collapsed wins.
        if (mDrawerView.getTop() == 0 && mDrawerState != DRAWER_EXPANDED) {
            mDrawerState = DRAWER_EXPANDED;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerOpened();
            }
        } else if (mDrawerView.getTop() == this.getHeight() - this.getHandleHeight()
                && mDrawerState != DRAWER_COLLAPSED) {
            mDrawerState = DRAWER_COLLAPSED;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerClosed();
            }
        } else if (mDrawerView.getTop() == this.getHeight()
                && mDrawerState != DRAWER_HIDDEN) {
            mDrawerState = DRAWER_HIDDEN;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerHidden();
            }
        }
    }

    /**
     * Dispatches drawer position change event.
     */
    final void dispatchPositionChangeEvent(float positionOffset) {
        if (mDrawerListener != null) {
            mDrawerListener.onPositionChanged(positionOffset);
        }
    }

    /**
     * @return height of the handle layout
     */
    final int getHandleHeight() {
        return mHandleView.getHeight();
    }

    /**
     * @return true if the event's coordinates hit the drawer content
     */
    final boolean isTouchDrawerContent(int x, int y) {
        // Bounds are half-open: left and top are inclusive, right and bottom are exclusive.
        return x >= mDrawerView.getLeft() && x < mDrawerView.getRight()
                && y >= mDrawerView.getTop() && y < mDrawerView.getBottom();
    }

    /**
     * Hits only the handle strip of handle height at the drawer's top, not the rest of the drawer.
     */
    private boolean isTouchHandle(int x, int y) {
        return x >= mDrawerView.getLeft() && x < mDrawerView.getRight()
                && y >= mDrawerView.getTop()
                && y < mDrawerView.getTop() + this.getHandleHeight();
    }

    /**
     * Settles the captured view at the specified (top, left) position.
     *
     * @param finalLeft the corrected left position for the captured view
     * @param finalTop the corrected top position for the captured view
     */
    final void settleCapturedViewAt(int finalLeft, int finalTop) {
        if (mDragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
            invalidate();
        }
    }

    /**
     * Animate the view <code>child</code> to the given (left, top) position.
     *
     * @param child Child view to capture and animate
     * @param finalLeft Final left position of child
     * @param finalTop Final top position of child
     */
    final void smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        if (mDragHelper.smoothSlideViewTo(child, finalLeft, finalTop)) {
            invalidate();
        }
    }

    /**
     * animate close the drawer.
     */
    public void animateClose() {
        // Before the first layout the sizes are not known, so only the state is recorded.
        if (mLayoutDone) {
            smoothSlideViewTo(mDrawerView, mDrawerView.getLeft(), this.getHeight()
                    - this.getHandleHeight());
        } else {
            mDrawerState = DRAWER_COLLAPSED;
        }
    }

    /**
     * animate hide the drawer.
     */
    public void animateHide() {
        if (mLayoutDone) {
            smoothSlideViewTo(mDrawerView, mDrawerView.getLeft(), this.getHeight());
        } else {
            mDrawerState = DRAWER_HIDDEN;
        }
    }

    /**
     * animated open the drawer.
     */
    public void animateOpen() {
        if (mLayoutDone) {
            smoothSlideViewTo(mDrawerView, mDrawerView.getLeft(), 0);
        } else {
            mDrawerState = DRAWER_EXPANDED;
        }
    }

    /**
     * close the drawer.
     */
    public void close() {
        // Ignored while dragging or settling, so it does not fight a running gesture or animation.
        if (mDraggingState == STATE_IDLE) {
            if (mLayoutDone) {
                // Moves by the difference to the collapsed top. With height 800, handle 60 and top
                // 0, the shift is 740.
                mDrawerView.offsetTopAndBottom(this.getHeight() - this.getHandleHeight()
                        - mDrawerView.getTop());
                // The listener is called only when the state actually changes, and after the move,
                // so the new top is the one examined.
                if (mDrawerState != DRAWER_COLLAPSED) {
                    dispatchDrawerStateEvent();
                    dispatchPositionChangeEvent(0.0f);
                }
            } else {
                mDrawerState = DRAWER_COLLAPSED;
            }
        }
    }

    /**
     * @see android.view.View#computeScroll()
     */
    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * @return the dragging state of the drawer
     */
    public int getDraggingState() {
        return mDraggingState;
    }

    public int getDrawerState() {
        return mDrawerState;
    }

    /**
     * hide the drawer.
     */
    public void hide() {
        if (mDraggingState == STATE_IDLE) {
            if (mLayoutDone) {
                mDrawerView.offsetTopAndBottom(this.getHeight() - mDrawerView.getTop());
                if (mDrawerState != DRAWER_HIDDEN) {
                    dispatchDrawerStateEvent();
                    dispatchPositionChangeEvent(0.0f);
                }
            } else {
                mDrawerState = DRAWER_HIDDEN;
            }
        }
    }

    public boolean isCollapsed() {
        return mDrawerState == DRAWER_COLLAPSED;
    }

    public boolean isExpanded() {
        return mDrawerState == DRAWER_EXPANDED;
    }

    public boolean isHidden() {
        return mDrawerState == DRAWER_HIDDEN;
    }

    /**
     * @return whether the view is enabled to handle events
     */
    public boolean isTouchable() {
        return mTouchable;
    }

    public void needIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset so calls made before the next layout only record the state.
        mLayoutDone = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDraggingState == STATE_SETTLING) {
            mDragHelper.abort();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLayoutDone = false;
    }

    /**
     * Called when this view finish its inflate process.
     *
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The single child is the drawer. The handle is looked up by id from this layout.
        if (getChildCount() != 1) {
            throw new IllegalArgumentException(
                    "The layout should *ONLY* and *MUST* contain 1 child.");
        }
        mDrawerView = getChildAt(0);
        mHandleView = findViewById(mHandleId);
        if (mHandleView == null) {
            throw new IllegalArgumentException(
                    "The drawer_handle attribute is must refer to an existing child.");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Coordinates are stored before any early return, so the capture check in the callback
        // uses the latest position.
        mCurrX = (int) event.getX();
        mCurrY = (int) event.getY();
        if (!mTouchable) {
            return false;
        }
        // The drag helper sees every event, even ones intercepted below.
        boolean interceptForDrag = mDragHelper.shouldInterceptTouchEvent(event);
        // While settling, all touches are taken so children get none mid-animation.
        if (mDraggingState == STATE_SETTLING) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            mTempY = (int) event.getY();
            // A copy of the down event is kept so it can be replayed to onTouchEvent if
            // interception starts on a later move.
            if (downEvent != null) {
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(event);
            break;
        case MotionEvent.ACTION_MOVE:
            // On the handle, a move past the slop in either direction starts the drag.
            if (isTouchHandle(mCurrX, mCurrY)
                    && Math.abs(mCurrY - mTempY) > ViewConfiguration.get(getContext())
                            .getScaledTouchSlop()) {
                if (downEvent != null) {
                    // if the touch hit handle, cache the down event, make sure
                    // the drawer recieves the down event.
                    onTouchEvent(downEvent);
                    downEvent.recycle();
                    downEvent = null;
                }
                return true;
            }

            // Off the handle, only downward moves (current Y minus down Y greater than the slop)
            // are taken, and only after needIntercept(true).
            if (intercept && !(isTouchHandle(mCurrX, mCurrY))
                    && mCurrY - mTempY > ViewConfiguration.get(getContext())
                            .getScaledTouchSlop()) {
                if (downEvent != null) {
                    // if the touch not hit handle, but the touch event intend to pull
                    // down the drawer, the drawer also need to processing the down event.
                    // thus, cache the down event first, then send it to the onTouchEvent.
                    onTouchEvent(downEvent);
                    downEvent.recycle();
                    downEvent = null;
                }
                return true;
            }
            break;
        default:
            break;
        }
        return interceptForDrag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mInLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        // With height 800, handle 60 and offset 0.5, the new top is 0.5 × 740 = 370. The drawer
        // then stays put across a relayout mid-drag.
        if (mDraggingState != STATE_IDLE) {
            // if drawer is dragging, layout the drawer based on its offset.
            int newTop = (int) ((1.0 - mCurrOffset) * (getHeight() - getHandleHeight()));
            mDrawerView.layout(0, newTop, mDrawerView.getWidth(), newTop
                    + mDrawerView.getHeight());
        } else {
            // if drawer is idle, layout the drawer based on its state.
            int newTop = 0;
            float offset = 1.0f;
            switch (mDrawerState) {
            case DRAWER_COLLAPSED:
                newTop = this.getHeight() - getHandleHeight();
                offset = 0.0f;
                break;
            case DRAWER_EXPANDED:
                offset = 1.0f;
                break;
            case DRAWER_HIDDEN:
                newTop = this.getHeight();
                offset = 0.0f;
                break;
            default:
                newTop = 0;
                break;
            }
            mDrawerView.layout(0, newTop, mDrawerView.getWidth(), newTop
                    + mDrawerView.getHeight());
            // Each idle layout reports the offset. Hidden reports 0, the same as collapsed.
            dispatchPositionChangeEvent(offset);
        }
        // The drawer is positioned from here on, so state changes can act on the view directly.
        mLayoutDone = true;
        mInLayout = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable) {
            return false;
        }
        boolean result = false;
        mCurrX = (int) event.getX();
        mCurrY = (int) event.getY();
        // Every touch goes to the drag helper first, whatever the result returned below.
        mDragHelper.processTouchEvent(event);
        if (mDraggingState == STATE_SETTLING) {
            result = true;
        } else {
            // Touches on the drawer are consumed so the gesture keeps arriving. Touches outside it
            // fall through.
            if (isTouchDrawerContent((int) event.getX(), (int) event.getY())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * open the drawer.
     */
    public void open() {
        if (mDraggingState == STATE_IDLE) {
            if (mLayoutDone) {
                mDrawerView.offsetTopAndBottom(-mDrawerView.getTop());
                if (mDrawerState != DRAWER_EXPANDED) {
                    dispatchDrawerStateEvent();
                    dispatchPositionChangeEvent(1.0f);
                }
            } else {
                mDrawerState = DRAWER_EXPANDED;
            }
        }
    }

    @Override
    public void requestLayout() {
        // Skip if we are currently in a layout operation. Would be very bad if
        // the layout causes itself to layout again.
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    /**
     * Set the drawer layout listener.
     *
     * @param listener for drawer
     */
    public void setDrawerListener(DrawerListener listener) {
        this.mDrawerListener = listener;
    }

    /**
     * Set the view touchable
     *
     * @param enabled If enabled, this view can handle touched events
     */
    public void setTouchable(boolean enabled) {
        // When false, both onInterceptTouchEvent and onTouchEvent return false at once.
        mTouchable = enabled;
    }

    /**
     * Field initializers run before the constructor body, so the callback exists when the drag
     * helper is created.
     */
    private ViewDragHelper.Callback mDragerCallback = new DrawerDragCallback(this);

    public interface DrawerListener {

        /**
         * Dispatch when drawer has closed.
         */
        void onDrawerClosed();

        /**
         * Dispatch when drawer has hidden.
         */
        void onDrawerHidden();

        /**
         * Dispatch when drawer has opened.
         */
        void onDrawerOpened();

        /**
         * Dispatch when the drawer position changed.
         *
         * @param positionOffset ranging from 0 to 1. 0 means the drawer is closed and 1 means the
         *        drawer is opened.
         */
        void onPositionChanged(float positionOffset);

        /**
         * Dispatch when the drawer dragging state changed.
         *
         * @param newState new dragging state
         */
        void onStateChanged(int newState);
    }
}
