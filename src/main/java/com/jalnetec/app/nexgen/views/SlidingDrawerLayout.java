package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalnetec.app.nexgen.StyleableResources;

/**
 * Frame layout with exactly one child, the drawer content, which slides vertically between three
 * resting tops: 0 (opened), height minus handle height (anchored) and height (closed). A
 * ViewDragHelper drives drags and settle animations.
 */
public class SlidingDrawerLayout extends FrameLayout {
	/**
	 * Drag states passed to onPanelStateChanged. They sit apart from the drawer states at 100, so
	 * the two ranges cannot be mixed up.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_SETTLING = 2;

	/**
	 * Resting positions of the drawer. updateDrawerState maps each content top to one of these.
	 */
	public static final int STATE_OPENED = 100;
	public static final int STATE_ANCHORED = 101;
	public static final int STATE_CLOSED = 102;

	private static final int NO_POINTER = -1;
	private static final float DEFAULT_FLING_TRIGGER_PROPORTION = 0.3f;
	private static final float DEFAULT_FLING_TRIGGER_VELOCITY = 1000;
	/**
	 * The drawer content view.
	 */
	View drawerContent;
	/**
	 * The drawer drag handle.
	 */
	private View handleView;
	/**
	 * Layout state.
	 */
	int savedTop;
	private int dragState = STATE_IDLE;
	int drawerState = STATE_CLOSED;
	/**
	 * Set only at the end of onLayout and cleared on attach and detach. Until it is set, open,
	 * collapse and close only record the wanted drawerState, and the next onLayout applies it.
	 */
	private boolean layoutReady = false;
	/**
	 * True while onLayout runs, so requestLayout calls made during the pass are dropped instead of
	 * scheduling another layout.
	 */
	private boolean inLayout = false;
	/**
	 * Last touch position.
	 */
	int lastX;
	int lastY;
	int activePointerId = NO_POINTER;
	/**
	 * Used to lock dragging.
	 */
	private boolean dragLocked = false;
	/**
	 * TouchSlop for view scrolling.
	 */
	private int touchSlop;
	/**
	 * Fields associate with interaction interception.
	 */
	private int touchDownY;
	private MotionEvent touchDownEvent;
	private ViewDragHelper.Callback viewDragCallback;
	ViewDragHelper dragHelper;
	/**
	 * Drawer listener attached to this drawer.
	 */

	private PanelListener drawerListener;
	/**
	 * Interception probe.
	 */
	TouchRegionChecker interceptScrollListener;
	boolean handleTapToggle;
	/**
	 * Attributes
	 */
	private int handleId;
	float flingTriggerProportion;
	float flingTriggerVelocity;

	public SlidingDrawerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		this.viewDragCallback = new DrawerDragCallback(this);

		// check attributes
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.SlidingDrawerLayout);
		// Styleable indices as read here: 0 handle id, 1 fling velocity, 2 fling proportion, 3 tap
		// toggle.
		handleTapToggle = typedArray.getBoolean(3, false);

		int handleRes = typedArray.getResourceId(0, 0);
		if (handleRes == 0) {
			throw new IllegalArgumentException("The drawer_handle attribute is required and must refer to a valid child.");
		} else {
			handleId = handleRes;
		}

		flingTriggerProportion = typedArray.getFloat(2, DEFAULT_FLING_TRIGGER_PROPORTION);
		if ((flingTriggerProportion < 0.1) || (flingTriggerProportion > 0.9)) {
			throw new IllegalArgumentException("The value of flingTriggerProportion attribute must be between 0.1 and 0.9.");
		}

		// The value is in dp and is scaled by display density, e.g. 1000 at density 2.0 gives 2000
		// px. Zero passes the check.
		float flingTriggerVelocity = typedArray.getFloat(1, DEFAULT_FLING_TRIGGER_VELOCITY);
		typedArray.recycle();
		if (flingTriggerVelocity < 0) {
			throw new IllegalArgumentException("The value of flingTriggerVelocity attribute must be greater than 0.");
		} else {
			// Convert from dp to pixels.
			this.flingTriggerVelocity = flingTriggerVelocity * getResources().getDisplayMetrics().density;
		}

		// Set up drag helper.
		dragHelper = ViewDragHelper.create(this, viewDragCallback);
	}
	
	/**
	 * Notify the panel listener that the panel is being dragged.
	 *
	 * @param slideOffset The slide offset
	 */
	void dispatchSlideOffset(float slideOffset) {
		if (drawerListener != null) {
			drawerListener.onPanelSlide(slideOffset);
		}
	}

	/**
	 * Notify the panel listener that the state has changed.
	 *
	 * @param state The new state
	 */
	void dispatchStateChange(int state) {
		// The listener hears each drag state once; repeating the current state is ignored.
		if (dragState != state) {
			dragState = state;
			
			if (drawerListener != null){
				drawerListener.onPanelStateChanged(state);
			}
		}
	}

	/**
	 * Invalidates only when the helper has started a settle. computeScroll then advances it frame
	 * by frame.
	 */
	final void smoothSlideView(View child, int left, int top) {
		if (dragHelper.smoothSlideViewTo(child, left,top)) {
			invalidate();
		}
	}

	final void continueSettling(int vX, int vY) {
		if (dragHelper.settleCapturedViewAt(vX, vY)) {
			invalidate();
		}
	}

	/**
	 * The width of {@link #handleView}, or the width of {@link #drawerContent}
	 * if the handle has no width yet.
	 */
	private int getHandleWidth() {
		return handleView.getWidth() > 0 ? handleView.getWidth() : drawerContent.getWidth();
	}

	/**
	 * Notifies the listener only when the state actually changes. A top between two resting
	 * positions leaves drawerState unchanged.
	 */
	final void updateDrawerState() {
		
		if(drawerContent.getTop() == 0 && drawerState != STATE_OPENED){
			drawerState = STATE_OPENED;
			if(drawerListener != null){
				drawerListener.onPanelOpen();
			}
		}else if(drawerContent.getTop() == (getHeight() - getHandleHeight())&& drawerState != STATE_ANCHORED){
			drawerState = STATE_ANCHORED;
			if(drawerListener != null){
				drawerListener.onDragEnd();
			}
		}else if(drawerContent.getTop() == getHeight() && drawerState != STATE_CLOSED){
			drawerState = STATE_CLOSED;
			if(drawerListener != null){
				drawerListener.onDragStart();
			}
		}
	}

	/**
	 * Animate the panel open.
	 *
	 */
	public void open() {
		// Ignored during a drag or settle. A layout that is not shown jumps straight to open
		// because no animation would be seen.
		if (dragState == STATE_IDLE) {
			if(!isShown()){
				openImmediately();
			}else{
				if (layoutReady) {
					if(drawerListener != null){
						drawerListener.onPanelClosed();
					}
					smoothSlideView(drawerContent, drawerContent.getLeft(), 0);
				} else {
					drawerState = STATE_OPENED;
				}
			}
		}
	}

	/**
	 * Set the drawer contents
	 *
	 * @param drawerContent - The new content for the drawer.
	 */
	public void setDrawerViews(View drawerContent, View handleView) {
		// Only the content is added as a child. The handle is used for hit tests and height, so it
		// must already be laid out with the content.
		removeView(this.drawerContent);
		addView(drawerContent);
		this.drawerContent = drawerContent;
		this.handleView = handleView;

		requestLayout();
	}

	/**
	 * Set drag locking status.
	 *
	 * @param dragLock Lock the drag event if set true; unset it otherwise.
	 */
	public void setDragLocked(boolean dragLock) {
		dragLocked = dragLock;
	}

	/**
	 * Check whether the point lies in the view.
	 *
	 * @param x  The X coordinate of the point being tested for containment.
	 * @param y  The Y coordinate of the point being tested for containment.
	 * @return true if the point lies within the view bounds; otherwise false.
	 */
	public boolean isPointInContent(int x, int y) {
		return x >= drawerContent.getLeft() &&
                x < drawerContent.getRight() &&
                y >= drawerContent.getTop() &&
                y < drawerContent.getBottom();
	}

	public void collapse() {
		if (dragState == STATE_IDLE) {
			if(!isShown()){
				collapseImmediately();
			}else{
				if (layoutReady) {
					if(drawerListener !=null){
						drawerListener.onPanelHidden();
					}
					smoothSlideView(drawerContent, drawerContent.getLeft(), getHeight() - getHandleHeight());
				} else {
					drawerState = STATE_ANCHORED;
				}
			}
		}
	}

	/**
	 * Check whether the point lies in the handle.
	 *
	 * @param x  The X coordinate of the point being tested for containment.
	 * @param y  The Y coordinate of the point being tested for containment.
	 * @return true if the point lies within the handle bounds.
	 */
	public boolean isPointInHandle(int x, int y) {
		// Treats the handle as the top-left corner of the content, sized by the handle. If the
		// handle has no width yet, the content width is used.
		return x >= drawerContent.getLeft() &&
                x < (drawerContent.getLeft() + getHandleWidth()) &&
                y >= drawerContent.getTop() &&
                y < (drawerContent.getTop() + getHandleHeight());
	}


	public void animateClose() {
		if (dragState == STATE_IDLE) {
			if(!isShown()){
				closeImmediately();
			}else{
				if (layoutReady) {
					if(drawerListener !=null){
						drawerListener.onPanelShown();
					}
					smoothSlideView(drawerContent, drawerContent.getLeft(), getHeight());
				} else {
					drawerState = STATE_CLOSED;
				}
			}
		}
	}

	@Override
	public void computeScroll() {
		// Continues a settle started by smoothSlideView or continueSettling, and reposts until the
		// helper reports it has stopped.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void openImmediately() {
		if (dragState == STATE_IDLE) {
			if (layoutReady) {
				// The offset is relative to the current top, so negating the top moves the content
				// to 0.
				drawerContent.offsetTopAndBottom(-drawerContent.getTop());
				if(drawerState != STATE_OPENED){
					updateDrawerState();
					dispatchSlideOffset(1.0f);
				}
			} else {
				drawerState = STATE_OPENED;
			}
		}
	}

	public void collapseImmediately() {
		if (dragState == STATE_IDLE) {
			if (layoutReady) {
				// e.g. height 1000, handle 80, current top 1000: the offset is -80 and leaves the
				// top at 920.
				drawerContent.offsetTopAndBottom(getHeight() - getHandleHeight()- drawerContent.getTop());
				if(drawerState != STATE_ANCHORED){
					updateDrawerState();
					dispatchSlideOffset(0.0f);
				}
			} else {
				drawerState = STATE_ANCHORED;
			}
		}
	}

	public void closeImmediately() {
		if (dragState == STATE_IDLE) {
			if (layoutReady) {
				drawerContent.offsetTopAndBottom(getHeight()- drawerContent.getTop());
				if(drawerState != STATE_CLOSED){
					updateDrawerState();
					dispatchSlideOffset(0.0f);
				}
			} else {
				drawerState = STATE_CLOSED;
			}
		}
	}
	
	/**
	 * Unlike closeImmediately, this runs whatever the drag state and whether or not layout has
	 * happened.
	 */
	public void snapClosed(){
		drawerContent.offsetTopAndBottom(getHeight()- drawerContent.getTop());
		if(drawerState != STATE_CLOSED){
			updateDrawerState();
			dispatchSlideOffset(0.0f);
			drawerState = STATE_CLOSED;
		}
		// Ends a settle under way, which would hold the next open() off.
		dragHelper.abort();
	}

	public int getDrawerState() {
		return drawerState;
	}

	public int getHandleHeight(){
		return handleView.getHeight();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		layoutReady = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		layoutReady = false;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Checks child count.
		if (getChildCount() != 1) {
			throw new IllegalArgumentException("The layout should *ONLY* and *MUST* contain 1 child.");
		}

		drawerContent = getChildAt(0);
		// Looked up after inflation because the handle id comes from attributes read in the
		// constructor.
		handleView = findViewById(handleId);
		if (handleView == null) {
			throw new IllegalArgumentException("The drawer_handle attribute is must refer to an existing child.");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		this.lastX = (int) event.getX();
		this.lastY = (int) event.getY();

		// While settling, every event is consumed so a touch cannot interrupt the animation.
		if (dragState == STATE_SETTLING) {
			return true;
		}

		boolean result = dragHelper.shouldInterceptTouchEvent(event);

		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: { 
				
				touchDownY = (int) event.getY();
				// The down event is copied because MotionEvent instances are reused after
				// dispatch. The copy is replayed into onTouchEvent once a drag starts away from
				// the handle, so the drag helper sees a down before the moves.
				if (touchDownEvent != null) {
					touchDownEvent.recycle();
				}
				touchDownEvent = MotionEvent.obtain(event);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Check if the drag is activated.
				if (interceptScrollListener != null
						&& lastY - touchDownY > touchSlop && interceptScrollListener.canCaptureAt(lastX, lastY)) {
					// Intercept the event when the probe says this drawer can be dragged.
					// Replay the saved down event unless the pointer is over the handle.
					if(!isPointInHandle(lastX, lastY) && touchDownEvent != null){
						onTouchEvent(touchDownEvent);
						touchDownEvent.recycle();
						touchDownEvent = null;
					}
					return true;
				}
				break;
			}
			default: {
				break;
			}
		}

		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		inLayout = true;
		super.onLayout(changed, l, t, r, b);

		int posT;
		float offset;
		// Draw the drawer according to the state.
		if (dragState == STATE_IDLE) {
			// Recalculate the position of drawer view.
			switch (drawerState) {
				case STATE_OPENED:
					posT = 0;
					offset = 1.0f;
					break;
				case STATE_ANCHORED:
					posT = getHeight() - getHandleHeight();
					offset = 0.0f;
					break;
				case STATE_CLOSED:
					posT = getHeight();
					offset = 0.0f;
					break;
				default:
					posT = 0;
					offset = 1.0f;
			}
			// Layout
			drawerContent.layout(0, posT, drawerContent.getWidth(), posT + drawerContent.getHeight());
			dispatchSlideOffset(offset);
		} else {
			// Restore the previous state.
			drawerContent.layout(0, savedTop , drawerContent.getWidth(), savedTop + drawerContent.getHeight());
		}
		layoutReady = true;
		inLayout = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.lastX = (int) event.getX();
		this.lastY = (int) event.getY();

		if (dragState == STATE_SETTLING) {
			return true;
		}
		boolean isConsumed = true;
		// Every event reaches the helper, but events outside the content return false so they are
		// not consumed.
		dragHelper.processTouchEvent(event);
		if (!isPointInContent((int) event.getX(), (int) event.getY())) {
			isConsumed = false;
		}
		return isConsumed;
	}

	@Override
	public void requestLayout() {
		if (!inLayout) {
			super.requestLayout();
		}
	}
	
	/**
	 * Set the drawer listener.
	 *
	 * @param listener The listener which listens to drawer's move events.
	 */
	public void setDrawerListener(PanelListener listener){
		this.drawerListener = listener;
	}
	/**
	 * Set the ViewsListener.
	 *
	 * @param listener The listener which probes intersection events.
	 */
	public void setInterceptScrollLinester(TouchRegionChecker listener){
		this.interceptScrollListener = listener;
	}
}
