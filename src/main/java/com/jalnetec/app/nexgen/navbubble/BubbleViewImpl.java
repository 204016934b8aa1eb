/*
 * Draws an info bubble with a title and a subtitle next to a map point. Callers post work to the
 * UI thread through the async methods. Those tasks store the anchor point and pick one of four
 * quadrant layouts from where the point lies on the map. When the layout changes, the bubble is
 * rendered into a bitmap held by bubbleContent, sized to fit both text lines. onDraw paints that
 * bitmap at the anchor plus the content offsets, and touches inside the bubble's rectangle are
 * consumed.
 */
package com.jalnetec.app.nexgen.navbubble;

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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vznavigator.SCHI545.R;

public class BubbleViewImpl extends FrameLayout {
    /**
     * A point left of 75% of the map width gets a left layout, and a point above 20% of the map
     * height gets a top layout.
     */
    private static final float THRESHOLD_X_RATIO = 0.75f;
    private static final float THRESHOLD_Y_RATIO = 0.2f;
    private Activity activity;
    /**
     * The map point set by the show and move tasks. The bubble is drawn at this point plus the
     * content offsets.
     */
    PointF anchorPoint = new PointF(0.0f, 0.0f);
    private Bitmap bubbleBitmap;
    private BubbleContent bubbleContent;
    /**
     * Starts as NONE, so the first position always counts as a change and triggers a render.
     */
    private BubblePosition bubbleType = BubblePosition.NONE;
    private Paint drawPaint;
    private Bitmap highlightBitmap;

    /**
     * Needs an Activity context, because the async methods post through Activity.runOnUiThread.
     * The view starts GONE, and setWillNotDraw(false) lets onDraw run for this layout.
     */
    public BubbleViewImpl(Context context) {
        super(context);
        this.activity = (Activity) context;
        this.bubbleContent = new BubbleContent();
        int offsetX = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_offset_x);
        int offsetY = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_offset_y);
        this.bubbleContent.setOffsetX(offsetX);
        this.bubbleContent.setOffsetY(offsetY);
        setVisibility(GONE);
        invalidate();
        setWillNotDraw(false);
    }

    /**
     * Renders the nine-patch background for the given drawable and draws both text lines onto a
     * new ARGB bitmap. The bitmap is stored in bubbleContent along with its final width and
     * height.
     */
    private BubbleContent renderBubble(int bubbleImage, BubbleContent bubbleContent) {
        // Decoded only to read the drawable's natural width and height, and recycled once those
        // sizes are read.
        Bitmap content = BitmapFactory.decodeResource(getResources(), bubbleImage);
        NinePatchDrawable bubble = (NinePatchDrawable) getResources().getDrawable(bubbleImage);
        TextPaint titlePaint = gettitlePaint();
        TextPaint subtitlePiant = getSubtitlePaint();
        Rect titleBounds = new Rect();
        titlePaint.getTextBounds(bubbleContent.getTitle(), 0, bubbleContent.getTitle().length(), titleBounds);
        Rect subtitleBounds = new Rect();
        subtitlePiant.getTextBounds(bubbleContent.getSubtitle(), 0, bubbleContent.getSubtitle().length(), subtitleBounds);
        int offsetTileX = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_title_margin_left_right);
        int offsetSubTitleX = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_sub_title_margin_left_right);
        int lineSpace = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_title_border);
        int titleOffsetY = getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_title_margin_top_bottom);
        // Text wider than rts_pin_bubble_maxwidth is capped to that width, and both lines are
        // ellipsized to it further down.
        int maxStrWidth = titleBounds.width() > subtitleBounds.width() ? titleBounds.width() : subtitleBounds.width();
        float maxLineWidth = (float) getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_maxwidth);
        if (((float) maxStrWidth) >= maxLineWidth) {
            maxStrWidth = (int) maxLineWidth;
        }
        // The bubble is never smaller than the drawable. For example, with text widths 180 and
        // 120, a maximum of 150, side margin 10, arrow 20 and a drawable 160 wide, the width is
        // 150+20+20=190.
        int contentWidth = maxStrWidth + (bubbleContent.getArrowWidth() + (offsetTileX * 2));
        int contentHeigth = (titleBounds.height() + subtitleBounds.height()) + (titleOffsetY * 3) + lineSpace + bubbleContent.getArrowHeight();
        int backgroundWidth = content.getWidth();
        int backgroundHeight = content.getHeight();
        backgroundWidth = backgroundWidth > contentWidth ? backgroundWidth : contentWidth;
        backgroundHeight = backgroundHeight > contentHeigth ? backgroundHeight : contentHeigth;
        bubbleContent.setWidth(backgroundWidth);
        bubbleContent.setHeight(backgroundHeight);
        Bitmap theBitamp = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        content.recycle();
        Canvas canvas = new Canvas(theBitamp);
        bubble.setBounds(0, 0, backgroundWidth, backgroundHeight);
        bubble.draw(canvas);
        int titleTop;
        int subTitleTop;
        // drawText takes a baseline, so each line's top adds that line's height. Top layouts also
        // push the title down by the arrow height, so the text clears the arrow.
        if (this.bubbleType == BubblePosition.LEFT_TOP || this.bubbleType == BubblePosition.RIGHT_TOP) {
            titleOffsetY += titleBounds.height() + bubbleContent.getArrowHeight();
            titleTop = titleOffsetY;
            subTitleTop = (titleOffsetY + subtitleBounds.height()) + lineSpace;
        } else {
            titleTop = titleOffsetY + titleBounds.height();
            subTitleTop = (titleTop + subtitleBounds.height()) + lineSpace;
        }
        // Left layouts shift both lines right by the arrow width.
        if (this.bubbleType == BubblePosition.LEFT_TOP || this.bubbleType == BubblePosition.LEFT_BOTTOM) {
            offsetTileX = bubbleContent.getArrowWidth() + offsetTileX;
            offsetSubTitleX += bubbleContent.getArrowWidth();
        }
        CharSequence title = TextUtils.ellipsize(bubbleContent.getTitle(), titlePaint, (float) maxStrWidth, TextUtils.TruncateAt.END);
        CharSequence subTitle = TextUtils.ellipsize(bubbleContent.getSubtitle(), subtitlePiant, (float) maxStrWidth, TextUtils.TruncateAt.END);
        canvas.drawText(title.toString(), (float) offsetTileX, (float) titleTop, titlePaint);
        canvas.drawText(subTitle.toString(), (float) offsetSubTitleX, (float) subTitleTop, subtitlePiant);
        recycleBitmaps();
        bubbleContent.setBitmap(theBitamp);
        return bubbleContent;
    }

    /**
     * Chooses the quadrant from the map container's size. On a 1000x600 map the thresholds are 750
     * and 120, so (400, 300) gets LEFT_BOTTOM and (800, 50) gets RIGHT_TOP.
     */
    void setBubbleTypeForPosition(float x, float y) {
        float threshold_x = ((float) BubbleViewMgr.getMapWidth()) * THRESHOLD_X_RATIO;
        float threshold_y = ((float) BubbleViewMgr.getMapHeight()) * THRESHOLD_Y_RATIO;
        if (x < threshold_x) {
            if (y < threshold_y) {
                setBubbleType(BubblePosition.LEFT_TOP);
            } else {
                setBubbleType(BubblePosition.LEFT_BOTTOM);
            }
        } else if (y < threshold_y) {
            setBubbleType(BubblePosition.RIGHT_TOP);
        } else {
            setBubbleType(BubblePosition.RIGHT_BOTTOM);
        }
    }

    private void recycleBitmaps() {
        if (this.bubbleBitmap != null && !this.bubbleBitmap.isRecycled()) {
            this.bubbleBitmap.recycle();
        }
        if (this.highlightBitmap != null && !this.highlightBitmap.isRecycled()) {
            this.highlightBitmap.recycle();
        }
    }

    final void resetBubble() {
        if (this.bubbleContent != null) {
            this.bubbleContent.release();
        }
    }

    /**
     * Releases the current content, then renders with the drawable for the quadrant. Right layouts
     * record an arrow offset of minus the width, and bottom layouts an offset of minus the height.
     */
    private void updateBackground() {
        resetBubble();
        switch (this.bubbleType) {
            case LEFT_TOP:
                this.bubbleContent = renderBubble(R.drawable.bubble_left_down_on, this.bubbleContent);
                this.bubbleContent.setArrowOffsetX(0);
                this.bubbleContent.setArrowOffsetY(0);
                return;
            case RIGHT_TOP:
                this.bubbleContent = renderBubble(R.drawable.bubble_right_down_on, this.bubbleContent);
                this.bubbleContent.setArrowOffsetX(-this.bubbleContent.getWidth());
                this.bubbleContent.setArrowOffsetY(0);
                return;
            case LEFT_BOTTOM:
                this.bubbleContent = renderBubble(R.drawable.bubble_left_up_on, this.bubbleContent);
                this.bubbleContent.setArrowOffsetX(0);
                this.bubbleContent.setArrowOffsetY(-this.bubbleContent.getHeight());
                return;
            case RIGHT_BOTTOM:
                this.bubbleContent = renderBubble(R.drawable.bubble_right_up_on, this.bubbleContent);
                this.bubbleContent.setArrowOffsetX(-this.bubbleContent.getWidth());
                this.bubbleContent.setArrowOffsetY(-this.bubbleContent.getHeight());
                return;
            default:
                return;
        }
    }

    private TextPaint getSubtitlePaint() {
        TextPaint subtitlePaint = new TextPaint();
        subtitlePaint.setTypeface(Typeface.DEFAULT);
        subtitlePaint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_line_2));
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setColor(getResources().getColor(R.color.dark_gray_text));
        return subtitlePaint;
    }

    private TextPaint gettitlePaint() {
        TextPaint titlePaint = new TextPaint();
        titlePaint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.rts_pin_bubble_line_1));
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(getResources().getColor(R.color.dark_gray_text));
        return titlePaint;
    }

    /**
     * The bitmap is rebuilt only when the quadrant changes, and text stored by setData is picked
     * up at that rebuild.
     */
    private void setBubbleType(BubblePosition bubbleType) {
        if (this.bubbleType != bubbleType) {
            this.bubbleType = bubbleType;
            updateBackground();
        }
    }

    /**
     * Each async method posts a task to the activity's UI thread, so it can be called from a
     * thread other than the UI thread.
     */
    public void hideAsync() {
        this.activity.runOnUiThread(new HideBubbleTask(this));
    }

    public void showAsync(float x, float y, int zindex) {
        this.activity.runOnUiThread(new ShowBubbleAtTask(this, x, y));
    }

    public void drawBubble(Canvas c, Paint paint) {
        float startY;
        // Draws only when the content is not hidden, at the anchor plus the fixed offsets read
        // from dimensions in the constructor.
        if (!this.bubbleContent.isHidden()) {
            float startX = this.anchorPoint.x + ((float) this.bubbleContent.getOffsetX());
            startY = this.anchorPoint.y + ((float) this.bubbleContent.getOffsetY());
            c.drawBitmap(this.bubbleContent.getBitmap(), startX, startY, paint);
            bringToFront();
        }
    }

    public void hideAndResetAsync() {
        this.activity.runOnUiThread(new HideAndResetBubbleTask(this));
    }

    /**
     * Unlike showAsync, the task posted here does not attach the view to the map container.
     */
    public void moveAsync(float x, float y, int z) {
        this.activity.runOnUiThread(new ShowBubbleInvalidateTask(this, x, y));
    }

    public void dismissAsync() {
        this.activity.runOnUiThread(new DismissBubbleTask(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Created once on the first draw and reused for every later frame.
        if (this.drawPaint == null) {
            this.drawPaint = new Paint();
        }
        drawBubble(canvas, this.drawPaint);
        bringToFront();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bubbleContent == null) {
            return super.onTouchEvent(event);
        }
        // Hit-tests the same rectangle that drawBubble paints. A touch inside returns true so it
        // stops here, and a touch outside falls to the default handling.
        float startX = this.anchorPoint.x + ((float) this.bubbleContent.getOffsetX());
        float startY = this.anchorPoint.y + ((float) this.bubbleContent.getOffsetY());
        return new RectF(startX, startY, startX + ((float) this.bubbleContent.getWidth()), startY + ((float) this.bubbleContent.getHeight())).contains(event.getX(), event.getY()) ? true : super.onTouchEvent(event);
    }

    /**
     * Only stores the text; it appears on the bitmap at the next render.
     */
    public void setData(String title, String subTitle) {
        if (this.bubbleContent != null) {
            this.bubbleContent.setTitle(title);
            this.bubbleContent.setSubtitle(subTitle);
        }
    }
}
