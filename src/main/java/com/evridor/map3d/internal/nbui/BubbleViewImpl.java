/*
 * Draws a map pin bubble: a nine-patch background stretched to fit a title and subtitle, rendered
 * once into a bitmap and then drawn at an anchor point. Two bitmaps are kept, one for the selected
 * state and one for the unselected state, and a touch inside the bubble's rectangle switches to
 * the selected one. The show and update calls run on the UI thread, store the point, pick one of
 * four corner placements from where the point lies within the map size that BubbleViewMgr reports,
 * and rebuild both bitmaps only when that placement changes. Title and subtitle are read only
 * while a bitmap is built.
 */
package com.evridor.map3d.internal.nbui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.mapkit3d.R;

public class BubbleViewImpl extends FrameLayout {

    /**
     * Fraction of the map width: points left of it get a LEFT_* bubble that extends to the right
     * of the anchor.
     */
    private static final float X_FACTOR = 0.75f;
    /**
     * Fraction of the map height: points above it get a *_TOP bubble that hangs below the anchor.
     */
    private static final float Y_FACTOR = 0.2f;
    /**
     * Stays NONE until the first orientation is set; setBubbleType compares against it to skip
     * needless rebuilds.
     */
    private PinPosition mBubbleType;
    /**
     * Anchor in this view's coordinates; each bubble's offsets are added to it when drawing and
     * hit-testing.
     */
    PointF mPoint;
    private Bitmap mBubbleBg;
    private Bitmap mBubblePoint;
    private Paint mPaint;
    private Activity mMapContext;
    private BubbleInfo bubbleOn;
    private BubbleInfo bubbleOff;
    /**
     * Chooses bubbleOn or bubbleOff in doDraw; set only by a touch on the bubble, cleared by hide
     * and remove.
     */
    boolean isSelected;

    public enum PinPosition {
        NONE, // 0
        LEFT_BOTTOM, // 1
        LEFT_TOP, // 2
        RIGHT_BOTTOM, // 3
        RIGHT_TOP // 4
    };

    /**
     * Example with an 800x600 map: the margins are 600 and 120, so (100, 50) gives LEFT_TOP, (100,
     * 300) gives LEFT_BOTTOM and (700, 300) gives RIGHT_BOTTOM.
     */
    final void setBubbleOrientation(float x, float y) {
        final float x_margin = BubbleViewMgr.getMapWidth() * X_FACTOR;
        final float y_margin = BubbleViewMgr.getMapHeight() * Y_FACTOR;
        if (x < x_margin)// less than the 3/4 of map width
        {
            if (y < y_margin) {
                setBubbleType(PinPosition.LEFT_TOP);
            } else {
                setBubbleType(PinPosition.LEFT_BOTTOM);
            }
        } else {
            if (y < y_margin) {
                setBubbleType(PinPosition.RIGHT_TOP);
            } else {
                setBubbleType(PinPosition.RIGHT_BOTTOM);
            }
        }
    }

    /**
     * Bitmaps are rebuilt only on a real change, so repeated calls with the same placement reuse
     * what was built before.
     */
    private void setBubbleType(PinPosition pinPosition) {
        if (mBubbleType != pinPosition) {
            mBubbleType = pinPosition;
            constructAndDrawBubble();
        }
    }

    /**
     * Offsets put the matching corner of the bitmap on the anchor: LEFT_TOP puts the top-left
     * corner there, LEFT_BOTTOM moves it up by the full height, and the RIGHT_* cases also move it
     * left by the full width. Offsets are set after generateBubbleBitmap because that call
     * computes the width and height. NONE builds nothing.
     */
    private void constructAndDrawBubble() {
        // Frees the previous pair of bitmaps before new ones replace them.
        releaseBitmapRes();// It may be called more than 1 time.
        switch (mBubbleType) {
        case LEFT_TOP: // 2
            bubbleOn = generateBubbleBitmap(R.drawable.bubble_left_down_on, bubbleOn);
            bubbleOff = generateBubbleBitmap(R.drawable.bubble_left_down_off, bubbleOff);
            bubbleOn.setOffsetX(0);
            bubbleOn.setOffsetY(0);
            bubbleOff.setOffsetX(0);
            bubbleOff.setOffsetY(0);
            break;
        case LEFT_BOTTOM: // 1
            bubbleOn = generateBubbleBitmap(R.drawable.bubble_left_up_on, bubbleOn);
            bubbleOff = generateBubbleBitmap(R.drawable.bubble_left_up_off, bubbleOff);
            bubbleOn.setOffsetX(0);
            bubbleOn.setOffsetY(-bubbleOn.getHeight());
            bubbleOff.setOffsetX(0);
            bubbleOff.setOffsetY(-bubbleOff.getHeight());
            break;
        case RIGHT_BOTTOM: // 3: right bottom
            bubbleOn = generateBubbleBitmap(R.drawable.bubble_right_up_on, bubbleOn);
            bubbleOff = generateBubbleBitmap(R.drawable.bubble_right_up_off, bubbleOff);
            bubbleOn.setOffsetX(-bubbleOn.getWidth());
            bubbleOn.setOffsetY(-bubbleOn.getHeight());
            bubbleOff.setOffsetX(-bubbleOff.getWidth());
            bubbleOff.setOffsetY(-bubbleOff.getHeight());
            break;
        case RIGHT_TOP: // 4: right top
            bubbleOn = generateBubbleBitmap(R.drawable.bubble_right_down_on, bubbleOn);
            bubbleOff = generateBubbleBitmap(R.drawable.bubble_right_down_off, bubbleOff);
            bubbleOn.setOffsetX(-bubbleOn.getWidth());
            bubbleOn.setOffsetY(0);
            bubbleOff.setOffsetX(-bubbleOff.getWidth());
            bubbleOff.setOffsetY(0);
            break;
        default:
            break;
        }
    }

    /**
     * Builds a new paint on each call, in the regular face, with the size taken from a dimension
     * resource and the colour chosen by selection state.
     */
    private TextPaint getSubTittlePaint(boolean selected) {

        TextPaint mSubTitlePaint = new TextPaint();
        mSubTitlePaint.setTypeface(Typeface.DEFAULT);
        mSubTitlePaint.setTextSize(mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_sub_tittle_test_size));
        mSubTitlePaint.setAntiAlias(true);
        if (selected) {
            mSubTitlePaint.setColor(getResources().getColor(R.color.bubble_selected_text_color));
        } else {
            mSubTitlePaint.setColor(getResources().getColor(R.color.bubble_text_color));
        }
        return mSubTitlePaint;
    }

    /**
     * Same as the subtitle paint, but bold and with the title size.
     */
    private TextPaint getTittlePaint(boolean selected) {
        TextPaint mTittlePaint = new TextPaint();
        mTittlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTittlePaint.setTextSize(mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_test_size));
        mTittlePaint.setAntiAlias(true);
        if (selected) {
            mTittlePaint.setColor(getResources().getColor(R.color.bubble_selected_text_color));
        } else {
            mTittlePaint.setColor(getResources().getColor(R.color.bubble_text_color));
        }
        return mTittlePaint;
    }

    /**
     * The context must be an Activity, or the cast throws; the Activity is later used for
     * runOnUiThread.
     */
    public BubbleViewImpl(Context context) {
        super(context);
        mMapContext = (Activity) context;
        mBubbleType = PinPosition.NONE;
        mPoint = new PointF(0, 0);
        isSelected = false;
        bubbleOn = new BubbleInfo(true);
        bubbleOff = new BubbleInfo(false);

        // Both states share the same tail offsets, taken from dimension resources.
        int dx = mMapContext.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_offset_x);
        int dy = mMapContext.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_offset_y);

        bubbleOn.setTailOffsetX(dx);
        bubbleOn.setTailOffsetY(dy);
        bubbleOff.setTailOffsetX(dx);
        bubbleOff.setTailOffsetY(dy);

        setVisibility(View.GONE);
        invalidate();
        // A FrameLayout skips onDraw by default, so this is needed for the bubble to be painted.
        setWillNotDraw(false);
    }

    /**
     * The bitmap is never smaller than the resource's own size and grows to fit the text. Example:
     * a title 120 px wide with 10 px side margins needs 140, a subtitle 90 px wide with 8 px
     * margins needs 106, so the text needs 140; a tail offset of 12 makes 152, and a 100 px wide
     * resource is widened to 152. The height is built the same way. It fills in and returns the
     * same BubbleInfo that was passed in.
     */
    private BubbleInfo generateBubbleBitmap(int bubbleRes, BubbleInfo bubble) {

        // Decoded only to read its pixel size, and recycled once the background bitmap has been
        // created.
        Bitmap mTestBmp = BitmapFactory.decodeResource(getResources(), bubbleRes);
        NinePatchDrawable np = (NinePatchDrawable) getResources().getDrawable(bubbleRes);

        TextPaint mTittlePaint = getTittlePaint(bubble.isSelected());
        TextPaint mSubTitlePaint = getSubTittlePaint(bubble.isSelected());
        // Text bounds
        Rect tittleRect = new Rect();
        mTittlePaint.getTextBounds(bubble.getTitle(), 0, bubble.getTitle().length(), tittleRect);
        Rect subtittleRect = new Rect();
        mSubTitlePaint.getTextBounds(bubble.getSubTitle(), 0, bubble.getSubTitle().length(), subtittleRect);

        // Margins and border around the text
        int bubbleTittleLeftRightMargin = mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_margin_left_right);
        int bubbleSubTittleLeftRightMargin = mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_sub_tittle_margin_left_right);
        int bubbleTittleBorder = mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_border);
        int bubbleTittleTopBottomMargin = mMapContext.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_margin_top_bottom);

        int tittleWidth = tittleRect.width() + (bubbleTittleLeftRightMargin * 2);
        int subTittleWidth = subtittleRect.width() + (bubbleSubTittleLeftRightMargin * 2);
        int textRealWidth = tittleWidth > subTittleWidth ? tittleWidth : subTittleWidth;
        int textRealHeight = tittleRect.height() + subtittleRect.height();

        // Size of the bubble resource
        int width = mTestBmp.getWidth();
        int height = mTestBmp.getHeight();

        int modifyWidth = textRealWidth + bubble.getTailOffsetX();
        int modifyHeight = textRealHeight + (bubbleTittleTopBottomMargin * 2) + bubbleTittleBorder
                + bubble.getTailOffsetY();

        // Keeps the larger of the artwork size and the needed size, so short text never shrinks
        // the bubble below its artwork.
        if (width <= modifyWidth) {
            width = modifyWidth;
        }
        if (height <= modifyHeight) {
            height = modifyHeight;
        }

        bubble.setWidth(width);
        bubble.setHeight(height);

        Bitmap tempBackGround = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        mTestBmp.recycle();
        Canvas tmpCavas = new Canvas(tempBackGround);

        // The nine-patch stretches to fill the whole new bitmap.
        np.setBounds(0, 0, width, height);
        np.draw(tmpCavas);

        int tittleOriY;
        int subTittleOriY;
        // drawText takes a baseline, so the text height is added to the top margin; when the tail
        // is at the top (*_TOP), the text also moves down by the tail height.
        if (mBubbleType == PinPosition.LEFT_TOP || mBubbleType == PinPosition.RIGHT_TOP) {
            tittleOriY = bubbleTittleTopBottomMargin + tittleRect.height() + bubble.getTailOffsetY();
            subTittleOriY = tittleOriY + bubbleTittleBorder + subtittleRect.height();

        } else {
            tittleOriY = bubbleTittleTopBottomMargin + tittleRect.height();
            subTittleOriY = tittleOriY + bubbleTittleBorder + subtittleRect.height();
        }
        int tittleOriX;
        int subTittleOriX;
        // When the tail is on the left side (LEFT_*), the text moves right by the tail width.
        if (mBubbleType == PinPosition.LEFT_TOP || mBubbleType == PinPosition.LEFT_BOTTOM) {
            tittleOriX = bubbleTittleLeftRightMargin + bubble.getTailOffsetX();
            subTittleOriX = bubbleSubTittleLeftRightMargin + bubble.getTailOffsetX();
        } else {
            tittleOriX = bubbleTittleLeftRightMargin;
            subTittleOriX = bubbleSubTittleLeftRightMargin;
        }
        tmpCavas.drawText(bubble.getTitle(), tittleOriX, tittleOriY, mTittlePaint);
        tmpCavas.drawText(bubble.getSubTitle(), subTittleOriX, subTittleOriY, mSubTitlePaint);
        selfClear();

        // The finished bitmap goes into this BubbleInfo and replaces the icon it held before.
        bubble.setIcon(tempBackGround);
        return bubble;
    }

    private void selfClear() {
        if (mBubbleBg != null && mBubbleBg.isRecycled() == false) {
            mBubbleBg.recycle();
        }
        if (mBubblePoint != null && mBubblePoint.isRecycled() == false) {
            mBubblePoint.recycle();
        }
    }

    /**
     * doDraw checks isRecycled, so a released bubble draws nothing until it is rebuilt.
     */
    final void releaseBitmapRes() {
        if (bubbleOn != null) {
            bubbleOn.recycle();
        }
        if (bubbleOff != null) {
            bubbleOff.recycle();
        }
    }

    /**
     * Both states carry the same text; it appears only after the next rebuild.
     */
    public void setData(String title, String subTitle) {
        if (bubbleOn != null && bubbleOff != null) {
            bubbleOn.setTitle(title);
            bubbleOn.setSubTitle(subTitle);
            bubbleOff.setTitle(title);
            bubbleOff.setSubTitle(subTitle);
        }
    }

    /**
     * Runs on the UI thread whatever thread calls it. Unlike showPinBubble it does not attach the
     * view, and invalidate redraws at the new point even when the placement stays the same.
     */
    public void updatePinBubble(final float x, final float y, int locationCenter) {
        mMapContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mPoint.x = x;
                mPoint.y = y;
                BubbleViewImpl.this.setBubbleOrientation(x, y);
                setVisibility(View.VISIBLE);
                invalidate();
            }
        });
    }

    /**
     * Resetting the type to NONE forces the next show to rebuild the bitmaps, since they are
     * released here.
     */
    public void removePinBubble() {
        mMapContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                BubbleViewImpl.this.setVisibility(View.GONE);
                releaseBitmapRes();
                mBubbleType = PinPosition.NONE;
                isSelected = false;
            }
        });
    }

    /**
     * Keeps the bitmaps and the placement, so a later show with the same placement reuses them.
     */
    public void hidePinBubble() {
        mMapContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                BubbleViewImpl.this.setVisibility(View.GONE);
                isSelected = false;
            }
        });
    }

    public void showPinBubble(final float x, final float y, int locationCenter) {
        mMapContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The boolean result is ignored; without a manager instance the view is not
                // attached.
                BubbleViewMgr.addBubbleView(BubbleViewImpl.this);
                mPoint.x = x;
                mPoint.y = y;
                BubbleViewImpl.this.setBubbleOrientation(x, y);
                setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both BubbleInfo objects are created in the constructor and kept, so only their bitmaps can
     * be missing, and the recycled check covers that.
     */
    public void doDraw(Canvas canvas, Paint paint) {
        if (bubbleOn.isRecycled() == true || bubbleOff.isRecycled() == true)
            return;
        BubbleInfo bubble;
        if (isSelected) {
            bubble = bubbleOn;
        } else {
            bubble = bubbleOff;
        }
        float x = mPoint.x + bubble.getOffsetX();
        float y = mPoint.y + bubble.getOffsetY();
        canvas.drawBitmap(bubble.getIcon(), x, y, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created on the first draw and reused after that.
        if (null == mPaint) {
            mPaint = new Paint();
        }
        doDraw(canvas, mPaint);
    }

    /**
     * Detaches and hides the bubble but keeps its bitmaps, placement and selection.
     */
    public void onStart() {
        mMapContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                BubbleViewImpl.this.setVisibility(View.GONE);
            }
        });
    }

    // deal with touch event
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area uses bubbleOn's offsets and size even while the unselected bitmap is shown.
        // A touch inside is consumed and can only select the bubble; a touch outside gets the
        // default handling.
        boolean result = true;
        if (bubbleOn == null) {
            result = super.onTouchEvent(event);
            return result;
        }
        float x = mPoint.x + bubbleOn.getOffsetX();
        float y = mPoint.y + bubbleOn.getOffsetY();
        RectF touchRect = new RectF(x, y, x + bubbleOn.getWidth(), y + bubbleOn.getHeight());
        if (touchRect.contains(event.getX(), event.getY())) {
            if (isSelected == false) {
                isSelected = true;
                invalidate();
            }
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

}
