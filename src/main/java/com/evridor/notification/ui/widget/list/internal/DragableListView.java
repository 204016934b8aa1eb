/*
 * A ListView of notification items in which each row can be dragged sideways. A drag to the left
 * past half the row width deletes the item and slides the remaining rows into place, while a drag
 * to the right past the trigger offset snaps back and reports a "go" action. Touches on each row
 * (or on an inner view chosen by id) go to one shared listener. That listener first feeds a
 * gesture detector for taps and long presses and then tracks horizontal movement. Shared flags
 * (mSwiping, mAnimating, mSingleTapEnabled) keep taps, swipes and animations from overlapping, and
 * enabledListView clears them when a gesture ends.
 */
package com.evridor.notification.ui.widget.list.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.notification.R;
import com.evridor.notification.ui.model.NotificationListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DragableListView extends ListView {

	/**
	 * Created by initAdapter, and every method here that reads items or ids relies on it, so
	 * initAdapter must run before rows are touched.
	 */
	StableArrayAdapter mAdapter;

	private static final int MOVE_DURATION = 150;

	private static final int SWIPE_DURATION = 500;

	/**
	 * Right-swipe threshold in pixels, set by init to 84 dp; at density 2 this is (int)(168 + 0.5)
	 * = 168.
	 */
	private static int EVENT_TRIGGER_OFFSET = 0;

	boolean mSwiping = false;

	protected View mSwipingView;

	/**
	 * Tops of visible rows keyed by adapter item id, filled before a removal and cleared after the
	 * next pre-draw.
	 */
	HashMap mItemIdTopMap = new HashMap();

	/**
	 * The platform touch slop plus 15 pixels; horizontal movement must exceed this before a touch
	 * counts as a swipe.
	 */
	int mSwipeSlop;

	boolean mAnimating = false;

	/**
	 * Id of the inner view that receives touches and moves; -1 means no inner view is registered,
	 * and then getView only resets the row's translation.
	 */
	int mTouchableViewId = -1;

	private boolean mSwipToDeleteEnabled = true;

	private boolean mSwipToGoEnabled = true;

	/**
	 * Maps each touchable inner view to its row root, so the background is changed on the row
	 * while only the inner view moves; weak keys let discarded views be collected.
	 */
	Map mTouchableViewMap = new WeakHashMap();

	GestureDetector mGestureDetector;

	private Drawable mSwipingBg;

	/**
	 * Holds each row's background from before its first swipe, so the swipe drawable can be
	 * replaced by it later.
	 */
	private Map mDefaultBGMap = new WeakHashMap();

	private DragableListViewListener mListener;

	private Handler mHandler = new Handler();

	View mCurrentTouchedView;

	protected boolean mSingleTapEnabled = true;

	boolean mIsLongPress;

	public DragableListView(Context context) {
		super(context);
		init();
	}

	public DragableListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DragableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Removes the swiped item from the adapter and animates the remaining visible items from their old
	 * positions to their new ones.
	 */
	final void animateOtherViews(final ListView listView, final View swipedView) {
		// Remember the current top of every other visible item
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		for (int i = 0; i < listView.getChildCount(); ++i) {
			View child = listView.getChildAt(i);
			int position = firstVisiblePosition + i;
			if (position >= mAdapter.getCount())
				break;
			long itemId = mAdapter.getItemId(position);
			if (child != swipedView) {
				mItemIdTopMap.put(itemId, child.getTop());
			}
		}
		NotificationListItem item = getItem(swipedView);
		this.mAdapter.remove(this.getItem(swipedView));
		onItemRemoved(item, getPositionForView(swipedView) - this.getHeaderViewsCount());

		// The new layout exists only after the adapter change, so the pre-draw callback compares
		// old and new tops before anything is drawn, then removes itself so it runs once.
		final ViewTreeObserver observer = listView.getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				observer.removeOnPreDrawListener(this);
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				for (int i = 0; i < listView.getChildCount(); ++i) {
					final View child = listView.getChildAt(i);
					int position = firstVisiblePosition + i;
					if (position >= mAdapter.getCount())
						break;
					long itemId = mAdapter.getItemId(position);
					Integer startTop = (Integer) mItemIdTopMap.get(itemId);
					int top = child.getTop();
					if (startTop == null) {
						// Newly shown item: start one row below (or above for the first child)
						int childHeight = child.getHeight() + listView.getDividerHeight();
						startTop = top + (i > 0 ? childHeight : -childHeight);
					}
					// Example: a row that was at top 300 and now sits at 200 gets delta 100, so it
					// starts 100 px lower and moveView slides its translationY to 0.
					int delta = startTop - top;
					if (delta != 0) {
						moveView(child, 0, 0, delta, 0, null);
					}
				}
				mItemIdTopMap.clear();
				return true;
			}
		});
	}

	/**
	 * Animates the swiped view to the given end position.
	 */
	final void animateSwipe(final View view, float endX, long duration) {
		mAnimating = true;
		view.animate().setListener(null);
		// Example: for a width 1000 row, endX 1000 counts as a right swipe, while endX 0 (snap
		// back) is neither right nor a removal and takes the last branch, which animates to 0.
		final boolean goRight = endX > EVENT_TRIGGER_OFFSET;
		final boolean remove = Math.abs(endX) > view.getMeasuredWidth() / 2;
		View parentView = mTouchableViewMap.get(view) == null ? view : (View) mTouchableViewMap.get(view);
		if (goRight) {
			// The row slides back to 0 instead of leaving, and onSwipeTogo fires only once that
			// animation ends.
			if (mSwipToGoEnabled) {
				setEnabled(false);
				parentView.setBackground((Drawable) mDefaultBGMap.get(parentView));
				view.animate().setDuration(duration).translationX(0)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								view.animate().setListener(null);
								super.onAnimationEnd(animation);
								onSwipeTogo(getItem(view));
								enabledListView(view, true);
							}
						});
			} else {
				enabledListView(view, true);
			}
		} else if (!mSwipToDeleteEnabled && remove) {
			enabledListView(view, true);
		} else {
			// The list stays disabled until the animation ends, so no new touch can start on a row
			// that is still moving.
			setEnabled(false);
			parentView.setBackground((Drawable) mDefaultBGMap.get(parentView));
			view.animate().setDuration(duration < 0 ? 0 : duration).translationX(endX)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// Translation is reset before the removal, so this view, if recycled,
							// appears unshifted.
							view.setTranslationX(0);
							if (remove) {
								animateOtherViews(DragableListView.this, view);
							}
							enabledListView(view, true);
						}
					});
		}
	}

	/**
	 * Converts dp to pixels with rounding, for example 6 dp at density 2 gives (int)(12.5) = 12.
	 */
	private int dip2px(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Ends a gesture by clearing the swipe and animation flags, re-enabling the list, letting
	 * parents intercept touches again and restoring the saved row background. The reset flag
	 * decides whether onDraggingEnd is called.
	 */
	final void enabledListView(View view, boolean reset) {
		// Single taps are allowed again after a short delay
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mSingleTapEnabled = true;
			}
		}, 1000);

		mSwiping = false;
		mAnimating = false;
		setEnabled(true);
		requestDisallowInterceptTouchEvent(false);
		View parentView = mTouchableViewMap.get(view) == null ? view : (View) mTouchableViewMap.get(view);
		parentView.setBackground((Drawable) mDefaultBGMap.get(parentView));
		if (reset) {
			this.onDraggingEnd(parentView);
		}
	}

	/**
	 * Subtracts the header count because adapter positions start after the headers; a null view
	 * yields null.
	 */
	final NotificationListItem getItem(View view) {
		NotificationListItem item = null;
		if (view == null) {
			return null;
		}
		int position = this.getPositionForView(view) - this.getHeaderViewsCount();
		item = (NotificationListItem) this.mAdapter.getItem(position);
		return item;
	}

	private void init() {
		this.setVerticalScrollBarEnabled(false);
		this.setSelector(this.getContext().getResources().getDrawable(android.R.color.transparent));
		EVENT_TRIGGER_OFFSET = dip2px(84);
		Resources res = getContext().getResources();
		mSwipingBg = res.getDrawable(R.drawable.com_evridor_notification_noti_list_item_swip_bg);
		mSwipeSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + 15;
		this.mGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				boolean result = false;
				// Taps are ignored while a swipe or animation is in progress, or within one second
				// after one ends.
				if (mSingleTapEnabled) {
					if (!mAnimating && !mSwiping) {
						DragableListView.this.onSingleTapUp(DragableListView.this
								.getItem(mCurrentTouchedView));
						result = true;
					}
				}
				return result;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (!mAnimating && !mSwiping) {
					mIsLongPress = true;
					DragableListView.this.onLongPress(DragableListView.this.getItem(mCurrentTouchedView),
							mCurrentTouchedView);
				}
			}
		});
	}

	/**
	 * The view's own animator gets the duration, while the movement is done by separate
	 * ObjectAnimators. The end action is attached to the X animator when X changes, otherwise to
	 * the Y animator, so it runs at most once.
	 */
	final void moveView(View view, float fromLeftX, float toLeftX, float fromTopY, float toTopY, Runnable action) {
		view.animate().setDuration(MOVE_DURATION);
		if (fromLeftX != toLeftX) {
			ObjectAnimator animX = ObjectAnimator.ofFloat(view, TRANSLATION_X, fromLeftX, toLeftX);
			animX.setDuration(MOVE_DURATION);
			animX.start();
			setAnimatorEndAction(animX, action);
			action = null;
		}
		if (fromTopY != toTopY) {
			ObjectAnimator animY = ObjectAnimator.ofFloat(view, TRANSLATION_Y, fromTopY, toTopY);
			animY.setDuration(MOVE_DURATION);
			animY.start();
			setAnimatorEndAction(animY, action);
		}
	}

	private void setAnimatorEndAction(Animator animator, final Runnable action) {
		if (action != null) {
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					action.run();
				}
			});
		}
	}

	/**
	 * Moves the touched view to offset x and shows the swipe background under its row, whose alpha
	 * grows with the distance. Directions that are switched off are ignored entirely.
	 */
	final void setSwipePosition(final View view, float x) {
		if ((!mSwipToDeleteEnabled) && x < 0) {
			return;
		}

		if ((!mSwipToGoEnabled) && x > 0) {
			return;
		}

		// Beyond the trigger offset the view follows the finger at half speed
		if (x > EVENT_TRIGGER_OFFSET) {
			// Example with offset 168: x 300 becomes 168 + 132 / 2 = 234, so the drag resists past
			// the threshold.
			x = EVENT_TRIGGER_OFFSET + (x - EVENT_TRIGGER_OFFSET) / 2;
		}

		View parentView = mTouchableViewMap.get(view) == null ? view : (View) mTouchableViewMap.get(view);

		if (parentView != null) {
			int index = -1;
			try {
				// A view no longer attached to the list makes this lookup throw, and then the drag
				// is ignored.
				index = this.getPositionForView(parentView);
			} catch (Exception exception) {
				return;
			}
			Drawable defaultBG = parentView.getBackground();
			// Saved only once per row, so a later call never records the swipe drawable as the
			// default.
			if (!mDefaultBGMap.keySet().contains(parentView)) {
				mDefaultBGMap.put(parentView, defaultBG);
			}
			Rect rect = new Rect();
			view.getDrawingRect(rect);
			int position = index - this.getHeaderViewsCount();
			// The first item's background rect is shifted down 6 dp, and every rect is widened by
			// 100 px on each side.
			if (position == 0) {
				rect.top += dip2px(6);
				rect.bottom += dip2px(6);
			}
			rect.left -= 100;
			rect.right += 100;
			mSwipingBg.setBounds(rect);
			// Alpha follows the drag distance, capped at 255, so the background is fully opaque
			// after 255 px.
			int alpha = (int) Math.abs(x) > 255 ? 255 : (int) Math.abs(x);
			mSwipingBg.setAlpha(alpha);
			parentView.setBackground(mSwipingBg);
			if (x > 0) {
				onDraggingRight(parentView);
			} else if (x < 0) {
				onDraggingLeft(parentView);
			}
			view.setTranslationX(x);
		}
	}

	/**
	 * Tints the row with the pressed color on down and restores the normal color on up or cancel,
	 * whatever the gesture turns out to be.
	 */
	protected void activeSelector(MotionEvent event, View view) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.setBackgroundColor(getContext().getResources().getColor(R.color.com_evridor_notification_list_item_pressed_color));
				break;
			case MotionEvent.ACTION_UP:
				view.setBackgroundColor(getContext().getResources().getColor(R.color.com_evridor_notification_list_item_normal_color));
				break;
			case MotionEvent.ACTION_CANCEL:
				view.setBackgroundColor(getContext().getResources().getColor(R.color.com_evridor_notification_list_item_normal_color));
				break;
			default:
				break;
		}
	}

	private OnTouchListener mTouchListener = new OnTouchListener() {
		float mDownX;

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			activeSelector(event, view);
			mCurrentTouchedView = view;
			// A long press sets mIsLongPress, so the next event is swallowed and the flag is
			// cleared, which keeps a long press from also starting a swipe.
			if (mGestureDetector.onTouchEvent(event) || mIsLongPress) {
				mIsLongPress = false;
				return true;
			}

			if (mAnimating || (mSwiping && view != mSwipingView)) {
				// Ignore touches while animating or while another view is being swiped
				return true;
			}

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mDownX = event.getX();
					break;
				}

				case MotionEvent.ACTION_CANCEL: {
					setSwipePosition(view, 0);
					enabledListView(view, true);
					break;
				}

				case MotionEvent.ACTION_UP: {
					if (mSwiping) {
						// Event x is relative to the translated view, so adding the translation
						// gives a position comparable to mDownX.
						float x = event.getX() + view.getTranslationX();
						float deltaX = x - mDownX;
						float deltaXAbs = Math.abs(deltaX);

						float fractionCovered;
						float endX;
						// Example for a width 1000 view: a drag of 700 covers 0.7, ends at 1000
						// and lasts (1 - 0.7) * 500 = 150 ms; a drag of 200 snaps back with
						// fraction 0.8 and lasts 100 ms.
						if (deltaXAbs > view.getWidth() / 2) {
							// More than half
							fractionCovered = deltaXAbs / view.getWidth();
							endX = deltaX < 0 ? -view.getWidth() : view.getWidth();
						} else {
							// Not half, return to original position
							fractionCovered = 1 - (deltaXAbs / view.getWidth());
							endX = 0;
						}
						// Remaining distance
						int duration = (int) ((1 - fractionCovered) * SWIPE_DURATION);
						animateSwipe(view, endX, duration);
					}
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					float x = event.getX() + view.getTranslationX();
					float deltaX = x - mDownX;
					float deltaXAbs = Math.abs(deltaX);

					if (!mSwiping) {
						// Once past the slop, the view is locked as the swiping view, taps are
						// blocked and parents are told not to steal the touch stream.
						if (deltaXAbs > mSwipeSlop) {
							mSwiping = true;
							mSingleTapEnabled = false;
							mSwipingView = view;
							requestDisallowInterceptTouchEvent(true);
						}
					}

					if (mSwiping && view == mSwipingView) {
						setSwipePosition(view, deltaX);
					}
					break;
				}

				default:
					break;
			}
			// The listener always consumes the event, so the row keeps receiving the whole
			// gesture.
			return true;
		}
	};

	public ArrayAdapter getListAdapter() {
		return mAdapter;
	}

	/**
	 * Wraps the given list in the adapter and wires every row to the shared touch listener.
	 */
	public void initAdapter(ArrayList items) {

		mAdapter = new StableArrayAdapter(DragableListView.this.getContext(), items,
				mTouchListener);

		this.setAdapter(mAdapter);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After a configuration change, every visible child is moved back to rest and the flags
		// are cleared without calling onDraggingEnd, then rows are rebuilt.
		if (this.getListAdapter() != null) {
			for (int i = 0; i < this.getChildCount(); i++) {
				View parentView = this.getChildAt(i);
				parentView.setTranslationX(0);
				parentView.setTranslationY(0);
				enabledListView(parentView, false);
			}
			this.invalidate();
			this.requestLayout();
			getListAdapter().notifyDataSetChanged();
		}
	}

	protected void onDown(View view) {

	}

	protected void onDraggingEnd(View view) {

	};

	protected void onDraggingLeft(View view) {

	};

	protected void onDraggingRight(View view) {

	};

	public int onGetItemViewType(int position) {
		return 0;
	}

	public int onGetViewTypeCount() {
		return 1;
	}

	/**
	 * The position passed here is computed after the item has left the adapter.
	 */
	protected void onItemRemoved(NotificationListItem item, int position) {
		if (this.mListener != null) {
			this.mListener.onItemRemoved(item, position);
		}
	};

	protected void onLongPress(NotificationListItem item) {
	}

	protected void onLongPress(NotificationListItem item, View view) {
		onLongPress(item);
	}

	protected void onSingleTapUp(NotificationListItem item) {
		if (this.mListener != null) {
			this.mListener.onItemClick(item);
		}
	}

	protected void onSwipeTogo(NotificationListItem item) {

	};

	/**
	 * Runs the same path as a full left swipe; the row is removed only if swipe-to-delete is on.
	 */
	public void removeItem(NotificationListItem item, View view) {

		this.animateSwipe(view, -view.getMeasuredWidth(), SWIPE_DURATION);
	}

	public void setDragableListViewListener(DragableListViewListener listener) {
		mListener = listener;
	}

	public void setEditMode(boolean isInEdit) {

	}

	public void setSwipToDeleteEnabled(boolean swipToDeleteEnabled) {
		this.mSwipToDeleteEnabled = swipToDeleteEnabled;
	}

	public void setSwipToGoEnabled(boolean swipToGoEnabled) {
		this.mSwipToGoEnabled = swipToGoEnabled;
	}

	public void setTouchableViewId(int id) {
		this.mTouchableViewId = id;
	}

	/**
	 * The adapter ids follow the item objects rather than their positions, so the top map in
	 * animateOtherViews still matches the right rows after a removal shifts positions.
	 */
	class StableArrayAdapter extends ArrayAdapter {
		OnTouchListener mTouchListener;

		public StableArrayAdapter(Context context, List objects, OnTouchListener touchListener) {
			super(context, 0, objects);
			this.mTouchListener = touchListener;
		}

		/**
		 * Splits at the first "<br>": "A<br>B" gives {"A", "B"}, and a title without it gives
		 * {title, ""}.
		 */
		private String[] parseTitle(String title) {
			int index = title.indexOf("<br>");
			String[] result = new String[2];
			String firstLine;
			String secondLine;
			if (index == -1) {
				firstLine = title;
				secondLine = "";
			} else {
				firstLine = title.substring(0, index);
				secondLine = title.substring(index + "<br>".length(), title.length());
			}
			result[0] = firstLine;
			result[1] = secondLine;
			return result;
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public long getItemId(int position) {
			// Out-of-range positions get -1, which the bounds checks in animateOtherViews keep
			// from being used as a key.
			return (position < 0 || position >= getCount()) ? -1 : System.identityHashCode(getItem(position));
		}

		@Override
		public int getItemViewType(int position) {
			return onGetItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View theView = convertView;
			if (theView == null) {
				theView = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_notification_widget_notice_list_item,
						parent, false);
			}

			final NotificationListItem boxItem = (NotificationListItem) getItem(position);

			final TextView title = (TextView) theView
					.findViewById(R.id.com_evridor_notification_widget_list_title);
			final TextView content = (TextView) theView
					.findViewById(R.id.com_evridor_notification_widget_list_content);

			title.setText(parseTitle(boxItem.getTitle())[0]);
			content.setText(boxItem.getMessage());

			if (boxItem.isUnRead()) {
				title.setTextColor(getResources().getColor(R.color.com_evridor_notification_unread_text_color));
				content.setTextColor(getResources().getColor(R.color.com_evridor_notification_unread_text_color));
			} else {
				title.setTextColor(getResources().getColor(R.color.com_evridor_notification_read_text_color));
				content.setTextColor(getResources().getColor(R.color.com_evridor_notification_read_text_color));
			}

			// Registers the inner touchable view with the listener and maps it to the row root for
			// background changes.
			if (mTouchableViewId != -1) {
				theView.findViewById(mTouchableViewId).setOnTouchListener(mTouchListener);
				mTouchableViewMap.put(theView.findViewById(mTouchableViewId), theView);
			}

			// Recycled rows may still carry the offset of an earlier swipe or slide, so
			// translation is cleared on every bind.
			if (mTouchableViewId != -1) {
				theView.findViewById(mTouchableViewId).setTranslationX(0);
				theView.findViewById(mTouchableViewId).setTranslationY(0);
			} else {
				theView.setTranslationX(0);
				theView.setTranslationY(0);
			}

			return theView;
		}

		@Override
		public int getViewTypeCount() {
			return onGetViewTypeCount();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}
}
