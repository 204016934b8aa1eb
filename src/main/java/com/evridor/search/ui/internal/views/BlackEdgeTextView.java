/*
 * Draws its text with a black outline by painting it twice per frame: first in black with a thick
 * filled stroke, then in its normal color on top. The edge width comes from setEdgeWidth and is 0
 * until set.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.TextView;

public class BlackEdgeTextView extends TextView {
    private Paint mPaint;
    private int edgeWidth;
    private Context context;

    public BlackEdgeTextView(Context context) {
        super(context);
        mPaint = this.getPaint();
        this.context = context;
    }

    public BlackEdgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = this.getPaint();
        this.context = context;
    }

    public BlackEdgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = this.getPaint();
        this.context = context;
    }

    /**
     * The default text color is saved before the black pass and restored for the second pass, with
     * the stroke reset to 0. With an edge width of 4, the centred stroke reaches about 2 px beyond
     * each glyph.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int color = this.getTextColors().getDefaultColor();
        super.setTextColor(Color.BLACK);
        mPaint.setStrokeWidth(edgeWidth);
        mPaint.setStyle(Style.FILL_AND_STROKE);
        super.onDraw(canvas);
        super.setTextColor(color);
        mPaint.setStrokeWidth(0);
        super.onDraw(canvas);
    }

    /**
     * Width in pixels of the stroke used in the black pass, read at the next onDraw.
     */
    public void setEdgeWidth(int width) {
        this.edgeWidth = width;
    }
}
