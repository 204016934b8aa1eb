/*
 * A FrameLayout that the user drags along one axis, chosen by SlidingMode, and that then settles
 * either back to its shown position or out to a hidden one. Touches reach onTouchEvent both
 * directly and through onInterceptTouchEvent. ACTION_DOWN records the raw start point and whether
 * it fell in the touch zone, each ACTION_MOVE adds the raw delta to the translation, and ACTION_UP
 * compares the fraction travelled with slideThreshold to call show or hide. show and hide drive
 * the view's property animator and flip the opened flag, which the settle methods read on the next
 * release.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnetec.app.nexgen.devtools.ScreenUtils;

public class SlidingLayout extends FrameLayout {
    /**
     * Vertical is the default axis; setSlidingMode changes it, and every mode switch below
     * branches on this value.
     */
    private SlidingMode slidingMode = SlidingMode.SlidingY;
    // when the slide end, to check that it slide to the right position by this ratio
    private float slideThreshold = 0.3f;
    // whether sliding opened
    private boolean opened = true;
    /**
     * Resource id looked up on each ACTION_DOWN; when no view with this id is found, any touch may
     * start a slide.
     */
    private int touchZoneId;
    /**
     * Milliseconds used by show, hide and animateTranslation; setAnimationDuration changes it.
     */
    private int animationDuration = 200;
    // whether sliding enabled
    private boolean slidingEnabled = true;
    /**
     * Raw screen coordinates of the last handled point; each ACTION_MOVE overwrites them, so the
     * next move adds only its own delta.
     */
    private float downRawX;
    private float downRawY;
    // top offset befor sliding
    int topOffset;
    /**
     * displayFrame.width() and the layoutRect edges set how far hide moves the view in the X
     * modes, and layoutRect.top sets the SlidingY hide offset.
     */
    Rect displayFrame = new Rect();
    Rect layoutRect = new Rect();
    // where the touch happend is in the touchZone
    private boolean touchInZone = true;
    private OnSlideListener slideListener;
    SlideAnimatorListener hideListener;
    SlideAnimatorListener showListener;

    /**
     * Id of a child whose measured height stays visible after hide in the X and YReverse modes; a
     * header that cannot be found counts as zero height.
     */
    private int headerId;

    public SlidingLayout(Context context) {
        super(context);
        initView();
    }

    public SlidingLayout(Context context, AttributeSet atrrs) {
        super(context, atrrs);
        initView();
    }

    public SlidingLayout(Context context, AttributeSet atrrs, int deStyle) {
        super(context, atrrs, deStyle);
        initView();
    }

    /**
     * Animates a float from fromV to toV over animationDuration, handing each frame to a
     * SlidingTranslationListener bound to this layout.
     */
    private void animateTranslation(final float fromV, final float toV) {
        final ValueAnimator mAnimator = ValueAnimator.ofFloat(fromV, toV);
        mAnimator.setDuration(animationDuration);
        mAnimator.addUpdateListener(new SlidingTranslationListener(this));
        mAnimator.start();
    }

    private synchronized void settleSlidingY(MotionEvent event, float newPosY) {
        // A release at or above zero does not settle. slideListener is notified by the hide
        // branch only when set.
        if (newPosY <= 0) {
            return;
        }
        // Fraction of the travel already covered past topOffset. Example: measured height 1000,
        // topOffset 100 and translationY 400 give a 900 denominator and pos 300/900, about 0.33,
        // which is above 0.3, so the view hides.
        float pos = (getTranslationY() - topOffset) / getHeightToWindowBottom();

        // A hidden layout always shows on release. A pos exactly equal to slideThreshold matches
        // neither branch and leaves the view where it was dropped.
        if (!opened || pos < slideThreshold) {
            show(true);
        } else if (pos > slideThreshold) {
            hide(true);
            if (slideListener != null) {
                slideListener.onSlideOpened();
            }
        }
    }

    /**
     * Hit test in raw screen coordinates against the touch zone's global visible rect; a zone with
     * no visible area on screen rejects the touch.
     */
    private boolean isTouchInZone(MotionEvent event) {

        if (findViewById(touchZoneId) != null) {

            if (findViewById(touchZoneId) == null) {
                return false;
            }
            Rect frame = new Rect();
            if (findViewById(touchZoneId).getGlobalVisibleRect(frame)) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                if (frame.contains(x, y)) {
                    return true;
                }
            }
            return false;

        } else {
            return true;
        }
    }

    private void initView() {
        // Makes FrameLayout measure GONE children too, so the measured height used in slide
        // distances does not shrink when a child is hidden.
        setMeasureAllChildren(true);
        getViewTreeObserver().addOnPreDrawListener(new SlidingInsetsListener(this));
    }

    private synchronized void settleSlidingX(MotionEvent event) {
        // Travel is measured against the span from layoutRect.left to the display frame's right
        // edge, the same span hide uses before subtracting the header.
        float wholeWidth = getWidthToWindowRight();
        float pos = getTranslationX() / wholeWidth;

        if (!opened || pos < slideThreshold) {
            show(true);
        } else if (pos > slideThreshold) {
            hide(true);
        }
    }

    private synchronized void settleSlidingYReverse(MotionEvent event, float newPosY) {
        // In this mode only a drag that ends above zero can settle.
        if (newPosY >= 0) {
            return;
        }
        // Example: measured height 800, topOffset 0 and newPosY -300 give pos 0.375, so the
        // release hides the view.
        float pos = Math.abs(newPosY) / (getMeasuredHeight() - topOffset);

        if (!opened || pos < slideThreshold) {
            show(true);
        } else if (pos > slideThreshold) {
            hide(true);
        }
    }

    private synchronized void settleSlidingXReverse(MotionEvent event) {
        // The reverse span is layoutRect.right, the same distance hide uses before adding back the
        // header height.
        float wholeWidth = getWidthToWindowLeft();
        float pos = Math.abs(getTranslationX()) / wholeWidth;

        if (!opened || pos < slideThreshold) {
            show(true);
        } else if (pos > slideThreshold) {
            hide(true);
        }
    }

    private int getHeaderHeight() {
        View header = findViewById(headerId);
        if (header != null) {
            return header.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    /**
     * Once the view sits at or below topOffset, only the height beyond that offset counts; above
     * it, the full measured height is used.
     */
    private int getHeightToWindowBottom() {
        if (getTranslationY() >= topOffset) {
            return getMeasuredHeight() - topOffset;
        } else {
            return getMeasuredHeight();
        }
    }

    private int getWidthToWindowLeft() {
        return layoutRect.right;
    }

    private int getWidthToWindowRight() {
        return displayFrame.width() - layoutRect.left;
    }

    public synchronized void show(boolean animation) {
        showWithListener(animation, new SlidingShowEndListener(this));
    }

    /**
     * opened is set before anything moves, so the settle methods read the new state at once. Every
     * mode returns its axis to topOffset, the X modes included, and the listener passed replaces
     * any listener set earlier on the view's shared property animator.
     */
    public synchronized void showWithListener(boolean animation,
            AnimatorListenerAdapter listener) {
        opened = true;
        requestLayout();
        invalidate();
        switch (slidingMode) {
            case SlidingX:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationX(0 + topOffset);
                } else {
                    setTranslationX(0 + topOffset);
                }
                break;
            case SlidingY:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationY(0 + topOffset);
                } else {
                    setTranslationY(0 + topOffset);
                }
                break;
            case SlidingXReverse:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationX(0 + topOffset);
                } else {
                    setTranslationX(0 + topOffset);
                }
                break;
            case SlidingYReverse:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationY(0 + topOffset);
                } else {
                    setTranslationY(0 + topOffset);
                }
                break;
            default:
                break;
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public synchronized void hide(boolean animation) {
        hideWithListener(animation, new SlidingHideEndListener(this));
    }

    public synchronized void hideWithListener(boolean animation,
            AnimatorListenerAdapter listener) {
        opened = false;
        switch (slidingMode) {
            // Puts the layout's left edge a header's height short of the display frame's right
            // edge.
            case SlidingX:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationX(getWidthToWindowRight() - getHeaderHeight());
                } else {
                    setTranslationX(getWidthToWindowRight() - getHeaderHeight());
                }
                break;
            case SlidingY:
                // Screen height minus layoutRect.top puts the layout's top edge at the bottom of
                // the screen; no header strip is kept visible in this mode.
                float offset = ScreenUtils.getScreenHeight(getContext()) - layoutRect.top;
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationY(offset);
                } else {
                    setTranslationY(offset);
                }
                break;
            // Leaves the right edge at x equal to the header height in layoutRect's coordinates.
            case SlidingXReverse:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationX(-getWidthToWindowLeft() + getHeaderHeight());
                } else {
                    setTranslationX(-getWidthToWindowLeft() + getHeaderHeight());
                }
                break;
            // Moves up by the measured height less the header height, so a strip as tall as the
            // header stays below the starting top.
            case SlidingYReverse:
                if (animation) {
                    animate()
                            .setListener(listener)
                            .setDuration(animationDuration)
                            .translationY(-getMeasuredHeight() + getHeaderHeight());
                } else {
                    setTranslationY(-getMeasuredHeight() + getHeaderHeight());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Multi-touch events, and all events while sliding is disabled, pass straight through.
        // Otherwise the event is fed to onTouchEvent to track the slide, while the result from
        // super still decides interception, so children keep receiving the gesture.
        if (event.getPointerCount() > 1 || !slidingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slidingEnabled) {
            return super.onTouchEvent(event);
        }
        // Both values are computed from the previous raw point before the switch. Example:
        // translationY 50, downRawY 300 and rawY 340 give newPosY 90. On ACTION_DOWN they are
        // stale and unused; ACTION_UP settles with the value from its own point.
        float newPosY = getTranslationY() + event.getRawY() - downRawY;
        float newPosX = getTranslationX() + event.getRawX() - downRawX;
        // getAction() is not masked, so pointer down, pointer up and cancel events fall to default
        // and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (!isTouchInZone(event)) {
                    touchInZone = false;
                } else {
                    touchInZone = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began outside the zone neither moves nor settles.
                if (!touchInZone) {
                    return false;
                }
                switch (slidingMode) {
                    case SlidingX:
                        // Clamps at zero so the layout never slides left of its start; SlidingY
                        // below does the same upward.
                        if (newPosX <= 0) {
                            setTranslationX(0);
                            return false;
                        }
                        setTranslationX(newPosX);
                        downRawX = event.getRawX();
                        break;
                    case SlidingXReverse:
                        // Reverse X refuses to move right of zero but, unlike SlidingX, leaves the
                        // translation where it was.
                        if (newPosX >= 0) {
                            return false;
                        }
                        setTranslationX(newPosX);
                        downRawX = event.getRawX();
                        break;
                    case SlidingY:
                        if (newPosY <= 0) {
                            setTranslationY(0);
                            return false;
                        }
                        setTranslationY(newPosY);
                        downRawY = event.getRawY();
                        break;
                    case SlidingYReverse:
                        // Reverse Y stops at topOffset rather than at zero.
                        if (newPosY >= topOffset) {
                            return false;
                        }
                        setTranslationY(newPosY);
                        downRawY = event.getRawY();
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!touchInZone) {
                    return false;
                }
                switch (slidingMode) {
                    case SlidingX:
                        settleSlidingX(event);
                        break;
                    case SlidingXReverse:
                        settleSlidingXReverse(event);
                        break;
                    case SlidingY:
                        settleSlidingY(event, newPosY);
                        break;
                    case SlidingYReverse:
                        settleSlidingYReverse(event, newPosY);
                        break;
                    default:
                        break;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setDisplayHeader(int resId) {
        headerId = resId;
    }


    public void setOnHideAnimatorListener(SlideAnimatorListener l) {
        hideListener = l;
    }

    public void setOnShowAnimatorListener(SlideAnimatorListener l) {
        showListener = l;
    }

    public void setOnSlideListener(OnSlideListener l) {
        slideListener = l;
    }

    /**
     * While disabled, both touch methods defer entirely to FrameLayout.
     */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setSlidingMode(SlidingMode mode) {
        this.slidingMode = mode;

    }

    public void setSlidingOffset(float offset) {
        // Accepts 0.1 to 0.9 inclusive and throws IllegalArgumentException otherwise. Each call
        // registers another SlidingPreDrawListener, which receives the offset.
        if (offset < 0.1 || offset > 0.9) {
            throw new IllegalArgumentException("offset must >= 0.1 and <= 0.9");
        }
        this.getViewTreeObserver().addOnPreDrawListener(new SlidingPreDrawListener(this, offset));
    }

    public void setTouchZone(int touchZoneId) {
        this.touchZoneId = touchZoneId;
    }
}
