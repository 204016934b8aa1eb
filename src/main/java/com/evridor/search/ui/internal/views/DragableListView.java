/*
 * Lets the user swipe list rows sideways. The adapter sets a touch listener on each row, or on a
 * chosen child of it, but only for items that are Cards with a place location. The listener passes
 * every event to a gesture detector for taps and long presses. Once horizontal movement passes the
 * touch slop, the listener moves the row and fades in a swipe background. On release, animateSwipe
 * either springs the row back and reports a "go" swipe, or slides it off, removes the item and
 * animates the remaining rows into place. The flags mSwiping, mAnimating and mSingleTapEnabled are
 * shared by the listener, the animations and enabledListView, which resets them. initAdapter must
 * run before items are added or touched.
 */
package com.evridor.search.ui.internal.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evridor.search.ui.common.views.SUKListView;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A ListView whose items support swipe gestures, with animations for dragging
 * and removing items.
 */
public abstract class DragableListView<T> extends SUKListView {
    /**
     * Pixel value of TOUCH_SLOP_OFFSET_DIP, set in init. It is static, so each new instance
     * overwrites it for every instance. Rightward offsets beyond it count as a "go" swipe, and the
     * row follows the finger at half speed past it.
     */
    private static int EVENT_TRIGGER_OFFSET;
    /**
     * Milliseconds for each translation animator started by moveView.
     */
    private static final int MOVE_DURATION = 150;
    /**
     * Time for a full-width swipe. On release it is scaled by the fraction of the width still to
     * travel.
     */
    private static final int SWIPE_DURATION = 500;
    private static final int TOUCH_SLOP_OFFSET_DIP = 84;
    /**
     * Created only by initAdapter. Every item lookup and removal goes through it.
     */
    StableArrayAdapter mAdapter;
    /**
     * Last view given to the touch listener. The gesture callbacks read it to find the touched
     * item.
     */
    View mCurrentTouchedView;
    /**
     * X of ACTION_DOWN, in the touched view's own coordinates.
     */
    float mDownX;
    /**
     * Set by the long-press callback so the touch listener swallows one following event and then
     * clears the flag.
     */
    boolean mIsLongPress;
    int mLongPressTimeout;

    /**
     * Horizontal movement must exceed this system touch slop before a swipe starts.
     */
    int mSwipeSlop;
    /**
     * One shared drawable. Its bounds and alpha are rewritten on every setSwipePosition call.
     */
    private Drawable mSwipingBg;
    /**
     * Row that started the current swipe. While mSwiping is set, events from other rows are
     * swallowed.
     */
    protected View mSwipingView;
    boolean mSwiping = false;
    /**
     * Maps an adapter item id to the top pixel of its visible row before a removal. It is filled
     * and cleared within one animateOtherViews call.
     */
    HashMap mItemIdTopMap = new HashMap();
    /**
     * True from animateSwipe until enabledListView. Touch events in between are consumed and
     * ignored.
     */
    boolean mAnimating = false;
    /**
     * -1 means the whole row view is the touch target.
     */
    int mTouchableViewId = -1;

    private boolean mSwipToDeleteEnabled = true;
    private boolean mSwipToGoEnabled = true;
    /**
     * Maps a touchable child to its row view, filled by the adapter. When a touched view has an
     * entry, background changes go to the row instead. Weak keys let discarded views drop out.
     */
    Map mTouchableViewMap = new WeakHashMap();
    /**
     * Background each row had before its first swipe, restored when the swipe ends.
     */
    private Map mDefaultBGMap = new WeakHashMap();
    private Handler mHandler = new Handler();

    /**
     * Cleared when a swipe starts and set again one second after enabledListView, so a tap right
     * after a swipe is ignored.
     */
    protected boolean mSingleTapEnabled = true;

    public DragableListView(Context context) {
        super(context);
        init();
    }

    public DragableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Setup shared by all three constructors: hides the scrollbar, makes the selector transparent,
     * converts the trigger offset to pixels, and reads the slop and long-press timeout.
     */
    private void init() {
        setVerticalScrollBarEnabled(false);
        this.setSelector(getContext()
                .getResources()
                .getDrawable(com.evridor.search.ui.R.drawable.ltk_suk_transparent));

        EVENT_TRIGGER_OFFSET = WindowUtils.dip2px(this.getContext(), TOUCH_SLOP_OFFSET_DIP);
        mSwipingBg = getContext().getResources().getDrawable(
                com.evridor.search.ui.R.drawable.ltk_suk_list_item_swip_bg);
        mSwipeSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are reported only when no swipe or animation is running and taps are not
            // paused.
            if (mSingleTapEnabled && !mAnimating && !mSwiping) {
                DragableListView.this.onSingleTapUp(getItem(mCurrentTouchedView));
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!mSwiping) {
                // Setting the flag makes the touch listener swallow the next event, so a long
                // press never also starts a swipe on that event.
                mIsLongPress = true;
                DragableListView.this.onLongPress(getItem(mCurrentTouchedView),
                        mCurrentTouchedView);
            }
        }
    };

    /**
     * Receives every event seen by mTouchListener.
     */
    GestureDetector mGestureDetector = new GestureDetector(mSimpleOnGestureListener);

    /**
     * Animate other item moving up while the item(animateView) is dragging out of list.
     */
    final void animateOtherViews(
            final ListView view,
            final View viewWithdrawn) {
        // the position of first visible list item view, value is 0-based.
        int firstVisiblePosition = view.getFirstVisiblePosition();
        // Store the current visible view positions
        for (int i = 0; i < view.getChildCount(); i++) {
            // Records the tops of the visible rows other than the withdrawn one, keyed by item id,
            // before the removal changes the layout.
            View child = view.getChildAt(i);
            int position = firstVisiblePosition + i;

            // in case that not enough list item views in ListView even the
            // ListView had scrolling.
            if (position >= mAdapter.getCount()) {
                break;
            }

            long itemId = mAdapter.getItemId(position);
            if (child != viewWithdrawn) {
                mItemIdTopMap.put(itemId, child.getTop());
            }
        }

        // The item is read before removal so it can still be handed to onItemRemoved.
        T cardWithdrawn = getItem(viewWithdrawn);
        mAdapter.remove(getItem(viewWithdrawn));
        // The position passed on excludes header rows.
        onItemRemoved(cardWithdrawn, getPositionForView(viewWithdrawn) - getHeaderViewsCount());

        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // when the layout pass will be completed, the OnPreDrawListener will be called.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so it runs for one frame only.
                viewTreeObserver.removeOnPreDrawListener(this);
                int firstVisiblePosition = view.getFirstVisiblePosition();

                for (int i = 0; i < view.getChildCount(); i++) {
                    final View child = view.getChildAt(i);
                    int position = firstVisiblePosition + i;

                    // in case that not enough list item views in ListView even the
                    // ListView had scrolling.
                    if (position >= mAdapter.getCount()) {
                        break;
                    }
                    long itemId = mAdapter.getItemId(position);
                    // Tops are keyed by item id, which follows the item, recorded before the
                    // removal. A child with no recorded top is treated as entering from one
                    // row below, or one row above for the first child. Height 100 plus divider 2
                    // starts it at top + 102, or top - 102 for the first child.
                    Integer startTop = (Integer) mItemIdTopMap.get(itemId);
                    int top = child.getTop();
                    if (startTop == null) {
                        int childHeight = child.getHeight() + view.getDividerHeight();
                        childHeight = i > 0 ? childHeight : -childHeight;
                        startTop = top + childHeight;
                    }

                    // Old top minus new top. For example, a row that moved from 300 to 200 gets
                    // delta 100, starts translated 100 down and animates to 0, so it appears to
                    // slide up into the gap.
                    int delta = startTop - top;
                    if (delta != 0) {
                        // animate the item along the Y-axis to 0 value.
                        moveView(child, 0, 0, delta, 0, null);
                    }
                }

                // Cleared so the next removal starts with an empty map.
                mItemIdTopMap.clear();
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    /***
     * Add a swipe to delete or go animation.
     * @param animateView animateView
     * @param translationX translationX
     * @param duration duration
     */
    final void animateSwipe(final View animateView,
            final float translationX,
            final long duration) {

        mAnimating = true;
        animateView.animate().setListener(null);

        // A rightward end beyond the trigger offset is a "go" gesture. Leftward or short ends fall
        // to the delete branch. From onTouch, translationX is only 0 or plus or minus the row
        // width.
        boolean eventTrigerByToGo = translationX > EVENT_TRIGGER_OFFSET;

        // For example, with width 1080, translationX -1080 is a far swipe and removes the item,
        // while translationX 0 only springs the row back.
        final boolean farSwipe = Math.abs(translationX) > (animateView.getMeasuredWidth() / 2);

        // Backgrounds are changed on the row view when the touched view is a mapped child.
        final View bg =
                mTouchableViewMap.get(animateView) == null ? animateView : (View) mTouchableViewMap
                        .get(animateView);

        if (eventTrigerByToGo) {
            if (mSwipToGoEnabled) {
                // The list stays disabled until enabledListView runs at the end of the animation.
                setEnabled(false);
                bg.setBackgroundDrawable((Drawable) mDefaultBGMap.get(bg));

                // The row returns to 0 before onSwipeTogo reports the item. The duration is
                // clamped because fractionCovered in onTouch can exceed 1 when the finger travels
                // past the row width.
                animateView.animate().setDuration(duration < 0 ? 0 : duration)
                        .translationX(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateView.animate().setListener(null);
                                super.onAnimationEnd(animation);
                                onSwipeTogo(getItem(animateView));
                                enabledListView(animateView, true);
                            }
                        });
            } else {
                // "Go" swipes are turned off, so state is reset with no callback.
                enabledListView(animateView, true);
            }
        } else {
            // With delete turned off, a far swipe only resets state. A short swipe still takes the
            // else branch and animates back to 0.
            if (!mSwipToDeleteEnabled && farSwipe) {
                enabledListView(animateView, true);
            } else {
                setEnabled(false);
                bg.setBackgroundDrawable((Drawable) mDefaultBGMap.get(bg));
                animateView.animate()
                        .setDuration(duration >= 0 ? duration : 0)
                        .translationX(translationX)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Translation is reset before the item is removed, so the reused
                                // view is not left off-screen.
                                animateView.setTranslationX(0);
                                if (farSwipe) {
                                    animateOtherViews(DragableListView.this, animateView);
                                }
                                enabledListView(animateView, true);
                            }
                        });
            }
        }

    }

    /**
     * Clears the swipe and animation flags, re-enables the list and parent interception, and
     * restores the row's saved background. When swipeToDel is true it also calls onDraggingEnd
     * with the row. Only onConfigurationChanged passes false.
     */
    final void enabledListView(final View animateView, final boolean swipeToDel) {
        // Taps come back one second later, not immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSingleTapEnabled = true;
            }
        }, 1000);
        mSwiping = false;
        mAnimating = false;
        setEnabled(true);
        // Undoes the requestDisallowInterceptTouchEvent(true) made when the swipe started.
        requestDisallowInterceptTouchEvent(false);
        final View view = mTouchableViewMap.get(animateView) != null ?
                (View) mTouchableViewMap.get(animateView) : animateView;
        view.setBackgroundDrawable((Drawable) mDefaultBGMap.get(view));
        if (swipeToDel) {
            onDraggingEnd(view);
        }
    }

    /***
     * Returns the adapter item shown by the given view.
     * @param v the list item view
     * @return the item, or null if the view is null
     */
    final T getItem(View v) {
        if (v == null) {
            return null;
        }
        // Converts a list position to an adapter index. For example, with one header, list
        // position 3 is adapter index 2.
        int position = getPositionForView(v) - getHeaderViewsCount();
        Object object = mAdapter.getItem(position);
        return (T) object;
    }

    /**
     * Items that are not Cards count as located. Only a Card reported as unmappable blocks a
     * swipe.
     */
    final boolean isCardHasLocation(View view) {
        Object object = getItem(view);
        if (object instanceof Card) {
            return !((Card) object).isUnMappable();
        }
        return true;
    }

    /***
     * @param view view
     * @param startX startX
     * @param endX endX
     * @param startY startY
     * @param endY endY
     * @param doOnEnd Runnable
     */
    final void moveView(final View view,
            final float startX,
            final float endX,
            final float startY,
            final float endY,
            Runnable doOnEnd) {

        view.animate().setDuration(MOVE_DURATION);

        // Each axis is animated only when its start and end differ. doOnEnd goes to the first
        // animator started and is nulled afterwards, so it runs once even when both axes move.
        Runnable doOnEndTemp = doOnEnd;
        if (startX != endX) {
            ObjectAnimator anmX = ObjectAnimator
                    .ofFloat(view, View.TRANSLATION_X, new float[] {
                            startX, endX
                    });
            anmX.setDuration(MOVE_DURATION);
            anmX.start();
            setAnimatorEndAction(anmX, doOnEndTemp);
            doOnEndTemp = null;
        }

        if (startY != endY) {
            ObjectAnimator anmY =
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[] {
                            startY, endY
                    });
            anmY.setDuration(MOVE_DURATION);
            anmY.start();
            setAnimatorEndAction(anmY, doOnEndTemp);
        }
    }

    /**
     * Runs the given action when the animator ends, if an action is given.
     */
    private void setAnimatorEndAction(Animator anmX, final Runnable doOnEnd) {
        if (doOnEnd != null) {
            anmX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    doOnEnd.run();
                }
            });
        }
    }

    /***
     * @param view view
     * @param offset offset
     */
    final void setSwipePosition(final View view, float offset) {
        // A swipe toward a disabled direction leaves the row where it is. Offset 0 is never
        // blocked.
        if (!mSwipToDeleteEnabled && offset < 0 || !mSwipToGoEnabled && offset > 0) {
            return;
        }

        // Past the trigger the row moves at half the finger's speed. With trigger T, an offset of
        // T + 100 becomes T + 50.
        if (offset > EVENT_TRIGGER_OFFSET) {
            offset = EVENT_TRIGGER_OFFSET + (offset - EVENT_TRIGGER_OFFSET) / 2;
        }
        final View bg =
                mTouchableViewMap.get(view) == null ? view : (View) mTouchableViewMap.get(view);

        if (bg != null) {
            int position;
            // If the list cannot map the view to a position, this step is skipped.
            try {
                position = getPositionForView(bg);
            } catch (Exception e) {
                return;
            }

            Drawable drawable = bg.getBackground();

            // The background is saved only on the first swipe step, so later steps don't save the
            // swipe drawable as the default.
            if (!mDefaultBGMap.keySet().contains(bg)) {
                mDefaultBGMap.put(bg, drawable);
            }
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            // For the first item below any headers, the swipe background is shifted down 6 dp.
            if (position - getHeaderViewsCount() == 0) {
                rect.top += WindowUtils.dip2px(getContext(), 6);
                rect.bottom += WindowUtils.dip2px(getContext(), 6);
            }
            // The background is widened by 100 px on each side.
            rect.left = rect.left - 100;
            rect.right = rect.right + 100;
            mSwipingBg.setBounds(rect);
            // Alpha equals the absolute offset in pixels, capped at 255. For example, 40 px gives
            // 40 and 300 px gives 255.
            int alpha = (int) (Math.abs(offset)) > 255 ? 255 : (int) (Math.abs(offset));
            mSwipingBg.setAlpha(alpha);
            bg.setBackgroundDrawable(mSwipingBg);
            if (offset > 0) {
                onDraggingRight(bg);
            } else if (offset < 0) {
                onDraggingLeft(bg);
            }
            // Translation goes to the touched view, while the background and the dragging hooks go
            // to the row.
            view.setTranslationX(offset);
        }
    }

    /**
     * Empty hooks. The left and right hooks get the row on each swipe step by direction, and
     * onDraggingEnd comes from enabledListView.
     */
    protected void onDraggingLeft(View view) {
    }

    protected void onDraggingEnd(View view) {
    }

    protected void onDraggingRight(View view) {

    }

    /**
     * Wall-clock time of ACTION_DOWN. After a long press fired from a move it is set to
     * Long.MAX_VALUE, so the elapsed time goes negative and no second long press fires before the
     * next down.
     */
    long mDownTime = 0;

    /**
     * The adapter sets this on each located row or its touchable child. It returns true for every
     * event, consuming them all.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mDownTime = System.currentTimeMillis();
                mDownX = motionEvent.getX();
                mSwiping = false;
            }

            // The pressed look is applied before any gesture handling.
            activeSelector(motionEvent, view);

            mCurrentTouchedView = view;
            // A tap or long press consumes the event.
            if (mGestureDetector.onTouchEvent(motionEvent) || mIsLongPress) {
                mIsLongPress = false;
                return true;
            }

            // Multi-touch and events during an animation are ignored.
            if (motionEvent.getPointerCount() > 1 || mAnimating) {
                return true;
            }

            if (mSwiping && view != mSwipingView) {
                return true;
            }

            float deltaXN = 0;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:

                    if (!mSwiping) {
                        // A move arriving after the long-press timeout, before any swipe, is
                        // handled as a long press instead of a drag.
                        if (System.currentTimeMillis() - mDownTime >= mLongPressTimeout) {
                            mDownTime = Long.MAX_VALUE;
                            mSimpleOnGestureListener.onLongPress(motionEvent);
                            break;
                        }
                    }

                    // getX is measured in the view's own coordinates, which shift as the view is
                    // moved. Adding the translation gives the distance from the down point in
                    // unshifted terms.
                    float deltaX = motionEvent.getX() + view.getTranslationX() - mDownX;
                    float deltaXAbs = Math.abs(deltaX);
                    // Starting a swipe pauses taps, locks the gesture to this view and stops the
                    // parent from taking the events.
                    if (!mSwiping && deltaXAbs > mSwipeSlop &&
                            isCardHasLocation(view)) {
                        mSwiping = true;
                        mSingleTapEnabled = false;
                        mSwipingView = view;
                        requestDisallowInterceptTouchEvent(true);
                    }
                    if (mSwiping && view == mSwipingView) {
                        setSwipePosition(view, deltaX);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Offset 0 hides the swipe background and puts the row back in place.
                    // enabledListView then restores the saved background.
                    setSwipePosition(view, 0);
                    enabledListView(view, true);
                    break;

                case MotionEvent.ACTION_UP:
                    if (mSwiping) {
                        deltaXN = motionEvent.getX() + view.getTranslationX() - mDownX;
                        deltaXAbs = Math.abs(deltaXN);
                        float fractionCovered;
                        float endX;
                        // Past half the width the row flies off in its direction of travel;
                        // otherwise it returns to 0. With width 1000, delta -700 gives fraction
                        // 0.7, end -1000 and duration 150 ms. Delta 200 gives fraction 0.8, end 0
                        // and duration 100 ms.
                        if (deltaXAbs > view.getWidth() / 2) {
                            fractionCovered = deltaXAbs / view.getWidth();
                            endX = deltaXN < 0 ? -view.getWidth() : view.getWidth();
                        } else {
                            fractionCovered = 1 - (deltaXAbs / view.getWidth());
                            endX = 0;
                        }
                        long duration = (int) ((1 - fractionCovered) * SWIPE_DURATION);

                        animateSwipe(view, endX, duration);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Shows the pressed bubble on down and the normal bubble on up or cancel. Moves leave the
     * background unchanged.
     */
    protected void activeSelector(MotionEvent motionEvent, View view) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(
                                com.evridor.search.ui.R.drawable.ltk_suk_list_bubble_overlay_pressed));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(com.evridor.search.ui.R.drawable.ltk_suk_list_bubble));
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundDrawable(this.getContext().getResources()
                        .getDrawable(com.evridor.search.ui.R.drawable.ltk_suk_list_bubble));
                break;
            default:
                break;
        }
    }

    /**
     * Each call installs a new, empty adapter, dropping any earlier items.
     */
    public void initAdapter() {
        mAdapter = new StableArrayAdapter(this, getContext(),
                -1, new ArrayList(), mTouchListener);
        this.setAdapter(mAdapter);
    }

    public void setEditMode(boolean enabled) {
    }

    /**
     * Gets the ListView's adapter.
     *
     * @return the StableArrayAdapter
     */
    public ArrayAdapter getListAdapter() {
        return mAdapter;
    }

    /**
     * The object argument is not used. The view slides left by its measured width over the full
     * duration and, through the delete branch, is removed unless delete swipes are turned off or
     * the width is zero.
     */
    public void removeItem(Object object, View v) {
        animateSwipe(v, -v.getMeasuredWidth(), SWIPE_DURATION);
    }

    protected void onLongPress(T object, View view) {
        onLongPress(object);
    }

    protected void onLongPress(T object) {
    }

    protected void onSingleTapUp(T object) {
    }

    protected void onItemRemoved(T object, int position) {
    }

    protected void onSwipeTogo(T object) {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Clears the offsets and swipe state of the visible rows without calling onDraggingEnd,
        // then lays out and binds the rows again.
        super.onConfigurationChanged(newConfig);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(0);
            child.setTranslationY(0);
            enabledListView(child, false);
        }
        this.invalidate();
        this.requestLayout();
        getListAdapter().notifyDataSetChanged();
    }

    /**
     * A turned-off direction stops setSwipePosition from moving rows that way.
     */
    public void setSwipToDeleteEnabled(boolean swipToDeleteEnabled) {
        mSwipToDeleteEnabled = swipToDeleteEnabled;
    }

    public void setSwipToGoEnabled(boolean swipToGoEnabled) {
        mSwipToGoEnabled = swipToGoEnabled;
    }

    /**
     * Builds a row view. The adapter then attaches the touch listener and resets the row's
     * offsets.
     */
    protected abstract View onGetItemView(int position, T item, View convertView,
            ViewGroup parent);

    /**
     * onGetItemViewType by implementation
     * @param position position
     * @return view type
     */
    public int onGetItemViewType(int position) {
        return 0;
    }

    /**
     * onGetViewTypeCount by implementation
     * @return count
     */
    public int onGetViewTypeCount() {
        return 1;
    }

    protected void onDown(View view) {

    }

    /**
     * getView reads this id, so only rows built after the call use it.
     */
    public void setTouchableViewId(int touchableViewId) {
        mTouchableViewId = touchableViewId;
    }
}
