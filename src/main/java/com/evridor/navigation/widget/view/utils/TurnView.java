/*
 * Draws either one next-turn glyph or a row of lane glyphs, as text in a font loaded from assets,
 * into an off-screen bitmap that is then stretched over the whole view. Each content setter
 * compares the new value, marks the view dirty when it changed and calls updateTurnView, which
 * requests layout and a redraw. onMeasure sizes the bitmap from the glyph width and font height. A
 * clean-to-dirty change recycles the bitmap, so onDraw allocates a new one at the latest size,
 * repaints it and marks the view clean; between changes onDraw only copies the cached bitmap.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.ui.R;

/**
 * This views provides next turn & lane guide view for UIcomponents.
 *
 */
public class TurnView extends View {
    private Paint lanePaint = new Paint();
    private LaneInformation laneInformation;
    private String nextTurnString;
    /**
     * Measuring and drawing use lane layout only when this is TURN_IMAGE_MODE_LANE_GUIDE;
     * otherwise the single turn glyph is used.
     */
    private TurnImageMode mode = TurnImageMode.TURN_IMAGE_MODE_NEXT_TURN;

    /**
     * Holds the last rendered content; it is null until the first onDraw and again after each
     * recycle.
     */
    private Bitmap bufferedBitmap;
    private float laneFontWidth = 0;
    private float turnFontWidth = 0;
    /**
     * Set in onMeasure without padding and read only when onDraw creates the bitmap.
     */
    private int bufferWidth = 0;
    private int bufferHeight = 0;

    private int COLOR_NONHIGHLIGHTED_ARROW = Color.GRAY;
    private int COLOR_HIGHLIGHTED_ARROW = Color.WHITE;
    private int COLOR_NEXT_TURN = Color.GRAY;

    /**
     * Starts true so the first onDraw renders the content.
     */
    private boolean mDirty = true;

    /**
     * Specifies if current content of the turn view is dirty.
     *
     * @param dirty True if view is dirty, false is view is up to date.
     */
    private void setDirty(boolean dirty) {
        // Only a clean-to-dirty change recycles the bitmap; while already dirty, the bitmap has
        // not been repainted since the last recycle, so it is left alone.
        if (!mDirty && dirty) {
            recycleBitmap();
        }
        mDirty = dirty;
    }

    /**
     * Returns true if the this view is dirty
     */
    @Override
    public boolean isDirty() {
        return mDirty;
    }

    /**
     * Creates an instance of this view.
     *
     * @param context Application context.
     * @param attrs   The attributes of the XML resource.
     */
    public TurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_nextturnview);
        // Index 0 is the text size, defaulting to 80 px; indices 1 to 3 are colors and 4 is the
        // mode. setTextSize here measures with the default typeface, and setupPaint below measures
        // again once the asset typeface is set.
        float textSize = a.getDimension(0, 80);
        setTextSize(textSize);
        COLOR_HIGHLIGHTED_ARROW = a.getColor(2, Color.WHITE);
        COLOR_NONHIGHLIGHTED_ARROW = a.getColor(3, Color.GRAY);
        COLOR_NEXT_TURN = a.getColor(1, Color.GRAY);
        int tempMode = a.getInt(4, 0);
        a.recycle();
        // Mode values other than 0 and 1 keep the default next-turn mode.
        switch (tempMode) {
            case 0:
                setMode(TurnImageMode.TURN_IMAGE_MODE_NEXT_TURN);
                break;
            case 1:
                setMode(TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE);
                break;
        }
        setupPaint();
    }

    /**
     * Creates an instance of this view.
     *
     * @param context Application context.
     */
    public TurnView(Context context) {
        // This constructor keeps the Paint's default text size and the default colors.
        super(context);
        setupPaint();
    }

    public void setNextTurnColor(int color) {
        if (this.COLOR_NEXT_TURN != color) {
            this.COLOR_NEXT_TURN = color;
            setDirty(true);
        }
        // This runs even when the color is unchanged, but it does nothing unless the view is
        // already dirty.
        this.updateTurnView();
    }

    public void setNextLaneInformation(LaneInformation laneInformation) {
        // When no lane information is held, any value, even null, replaces it and marks the view
        // dirty; otherwise LaneInformation.equals decides.
        if (this.laneInformation == null || (this.laneInformation != null && !this.laneInformation.equals(laneInformation))) {
            this.laneInformation = laneInformation;
            setDirty(true);
        }
        this.updateTurnView();
    }

    public void setNextTurn(String nextTurnString) {
        if (null != nextTurnString) {
            // Only a single-character glyph is kept: for example, "ab" becomes null and clears the
            // turn, while "a" is stored.
            if (nextTurnString.length() > 1) {
                nextTurnString = null;
            }
        }
        if (this.nextTurnString == null || (this.nextTurnString != null && !this.nextTurnString.equals(nextTurnString))) {
            this.nextTurnString = nextTurnString;
            setDirty(true);
        }
        this.updateTurnView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setDirty(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = 0;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE && laneInformation != null) {
            // For example, four lanes with a 30 px glyph width give a 120 px buffer; lane mode
            // with no lane information falls back to one turn-glyph width.
            newWidth = (int) (getLaneCount(laneInformation) * laneFontWidth);
        } else {
            newWidth = (int) turnFontWidth;
        }

        Paint.FontMetricsInt fm = lanePaint.getFontMetricsInt();

        bufferWidth = newWidth;
        // ascent is negative, so this is the full line height from top to bottom.
        bufferHeight = (fm.descent - fm.ascent);
        // The buffer keeps the content size while the measured width may differ, because onDraw
        // stretches the bitmap to fit. Padding is added only when the width is unconstrained, not
        // under AT_MOST.
        if (modeWidth == MeasureSpec.EXACTLY) {
            newWidth = sizeWidth;
        } else {
            if (modeWidth == MeasureSpec.AT_MOST) {
                newWidth = Math.min(sizeWidth, newWidth);
            } else {
                newWidth += getPaddingLeft() + getPaddingRight();
            }
        }

        int newHeight = 0;
        if (modeHeight == MeasureSpec.EXACTLY) {
            newHeight = sizeHeight;
        } else {
            newHeight = bufferHeight + (getPaddingTop() + getPaddingBottom());
        }

        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferedBitmap == null) {
            // Uses the buffer size from the last measure pass, so a size change reaches the bitmap
            // only after setDirty has recycled it.
            bufferedBitmap = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
        }
        if (isDirty()) {
            Canvas bufferedCanvas = new Canvas(bufferedBitmap);
            if (mode == TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE) {
                drawLaneTurn(bufferedCanvas);
            } else {
                drawNextTurn(bufferedCanvas);
            }
            setDirty(false);
        }
        Paint bitmapPain = new Paint();
        Rect src = new Rect(0, 0, bufferedBitmap.getWidth(), bufferedBitmap.getHeight());
        // The destination covers the whole view, so padding is not kept clear and the glyphs scale
        // with the view size.
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bufferedBitmap, src, dst, bitmapPain);
    }

    private void drawLaneTurn(Canvas canvas) {
        if (laneInformation != null) {
            int startX = 0;

            // All glyphs of one lane are drawn at the same x, non-highlighted ones first in the
            // dimmer color and highlighted ones on top. x then advances by one glyph width, so
            // with a 30 px width, lane 2 starts at 60.
            for (int laneIndex = 0; laneIndex < getLaneCount(laneInformation); laneIndex++) {
                LaneInformation.Lane lane = laneInformation.lanes()[laneIndex];
                char[] nonhighlighteds = lane.getNonHighlighted();
                if (nonhighlighteds != null) {
                    for (int nonhighlightedIndex = 0; nonhighlightedIndex < nonhighlighteds.length; nonhighlightedIndex++) {
                        lanePaint.setColor(COLOR_NONHIGHLIGHTED_ARROW);
                        // The baseline sits one descent above the bottom, so descenders stay
                        // inside the bitmap.
                        canvas.drawText(String.valueOf(nonhighlighteds[nonhighlightedIndex]), startX, canvas.getHeight() - lanePaint.descent(), lanePaint);
                    }
                }
                char[] heighlighteds = lane.getHighlighted();
                if (heighlighteds != null) {
                    for (int hightlightIndex = 0; hightlightIndex < heighlighteds.length; hightlightIndex++) {
                        lanePaint.setColor(COLOR_HIGHLIGHTED_ARROW);
                        canvas.drawText(String.valueOf(heighlighteds[hightlightIndex]), startX, canvas.getHeight() - lanePaint.descent(), lanePaint);
                    }
                }

                startX += laneFontWidth;
            }
        }
    }

    private void drawNextTurn(Canvas canvas) {
        if (nextTurnString != null) {
            lanePaint.setColor(COLOR_NEXT_TURN);
            canvas.drawText(nextTurnString, 0, canvas.getHeight() - lanePaint.descent(), lanePaint);
        }
    }

    /**
     * Make the turn view update it's displayed content.
     */
    public void updateTurnView() {
        if (isDirty()) {
            // Layout is requested too because the buffer width depends on the mode and the lane
            // count.
            requestLayout();
            invalidate();
        }
    }

    public void setMode(TurnImageMode mode) {
        // Unlike the content setters, this does not call updateTurnView, so the caller must
        // trigger the refresh.
        if (this.mode != mode) {
            this.mode = mode;
            setDirty(true);
        }
    }

    public void setTextSize(float textSize) {
        if (textSize != lanePaint.getTextSize()) {
            lanePaint.setTextSize(textSize);
            // "A" sets the width of each lane slot and "a" the width of the single turn glyph.
            laneFontWidth = (int) lanePaint.measureText("A");
            turnFontWidth = (int) lanePaint.measureText("a");
            setDirty(true);
            this.updateTurnView();
        }
    }

    private final void setupPaint() {
        lanePaint.setAntiAlias(true);
        // Lane and turn characters are drawn as glyphs of this asset font, so what they show
        // depends on it.
        lanePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "guidancefont.ttf"));
        // Widths are truncated to whole pixels and measured here and in setTextSize, at the text
        // size current at that point.
        laneFontWidth = (int) lanePaint.measureText("A");
        turnFontWidth = (int) lanePaint.measureText("a");
    }

    private int getLaneCount(LaneInformation laneInformation) {
        // A null object or a null lane array counts as zero lanes, which gives a zero-width lane
        // buffer.
        return (laneInformation != null && laneInformation.lanes() != null) ? laneInformation.lanes().length : 0;
    }

    private void recycleBitmap() {
        if (bufferedBitmap != null && !bufferedBitmap.isRecycled()) {
            bufferedBitmap.recycle();
            // Nulling the field makes onDraw create a fresh bitmap at the current buffer size.
            bufferedBitmap = null;
        }
    }

    /**
     * This is enum set for different turn view mode.
     *
     */
    public enum TurnImageMode {
        /**
         * Matches mode attribute value 0, while TURN_IMAGE_MODE_LANE_GUIDE matches value 1.
         */
        TURN_IMAGE_MODE_NEXT_TURN,
        TURN_IMAGE_MODE_LANE_GUIDE
    }
}
