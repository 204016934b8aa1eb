/*
 * Draws a pin's address as a two-line callout bitmap over the map, placed in whichever quadrant
 * keeps it clear of the nearest edges. show, update, hide and remove only post tasks through the
 * context cast to an Activity, so the context must be an Activity; those tasks write anchorPoint
 * and visible and call updateBubbleType. updateBubbleType sets the type and rebuilds the bitmap,
 * and createBubbleBitmap also sets the offset from the anchor to the bitmap's corner. onDraw
 * paints the cached bitmap at anchor plus offset, and because the text is baked in at build time,
 * setAddress must come before show or update to appear.
 */
package com.jalnetec.app.nexgen.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.widget.FrameLayout;

import com.evridor.map3d.MapView;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.internal.utils.WindowUtils;

public class CustomBubbleView extends FrameLayout implements Bubble
{

    /**
     * Log tag shared with the show, update, hide and remove tasks.
     */
    static String TAG = "CustomBubbleView";
    // the Pin of the bubble
    private Pin pin;
    // Bubble type
    private BubbleType bubbleType = BubbleType.NONE;
    // The point on the screen for the Pin
    PointF anchorPoint = new PointF(0, 0);

    // The address lines shown in the bubble
    private String firstLine = "";
    private String secondLine = "";
    /**
     * Created lazily on the first onDraw and reused for every later drawBitmap call.
     */
    private Paint paint;

    // The background of the address info view
    private NinePatchDrawable background;

    // The Offset on X axis
    private int offsetX = -1;
    // The Offset on Y axis
    private int offsetY = -1;

    // Indicate whether the bubble is visible or not
    boolean visible = false;

    private Context context;

    /**
     * Cached bubble image; null until the first show or update builds it, and recycled by remove
     * and before each rebuild.
     */
    private Bitmap bitmap;

    /**
     * Parent that the tasks add this view to and remove it from; its width and height turn
     * fractional positions into pixels.
     */
    MapView mapView;

    /**
     * Gap between the two text lines, 5 dp in pixels; it is also added once to the bitmap height.
     */
    private int padding;

    public CustomBubbleView(Context context, MapView mapView)
    {
        super(context);
        this.context = context;
        this.mapView = mapView;
        this.bitmap = null;
        this.padding = WindowUtils.dip2px(this.context, 5.0f);
        setVisibility(GONE);
        // FrameLayout skips onDraw by default, and this view paints only in onDraw, so drawing
        // must be enabled.
        setWillNotDraw(false);
    }
    
    
    /**
     * Update the bubble type according to the relative screen position of the pin
     */
    void updateBubbleType(float anchorX, float anchorY)
    {

        // The bubble opens away from the nearest edges: a pin in the left half gets a RIGHT_ type,
        // one in the top half a _BOTTOM type. For example x = 0.3, y = 0.7 gives RIGHT_TOP;
        // exactly 0.5 counts as the right or bottom half.
        if (anchorX < 0.5f)
        {
            if (anchorY < 0.5f)
            {
                setBubbleType(BubbleType.RIGHT_BOTTOM);
            }
            else
            {
                setBubbleType(BubbleType.RIGHT_TOP);
            }
        }
        else
        {
            if (anchorY < 0.5f)
            {
                setBubbleType(BubbleType.LEFT_BOTTOM);
            }
            else
            {
                setBubbleType(BubbleType.LEFT_TOP);
            }
        }
    }
    
    
    private void measureText(TextPaint textPaint, int[] contentSize)
    {
        String longLine = "";
        // Lines are compared by character count, not pixel width; on a tie the second line is
        // measured.
        if (this.firstLine.length() > this.secondLine.length())
        {
            longLine = this.firstLine;
        }
        else
        {
            longLine = this.secondLine;
        }

        Rect contentRect = new Rect();
        // Only the chosen line is measured; the caller uses its height once per line.
        textPaint.getTextBounds(longLine, 0, longLine.length(), contentRect);
        int textWidth = contentRect.width();
        int textHeight = contentRect.height();

        contentSize[0] = textWidth;
        contentSize[1] = textHeight;
    }
    
    
    /**
     * Hook called before the bubble bitmap is drawn; currently empty.
     */
    private void resetDrawState()
    {
    }
    
    
    /**
     * Hook called after the bubble bitmap is drawn; currently empty.
     */
    private void releaseDrawState()
    {
    }
    
    
    /**
     * The check prevents recycling twice; the field still points at the recycled bitmap
     * afterwards, which drawBubble tests for.
     */
    final void recycleBitmap()
    {
        if (bitmap != null && bitmap.isRecycled() == false)
        {
            bitmap.recycle();
        }
    }
    
    
    private void refreshBitmap()
    {
        // The old bitmap is freed before the new one is assigned, so only one bubble bitmap is
        // held at a time.
        this.recycleBitmap();
        this.bitmap = this.createBubbleBitmap();
    }
    
    
    private Bitmap createBubbleBitmap()
    {
        this.resetDrawState();

        TextPaint textPaint = this.getTittlePaint();
        int[] contentSize = new int[2];
        this.measureText(textPaint, contentSize);
        int textWidth = contentSize[0];
        int textHeight = contentSize[1];
        // Width is the text width plus 30 dp of margins; height fits two text lines, the padding
        // and 40 dp. If dip2px maps 5, 30 and 40 dp to 10, 60 and 80 px, text of 300x40 gives
        // 360x170.
        int contentWidth = textWidth + WindowUtils.dip2px(this.context, 20.0f + 10.0f);
        int contentHeight = textHeight * 2 + padding + WindowUtils.dip2px(this.context, 20.0f + 20.0f);

        Bitmap bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With no background only the text is drawn, onto a transparent ARGB_8888 bitmap.
        if (background != null)
        {
            background.setBounds(0, 0, contentWidth, contentHeight);
            background.draw(canvas);
        }

        int start = 0;
        // Step from the first baseline to the second: one text height plus the padding.
        int vDist = textHeight + padding;

        // Left types indent text 8 dp and shift the bitmap left by its full width so its right
        // edge meets the anchor; right types indent 18 dp and keep the left edge at the anchor.
        // Bottom types put the first baseline at 35 dp, top types at 30 dp. NONE draws no text and
        // leaves the offset unchanged.
        switch (bubbleType)
        {
            case LEFT_BOTTOM:
                canvas.drawText(this.firstLine, start + WindowUtils.dip2px(this.context, 8.0f),
                        start + WindowUtils.dip2px(this.context, 35.0f), textPaint);
                canvas.drawText(this.secondLine, start + WindowUtils.dip2px(this.context, 8.0f), start + vDist
                        + WindowUtils.dip2px(this.context, 35.0f), textPaint);
                this.setOffset(-contentWidth, 0);
                break;
            case LEFT_TOP:
                canvas.drawText(this.firstLine, start + WindowUtils.dip2px(this.context, 8.0f),
                        start + WindowUtils.dip2px(this.context, 30.0f), textPaint);
                canvas.drawText(this.secondLine, start + WindowUtils.dip2px(this.context, 8.0f), start + vDist
                        + WindowUtils.dip2px(this.context, 30.0f), textPaint);
                // Lifts the bitmap above the pin: with height 170 and 5 dp = 10 px, offsetY is
                // -160, so the top sits 160 px above the anchor.
                this.setOffset(-contentWidth, start - contentHeight + WindowUtils.dip2px(this.context, 5.0f));
                break;
            case RIGHT_BOTTOM:
                canvas.drawText(this.firstLine, start + WindowUtils.dip2px(this.context, 18.0f),
                        start + WindowUtils.dip2px(this.context, 35.0f), textPaint);
                canvas.drawText(this.secondLine, start + WindowUtils.dip2px(this.context, 18.0f), start + vDist
                        + WindowUtils.dip2px(this.context, 35.0f), textPaint);
                this.setOffset(0, 0);
                break;
            case RIGHT_TOP:
                canvas.drawText(this.firstLine, start + WindowUtils.dip2px(this.context, 18.0f),
                        start + WindowUtils.dip2px(this.context, 30.0f), textPaint);
                canvas.drawText(this.secondLine, start + WindowUtils.dip2px(this.context, 18.0f), start + vDist
                        + WindowUtils.dip2px(this.context, 30.0f), textPaint);
                this.setOffset(0, start - contentHeight + WindowUtils.dip2px(this.context, 5.0f));
                break;
        }
        this.releaseDrawState();
        return bitmap;
    }
    
    
    private TextPaint getTittlePaint()
    {
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text size is in pixels and not density-scaled, while the margins around it are in dp.
        textPaint.setTextSize(48);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        return textPaint;
    }
    
    
    /**
     * Set the bubble type of the bubble
     */
    private void setBubbleType(BubbleType bubbleType)
    {

        // The bitmap is rebuilt even when the type is unchanged, so each show and update also
        // picks up new address text.
        if (this.bubbleType != bubbleType)
        {
            this.bubbleType = bubbleType;
        }
        this.refreshBitmap();
    }
    
    
    /**
     * Draw the the address info view
     */
    public void drawBubble(Canvas canvas, Paint paint)
    {
        // A bitmap recycled by remove draws nothing; a show or update must have built the bitmap
        // before the first draw.
        if (bitmap.isRecycled())
        {
            return;
        }

        // An empty address draws nothing even though a bitmap exists.
        if (this.firstLine.equals("") && this.secondLine.equals(""))
        {
            return;
        }
        // Example: anchor (540, 800) with a LEFT_TOP offset of (-360, -160) draws the bitmap's
        // top-left at (180, 640).
        float x = anchorPoint.x + offsetX;
        float y = anchorPoint.y + offsetY;
        canvas.drawBitmap(bitmap, x, y, paint);
    }
    
    
    /**
     * Get the visible variable
     * 
     * @return boolean
     */
    public boolean isVisible()
    {
        // Reflects the flag written by the show, hide and remove tasks, not the view's own
        // visibility.
        return visible;
    }
    
    
    /**
     * Get the Pin of the bubble
     * 
     * @return Pin
     */
    public Pin getPin()
    {
        return this.pin;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.evridor.map3d.model.Bubble#hide()
     */
    @Override
    public void hide()
    {
        ((Activity)this.context).runOnUiThread(new CustomBubbleHideTask(this));
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (this.paint == null)
        {
            this.paint = new Paint();
        }
        // Only paints here; the bitmap is built by the tasks through updateBubbleType.
        this.drawBubble(canvas, this.paint);
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.evridor.map3d.model.Bubble#remove()
     */
    @Override
    public void remove()
    {
        ((Activity)this.context).runOnUiThread(new CustomBubbleRemoveTask(this));
    }
    
    
    /**
     * Set the address that would be displayed in the bubble
     */
    public void setAddress(String address)
    {
        // Null or empty input is ignored and the previous lines are kept.
        if (address == null || address.equals(""))
        {
            return;
        }

        firstLine = "";
        secondLine = "";
        int length = 0;
        // Only the first two newline-separated parts are kept, each trimmed; "A\nB\nC" gives A and
        // B, while a single part leaves the second line empty.
        String[] addressArray = address.split("\\n");
        length = addressArray.length;
        if (length > 1)
        {
            firstLine = addressArray[0].trim();
            secondLine = addressArray[1].trim();
        }
        else
        {
            firstLine = addressArray[0].trim();
        }

    }
    
    
    /**
     * Set the offset of the bubble bitmap
     * 
     * @param x
     * @param y
     */
    public void setOffset(int x, int y)
    {
        // createBubbleBitmap calls this on each rebuild for a non-NONE type, so a value set from
        // outside lasts only until the next show or update.
        this.offsetX = x;
        this.offsetY = y;
    }
    
    
    /**
     * Set the Pin of the bubble
     */
    public void setPin(Pin pin)
    {
        this.pin = pin;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.evridor.map3d.model.Bubble#show(float, float, int)
     */
    @Override
    public void show(float x, float y, int type)
    {
        ((Activity)this.context).runOnUiThread(new CustomBubbleShowTask(this, x, y));
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.evridor.map3d.model.Bubble#update(float, float, int)
     */
    @Override
    public void update(float x, float y, int type)
    {
        ((Activity)this.context).runOnUiThread(new CustomBubbleUpdateTask(this, x, y));
    }

}
