/*
 * Hosts a panel that slides vertically by changing its own translationY, resting at topOffset when
 * shown and, when hidden, moving down (SlidingY) or up until only a header-high strip is left
 * (SlidingYReverse). show and hide place and animate the panel, while touch handling lets the user
 * drag it: onInterceptTouchEvent takes over a downward drag past the touch slop, onTouchEvent
 * moves the panel with each move event, and on release settleUp or settleDown either snaps it back
 * or hides it. touchDownY, touchInHeader and shown are shared between the interception, drag and
 * settle steps.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalnetec.app.nexgen.devtools.ScreenUtils;
import com.jalnetec.app.nexgen.fragments.DetailFragment;
import com.jalnetec.app.nexgen.fragments.TrafficDetailFragment;

public class DetailViewSlidingLayout extends FrameLayout {

	private static final String TAG = "DetailViewSlidingLayout";

	private SlidingDirection slidingMode = SlidingDirection.SlidingY;

	/**
	 * Fraction of the available travel that a release must exceed to hide the panel; below it the
	 * panel snaps back, and a release at exactly this fraction does nothing.
	 */
	private float slideRatio = 0.3f;
	/**
	 * True from show or snapBack until hide; while false, a release always snaps back instead of
	 * hiding again.
	 */
	private boolean shown = true;

	/**
	 * Duration in milliseconds of every show, hide and snap-back animation; changed by
	 * setAnimationDuration.
	 */
	private int animationDuration = 200;

	/**
	 * Converted to pixels in init as minDistancePx, e.g. 10dp at density 2.0 gives 20px.
	 */
	private static final float slideThresholdDp = 10;

	AnimationDoneListener onShowListener, onHideListener;

	// translation the panel rests at when it is shown
	int topOffset;

	private boolean slidingEnabled = true;

	/**
	 * Id of the child view whose on-screen area a drag must start in.
	 */
	private int touchZoneId;

	private DetailFragment detailFragment;

	private TrafficDetailFragment trafficDetail;

	private int headerId;

	/**
	 * Raw screen Y of the last point applied to the panel; onTouchEvent moves it forward on each
	 * applied move so each delta is counted once.
	 */
	private float touchDownY;

	private PanelStateListener slideListener;

	private ViewConfiguration viewConfig;

	public DetailViewSlidingLayout(Context context) {
		super(context);
		init();
	}

	public DetailViewSlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DetailViewSlidingLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	/**
	 * Handles a SlidingY release, settling only a positive newTranslation. The distance dragged
	 * from topOffset is compared with the travel left to the bottom: with height 1000, topOffset
	 * 200 and translation 500, 300/800 = 0.375 exceeds 0.3, so the panel hides and slideListener
	 * is told it collapsed; at translation 300, 100/800 = 0.125, so it snaps back.
	 */
	private synchronized void settleUp(MotionEvent ev, float newTranslation) {
		// slide up
		if (newTranslation <= 0) {
			return;
		}

		float toBottomDistance = getHeightToWindowBottom();
		float distanceMoved = getTranslationY() - topOffset;
		if (!shown || (distanceMoved / toBottomDistance) < slideRatio) {
			snapBack();
		} else if ((distanceMoved / toBottomDistance) > slideRatio) {
			hide(true);
			slideListener.onCollapsed();
		}
	}

	Rect hitRect = new Rect();
	Rect contentRect = new Rect();

	private boolean touchInHeader = true;

	// without a touch zone view every touch counts
	private boolean isTouchInHeader(MotionEvent ev) {
		if (findViewById(touchZoneId) == null) {
			return true;
		}

		if (findViewById(touchZoneId) != null) {

			// getGlobalVisibleRect gives screen coordinates, matching getRawX and getRawY; when
			// the zone is not visible at all the touch is rejected.
			Rect zoneRect = new Rect();
			boolean result = findViewById(touchZoneId).getGlobalVisibleRect(
					zoneRect);
			if (result) {
				if (zoneRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					return true;
				}
			}
		}
		return false;

	}

	private void init() {

		// The touch slop from this configuration decides when onInterceptTouchEvent takes over a
		// drag.
		viewConfig = ViewConfiguration.get(getContext());

		Resources resources = getContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		minDistancePx = slideThresholdDp * metrics.density;

		/*
		 * measure gone children too
		 */
		setMeasureAllChildren(true);
		getViewTreeObserver().addOnPreDrawListener(
				new DetailViewPreDrawListener(this));
	}

	/**
	 * Handles a SlidingYReverse release, settling only a negative translation, where the panel is
	 * pulled up. The pulled distance is divided by measured height minus topOffset: height 1000,
	 * topOffset 0 and translation -400 give 0.4, above 0.3, so the panel hides; -200 gives 0.2 and
	 * it snaps back. Unlike settleUp, no slide listener is called.
	 */
	private synchronized void settleDown(MotionEvent ev, float newTranslation) {
		// slide down
		if (newTranslation < 0) {

			float absDistanceMoved = Math.abs(newTranslation);
			float maxDistanceWeCouldMove = getMeasuredHeight() - topOffset;

			if (!shown || absDistanceMoved / maxDistanceWeCouldMove < slideRatio) {
				snapBack();
			} else if (absDistanceMoved / maxDistanceWeCouldMove > slideRatio) {
				hide(true);
			}
		}
	}

	/**
	 * With a detail fragment set, drags may be taken from children only when its
	 * getSelectedPosition value is at most minDistancePx; otherwise only when a traffic detail
	 * fragment is set.
	 */
	private boolean shouldIntercept() {
		boolean flag = true;
		if (detailFragment != null) {
			float distance = detailFragment.getSelectedPosition();
			flag = distance <= minDistancePx;
		} else if (trafficDetail == null) {
			flag = false;
		}
		return flag;

	}

	// animates from the current translation back to topOffset
	private void snapBack() {
		shown = true;
		// Cancelling first keeps a running show or hide from competing with the new animation
		// toward topOffset.
		this.animate().cancel();
		animate().setListener(new DetailCloseLogListener(this))
				.setDuration(animationDuration).translationY(topOffset);
	}

	private float interceptStartY = 0;
	private float minDistancePx = 0;

	private int getHeaderHeight() {
		View headerView;
		if ((headerView = findViewById(headerId)) != null) {
			return headerView.getMeasuredHeight();
		}
		return 0;
	}

	/**
	 * Travel available to a SlidingY drag: the height below the rest position while the panel is
	 * at or below topOffset, the full measured height while it is above.
	 */
	private int getHeightToWindowBottom() {
		if (getTranslationY() >= topOffset) {
			return getMeasuredHeight() - topOffset;
		} else {
			return getMeasuredHeight();
		}
	}

	public synchronized void hide(boolean animate) {
		hide(animate, new DetailShowEndListener(this));
	}

	public void show(boolean animate, AnimatorListenerAdapter l) {
		shown = true;

		this.animate().cancel();
		// In both sliding modes the panel first jumps to its hidden start position and then
		// animates or is set to topOffset, so show plays from the same place whatever the current
		// translation.
		float startY = 0;
		if (slidingMode == SlidingDirection.SlidingY) {
			// getHeight() - 1 puts the panel just under its own height, e.g. 999 for a 1000px
			// panel.
			startY = getHeight() - 1;
		} else if (slidingMode == SlidingDirection.SlidingYReverse) {
			// Pulled up by its height less the header height, e.g. -1000 + 120 = -880, the same
			// position hide uses in this mode.
			startY = -getMeasuredHeight() + getHeaderHeight();
		}
		this.setTranslationY(startY);

		// Because the translation is set before the view becomes visible, the first drawn frame is
		// already at the start position.
		setVisibility(View.VISIBLE);
		requestLayout();
		invalidate();

		float endY = topOffset;

		switch (slidingMode) {
		case SlidingY:
			if (animate) {
				animate().setListener(l).setDuration(animationDuration)
						.translationY(endY);
			} else {
				this.setTranslationY(endY);
			}
			break;
		case SlidingYReverse:
			if (animate) {
				animate().setListener(l).setDuration(animationDuration)
						.translationY(endY);
			} else {
				this.setTranslationY(endY);
			}
			break;
		default:
			break;
		}

	}

	public boolean isPanelShown() {
		return shown;
	}

	public synchronized void show(boolean animate) {
		show(animate, new DetailCloseLogListener(this));
	}

	public synchronized void hide(boolean animate, AnimatorListenerAdapter l) {
		// shown is cleared before the animation starts, so a release during the animation snaps
		// back instead of hiding again.
		shown = false;
		switch (slidingMode) {
		case SlidingY:
			// The target depends on contentRect.top: a screen height of 1920 and a top of 300 give
			// a translation of 1620.
			float endY = ScreenUtils.getScreenHeight(getContext())
					- contentRect.top;
			if (animate) {
				animate().setListener(l).setDuration(animationDuration)
						.translationY(endY);

			} else {
				this.setTranslationY(endY);
			}
			break;
		case SlidingYReverse:
			if (animate) {
				animate()
						.setListener(l)
						.setDuration(animationDuration)
						.translationY(
								-getMeasuredHeight() + getHeaderHeight());
			} else {
				this.setTranslationY(-getMeasuredHeight() + getHeaderHeight());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only single-pointer gestures, with sliding enabled and allowed by shouldIntercept, are
		// examined; all others fall through to FrameLayout's default.
		boolean flag = false;
		if (!shouldIntercept()) {
			flag = super.onInterceptTouchEvent(ev);

		} else if (ev.getPointerCount() <= 1 && slidingEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Both start points and touchInHeader are set here because once a child takes
				// ACTION_DOWN, onTouchEvent never sees it, yet its deltas depend on touchDownY.
				touchDownY = ev.getRawY();
				interceptStartY = ev.getRawY();
				touchInHeader = isTouchInHeader(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				// take over a downward drag beyond the touch slop
				float verticalDelta = ev.getRawY() - interceptStartY;
				// Only downward movement counts, since verticalDelta is positive when the finger
				// moves down; upward drags stay with the children.
				if (verticalDelta > viewConfig.getScaledTouchSlop()) {
					return true;
				}
				break;
			default:
				break;
			}

			flag = super.onInterceptTouchEvent(ev);
		} else {
			flag = super.onInterceptTouchEvent(ev);

		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Starts true so ACTION_DOWN is consumed and the rest of the gesture is delivered here.
		boolean ret = true;
		if (!slidingEnabled) {
			ret = super.onTouchEvent(event);
		} else {

			// Computed from the previous touchDownY before the switch, so on release it is the
			// translation the last move would have produced.
			float newTranslation = getTranslationY() + event.getRawY()
					- touchDownY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownY = event.getRawY();
				if (!isTouchInHeader(event)) {
					touchInHeader = false;
				} else {
					touchInHeader = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!touchInHeader) {
					ret = false;
					break;
				}
				switch (slidingMode) {
				case SlidingY:
					// SlidingY never lets the panel rise above translation 0; reaching it pins the
					// panel there and reports the move as unhandled.
					if (newTranslation <= 0) {
						setTranslationY(0);
						ret = false;
						break;
					}
					this.setTranslationY(newTranslation);
					// Advancing touchDownY after each applied move makes the next delta
					// incremental, e.g. moves to raw Y 510 and then 530 from 500 add 10 and then
					// 20.
					touchDownY = event.getRawY();
					break;
				case SlidingYReverse:

					// In reverse mode the panel can be dragged up freely but not down to or past
					// topOffset; such a move is ignored without clamping.
					if (newTranslation >= topOffset) {
						ret = false;
						break;
					}
					this.setTranslationY(newTranslation);
					touchDownY = event.getRawY();
					break;
				default:
					break;
				}
				break;
			case MotionEvent.ACTION_UP:

				if (!touchInHeader) {
					ret = false;
					break;
				}
				switch (slidingMode) {
				case SlidingY:
					settleUp(event, newTranslation);
					break;
				case SlidingYReverse:

					settleDown(event, newTranslation);
					break;
				default:
					break;
				}
				break;
			// Cancel and other actions are reported as unhandled and leave the panel where it is.
			default:
				ret = false;
				break;
			}
		}
		return ret;
	}

	public void setAnimationDuration(int duration) {
		animationDuration = duration;
	}

	public void setDetailFragment(DetailFragment fragment) {
		detailFragment = fragment;
	}

	/**
	 * Id of the child whose measured height stays showing in SlidingYReverse; with no such child
	 * the header height counts as 0.
	 */
	public void setDisplayHeader(int headerId) {
		this.headerId = headerId;
	}

	public void setOnHideAnimatorListener(AnimationDoneListener l) {
		onHideListener = l;
	}

	public void setOnShowAnimatorListener(AnimationDoneListener l) {
		onShowListener = l;
	}

	public void setOnSlideListener(PanelStateListener l) {
		slideListener = l;
	}

	public void setSlidingEnabled(boolean flag) {

		slidingEnabled = flag;
	}

	public void setSlidingMode(SlidingDirection mode) {
		slidingMode = mode;
	}

	/**
	 * Bounds are inclusive: 0.1 and 0.9 are accepted and 0.05 throws; the value is handed to a
	 * pre-draw listener rather than applied at once.
	 */
	public void setSlidingOffset(float offset) {
		if (offset < 0.1 || offset > 0.9) {
			throw new IllegalArgumentException(
					"offset must >= 0.1 and <= 0.9");
		}
		final float ratio = offset;
		getViewTreeObserver().addOnPreDrawListener(
				new DetailPreDrawListener(this, ratio));
	}

	public void setTouchZone(int viewId) {
		touchZoneId = viewId;
	}

	public void setTrafficDetail(TrafficDetailFragment trafficDetail) {
		this.trafficDetail = trafficDetail;
	}

}
