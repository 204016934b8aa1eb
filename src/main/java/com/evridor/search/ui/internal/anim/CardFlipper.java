/*
 * Runs a two-stage 3D flip between a card view and a larger detail view, with an ImageView holding
 * a bitmap snapshot of the card as the moving card face. The constructor reads both views' sizes
 * and positions once and derives two mirrored halfway poses. flipCard rotates the outgoing view to
 * 90 degrees at one pose, then starts the incoming view from the other pose and brings it back to
 * its natural place. Each half runs 250 ms, and an optional listener hears the start, the midpoint
 * switch and the end. The card must already be laid out with a nonzero size, and the detail view's
 * layout width and height must be pixel values.
 */
package com.evridor.search.ui.internal.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Encapsulation of animation for a flip transition between two views.
 *
*/
@Deprecated
public class CardFlipper {

    OnFlipListener mFlipListener;

    /**
     * Pose of one side at the halfway point: translation in pixels, scale factors and Y rotation
     * in degrees. The outgoing view animates to one pose and the incoming view starts from the
     * other.
     */
    static class AnimState {
        final CardFlipper flipper;

        // Translation, scale and rotation of one side of the flip.
        int left;
        int top;
        float scaleX;
        float scaleY;
        float angle;

        AnimState(CardFlipper flipper) {
            this.flipper = flipper;
            this.left = 0;
            this.top = 0;
            this.scaleX = 0;
            this.scaleY = 0;
            this.angle = 0;
        }
    }
    
    public interface OnFlipListener {
        /** Notification that a flip is about to start. */
        public void onFlipStart(boolean toDetailView);

        /** Notification on end of the flip transition. */
        public void onFlipEnd(boolean toContentView);
        
        /** 
         * Notification that the view is switching. 
         * 
         * The toDetailView parameter is the value of the final view, whether it's a detail or not.
         */
        public void onViewSwitch(boolean toDetailView);
    }

    private static Bitmap createBitmap(View view) {
        try {
            // Set up a Bitmap memory cache
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            Bitmap bm = view.getDrawingCache(true);
            // The drawing cache is released when it is disabled in the finally block, so a copy is
            // returned; null is returned if no cache was built.
            return bm != null ? Bitmap.createBitmap(bm) : null;
        } finally {
            // Disable the memory cache.
            view.setDrawingCacheEnabled(false);
        }
    }

    View cardView;

    private View backView;

    private ImageView frontView;

    private Bitmap bitmap;

    private AnimState mPositiveState;

    private AnimState mNegativeState;

    public CardFlipper(View cardView, View detailView, ImageView detailImage) {
        this.cardView = cardView;
        this.backView = detailView;
        this.frontView = detailImage;

        calculateState();
        initFrontView();

    }

    /**
     * Marks the view as having transient state while it is being animated.
     */
    final void setHasTransientState(View view, boolean hasTransientState) {
        ViewCompat.setHasTransientState(view, hasTransientState);
    }

    private void calculateState() {
        int mPriWidthTarget = 0;
        int mPriHeightTarget = 0;
        int mPriLeftTarget = 0;
        int mPriTopTarget = 0;

        mPriWidthTarget = backView.getLayoutParams().width;
        mPriHeightTarget = backView.getLayoutParams().height;

        if (backView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
            mPriLeftTarget = lp.leftMargin;
            mPriTopTarget = lp.topMargin;
        } else {
            mPriLeftTarget = 0;
            mPriTopTarget = 0;
        }

        // Ratio of detail size to card size. Example: a 200x100 card at (0,0) and a 400x300 detail
        // view with margins 20 and 40 give ratios 2 and 3, card center (100,50) and detail center
        // (220,190).
        float viewFromX = mPriWidthTarget / (float) cardView.getWidth();
        float viewFromY = mPriHeightTarget / (float) cardView.getHeight();
        int toX = mPriLeftTarget + mPriWidthTarget / 2;
        int toY = mPriTopTarget + mPriHeightTarget / 2;
        int fromX = cardView.getLeft() + cardView.getWidth() / 2;
        int fromY = cardView.getTop() + cardView.getHeight() / 2;

        mPositiveState = new AnimState(this);
        // Halfway from card toward detail: each scale is the average of 1 and the ratio, and the
        // offsets are half the center distance, using integer division. In the example this gives
        // scales 1.5 and 2 and offset (60,70), so the 200-wide snapshot becomes 300 wide.
        mPositiveState.scaleX = (viewFromX + 1) / 2.0f;
        mPositiveState.scaleY = (viewFromY + 1) / 2.0f;
        mPositiveState.left = (toX - fromX) / 2;
        mPositiveState.top = (toY - fromY) / 2;
        mPositiveState.angle = 90.0f;

        mNegativeState = new AnimState(this);
        // The same halfway point seen from the detail view: inverse ratios give scales 0.75 and
        // about 0.667, so the 400-wide detail is also 300 wide, with offset (-60,-70) and angle
        // -90.
        mNegativeState.scaleX = (1.0f / viewFromX + 1) / 2.0f;
        mNegativeState.scaleY = (1.0f / viewFromY + 1) / 2.0f;
        mNegativeState.left = -mPositiveState.left;
        mNegativeState.top = -mPositiveState.top;
        mNegativeState.angle = -mPositiveState.angle;
    }

    /**
     * Going to detail, positive is the end pose and negative the start pose; going back, these are
     * swapped.
     */
    final AnimState getEndState(boolean toDetail) {
        return toDetail ? mPositiveState : mNegativeState;
    }

    final AnimState getStartState(boolean toDetail) {
        return toDetail ? mNegativeState : mPositiveState;
    }

    private void initFrontView() {
        // The snapshot is taken only once per flipper. The image is hidden and placed with
        // FrameLayout margins at the card's position and measured size, so it covers the card
        // exactly.
        if (bitmap == null) {
            bitmap = createBitmap(cardView);
        }
        frontView.setImageBitmap(bitmap);
        frontView.setVisibility(View.GONE);
        FrameLayout.LayoutParams needLyp = new FrameLayout.LayoutParams(cardView.getMeasuredWidth(),
                cardView.getMeasuredHeight());
        needLyp.leftMargin = cardView.getLeft();
        needLyp.topMargin = cardView.getTop();
        frontView.setLayoutParams(needLyp);
    }

    public void flipCard(final boolean toDetail) {

        // Invert the from and to fields if the direction is inverted or not.
        final View frontView = toDetail ? this.frontView : backView;
        // These locals shadow the fields. Going to detail, the snapshot turns out and the detail
        // view turns in; going back, the detail view turns out and the snapshot turns in.
        final View backView = toDetail ? this.backView : this.frontView;

        if (toDetail) {
            this.backView.requestLayout();
        }

        // Neither animator starts here: animation1 gets its targets in the pre-draw listener
        // below, and animation2 gets them only in animation1's end callback, so the halves run one
        // after the other for 500 ms.
        ViewPropertyAnimator animation1 = frontView.animate();
        ViewPropertyAnimator animation2 = backView.animate();

        animation1.setDuration(250).setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                        // Hides the real card and puts the snapshot on top in its place before it
                        // rotates away.
                        if (toDetail) {
                            cardView.setVisibility(View.INVISIBLE);
                            frontView.setVisibility(View.VISIBLE);
                            frontView.bringToFront();
                        }

                        frontView.setCameraDistance(5000);

                        if (mFlipListener != null) {
                            mFlipListener.onFlipStart(toDetail);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Fires at the midpoint, when the outgoing view is edge-on at plus or
                        // minus 90 degrees.
                        if (mFlipListener != null) {
                            mFlipListener.onViewSwitch(toDetail);
                        }

                        setHasTransientState(frontView, false);

                        frontView.setVisibility(View.GONE);

                        // Moves the incoming view to the mirrored halfway pose before animating it
                        // to identity, so it appears where the outgoing view vanished.
                        backView.setTranslationX(getStartState(toDetail).left);
                        backView.setTranslationY(getStartState(toDetail).top);
                        backView.setScaleX(getStartState(toDetail).scaleX);
                        backView.setScaleY(getStartState(toDetail).scaleY);
                        backView.setRotationY(getStartState(toDetail).angle);
                        animation2.translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f)
                                .rotationY(0.0f);
                    }
                });

        animation2.setDuration(250).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                        backView.setVisibility(View.VISIBLE);

                        if (toDetail) {
                            backView.setAlpha(1);
                        } else {
                            backView.bringToFront();
                        }

                        backView.setCameraDistance(5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        setHasTransientState(backView, false);

                        // Going back, the snapshot is hidden and the real card is shown again once
                        // the flip ends.
                        if (!toDetail) {
                            backView.setVisibility(View.GONE);
                            cardView.setVisibility(View.VISIBLE);
                        }

                        if (mFlipListener != null) {
                            mFlipListener.onFlipEnd(toDetail);
                        }
                    }

                });

        // Keep both views in transient state while animating; the listeners clear it at the end.
        setHasTransientState(frontView, true);
        setHasTransientState(backView, true);
        
        // Invalidating forces a draw pass so the pre-draw listener runs. It removes itself so it
        // fires once, then sets animation1's targets, which starts the first half.
        frontView.invalidate();
        
        final ViewTreeObserver viewTreeObserver = frontView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewTreeObserver.removeOnPreDrawListener(this);
                animation1.translationX(getEndState(toDetail).left)
                .translationY(getEndState(toDetail).top).scaleX(getEndState(toDetail).scaleX)
                        .scaleY(getEndState(toDetail).scaleY).rotationY(getEndState(toDetail).angle);
                return true;
            }
        });

    }
    
    /**
     * Null is allowed, because every callback checks for it.
     */
    public void setFlipListener(OnFlipListener listener) {
        mFlipListener = listener;
    }

}
