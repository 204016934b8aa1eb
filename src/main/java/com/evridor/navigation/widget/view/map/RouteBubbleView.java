/*
 * Paints a route label onto one of four corner-oriented bubble images, making a selected and an
 * unselected bitmap and drawing whichever matches the view's selected state. The constructor reads
 * the bubble size, anchor and text offsets and both text colors from resources. setIconType then
 * computes where the bubble sits relative to its anchor point and rebuilds both bitmaps, so text
 * passed to setText only appears in the images once setIconType runs afterwards. The getBubble*
 * bounds combine the stored position with that offset, and onDraw draws nothing until bitmaps
 * exist and a position is set.
 */
package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evridor.common.data.Point;
import com.evridor.navigation.ui.R;

/**
 * A view for displaying text into bubble icons.
 */
public class RouteBubbleView extends View {
    /**
     * bubble icon left down.
     */
    public static byte ICONTYPE_LEFT_DOWN = 3;

    /**
     * bubble icon left up.
     */
    public static byte ICONTYPE_LEFT_UP = 0;

    /**
     * bubble icon right down.
     */
    public static byte ICONTYPE_RIGHT_DOWN = 2;

    /**
     * bubble icon right up.
     */
    public static byte ICONTYPE_RIGHT_UP = 1;

    /**
     * Resource dimension that updateOffset adds to or subtracts from the horizontal bubble offset,
     * depending on icon type.
     */
    private int anchorOffsetX;

    private int anchorOffsetY;

    /**
     * Intrinsic height of the left-down selected drawable; every bubble bitmap is scaled to this
     * height and the view always measures to it.
     */
    private int heightSize;

    /**
     * Unselected bubble with the text already painted in; null until setIconType first runs.
     */
    private Bitmap iconOff;

    private Bitmap iconOn;

    /**
     * Defaults to 0, the value of ICONTYPE_LEFT_UP; getResourceId and updateOffset treat any value
     * outside the four constants as left-up.
     */
    private byte iconType = 0;

    /**
     * Offset from the anchor point to the bubble's top-left corner, set by updateOffset.
     */
    private int offsetX;

    private int offsetY;

    private Paint paint;

    /**
     * Anchor point for the bubble; while null, the bounds getters return the bare offsets and
     * onDraw returns early.
     */
    private Point point;

    private int routIndex;

    private String text = "";

    private int textColor;

    private int textColorSelected;

    /**
     * Shifts the text centre left for left types and right for right types.
     */
    private int textOffsetX;

    private int textOffsetY;

    private int widthSize;

    public RouteBubbleView(Context context) {
        super(context);
        initViewSize();
    }

    /**
     * generate bubble bitmap.
     *
     * @param selected - if the bubble is selected
     * @return bubble bitmap
     */
    private Bitmap generateBubbleBitmap(boolean selected) {
        // A fresh Paint per bitmap, so the selected and unselected text colors never mix.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (selected) {
            p.setColor(textColorSelected);
        } else {
            p.setColor(textColor);
        }

        Bitmap pinBitmap = BitmapFactory.decodeResource(
                getResources(),
                getResourceId(selected));
        // getConfig can return null for bitmaps whose format has no Config value; ARGB_8888 gives
        // copy a usable format.
        Bitmap.Config bitmapConfig = pinBitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // Canvas needs a mutable bitmap, and createBitmap below may return its source unchanged
        // when the scale is identity, so a mutable copy is made first; the decoded original is
        // then released.
        Bitmap copiedBitmap = pinBitmap.copy(bitmapConfig, true);
        pinBitmap.recycle();

        Matrix matrix = new Matrix();
        // Scale factors stretch the image to the view size, e.g. a 200 px wide image with
        // widthSize 100 gives 0.5.
        float scaleWidth = ((float) widthSize / copiedBitmap.getWidth());
        float scaleHeight = ((float) heightSize / copiedBitmap.getHeight());
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(copiedBitmap, 0, 0, copiedBitmap.getWidth(),
                copiedBitmap.getHeight(), matrix, true);

        Canvas bitmapCanvas = new Canvas(resizedBitmap);
        p.setTextSize(this.getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_fontsize_rtsbubble_routeinfo));
        p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        // draw text
        Rect bounds = new Rect();
        p.setTextAlign(Paint.Align.CENTER);
        // Text bounds give the height used for vertical centring: with a 60 px bitmap and 20 px
        // text height the baseline lands at 40 before the offset is applied.
        p.getTextBounds(text, 0, text.length(), bounds);
        int textY;
        int textX;

        // Up-type bubbles move the text up by textOffsetY; every other type moves it down.
        if (iconType == ICONTYPE_LEFT_UP || iconType == ICONTYPE_RIGHT_UP) {
            textY = (resizedBitmap.getHeight() + bounds.height()) / 2 - textOffsetY;
        } else {
            textY = (resizedBitmap.getHeight() + bounds.height()) / 2 + textOffsetY;
        }

        // With CENTER alignment, textX is the horizontal centre of the text.
        if (iconType == ICONTYPE_LEFT_UP || iconType == ICONTYPE_LEFT_DOWN) {
            textX = resizedBitmap.getWidth() / 2 - textOffsetX;
        } else {
            textX = resizedBitmap.getWidth() / 2 + textOffsetX;
        }

        bitmapCanvas.drawText(text, textX, textY, p);

        return resizedBitmap;
    }

    /**
     * generate bubble icon.
     */
    private void generateBubbleIcon() {
        // Old bitmaps are recycled before being replaced.
        recycleBitmap();
        iconOff = generateBubbleBitmap(false);
        iconOn = generateBubbleBitmap(true);
    }

    /**
     * get resource id of bubble.
     *
     * @param selected - if it is selected
     * @return resource id
     */
    private int getResourceId(boolean selected) {
        int resId;
        // The final else branch covers ICONTYPE_LEFT_UP and any unknown type.
        if (iconType == ICONTYPE_LEFT_DOWN) {
            resId = selected ? R.drawable.com_evridor_navui_bubble_left_down_on
                    : R.drawable.com_evridor_navui_bubble_left_down_off;
        } else if (iconType == ICONTYPE_RIGHT_UP) {
            resId = selected ? R.drawable.com_evridor_navui_bubble_right_up_on
                    : R.drawable.com_evridor_navui_bubble_right_up_off;
        } else if (iconType == ICONTYPE_RIGHT_DOWN) {
            resId = selected ? R.drawable.com_evridor_navui_bubble_right_down_on
                    : R.drawable.com_evridor_navui_bubble_right_down_off;
        } else {
            resId = selected ? R.drawable.com_evridor_navui_bubble_left_up_on
                    : R.drawable.com_evridor_navui_bubble_left_up_off;
        }
        return resId;
    }

    /**
     * All four bubble types share the size of the left-down selected drawable.
     */
    private void initViewSize() {
        Drawable drawable = this.getResources().getDrawable(
                R.drawable.com_evridor_navui_bubble_left_down_on);
        widthSize = drawable.getIntrinsicWidth();
        heightSize = drawable.getIntrinsicHeight();

        anchorOffsetX = this.getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_rtsbubble_anchor_offset_x);
        anchorOffsetY = this.getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_rtsbubble_anchor_offset_y);

        textOffsetX = this.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_text_offset_x);
        textOffsetY = this.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_text_offset_y);

        textColor = this.getResources()
                .getColor(R.color.com_evridor_navui_rtsbubble_text_color);
        textColorSelected = this.getResources().getColor(
                R.color.com_evridor_navui_rtsbubble_text_selected_color);
    }

    /**
     * Recycles all bitmap occupied by the view.
     */
    private void recycleBitmap() {
        if (null != iconOn) {
            if (!iconOn.isRecycled()) {
                iconOn.recycle();
            }
        }
        if (null != iconOff) {
            if (!iconOff.isRecycled()) {
                iconOff.recycle();
            }
        }
    }

    /**
     * Places the bubble relative to its anchor point. For left types with widthSize 100 and
     * anchorOffsetX 10, offsetX is -90, so the bubble spans from 90 px left to 10 px right of the
     * point. Down types start anchorOffsetY above the point and extend downward.
     */
    private void updateOffset() {
        if (iconType == ICONTYPE_LEFT_DOWN) {
            offsetX = -widthSize + anchorOffsetX;
            offsetY = -anchorOffsetY;
        } else if (iconType == ICONTYPE_RIGHT_UP) {
            offsetX = -anchorOffsetX;
            offsetY = -heightSize + anchorOffsetY;
        } else if (iconType == ICONTYPE_RIGHT_DOWN) {
            offsetX = -anchorOffsetX;
            offsetY = -anchorOffsetY;
        } else {
            offsetX = -widthSize + anchorOffsetX;
            offsetY = -heightSize + anchorOffsetY;
        }
    }

    public int getBubbleBottom() {
        return getBubbleTop() + heightSize;
    }

    public int getBubbleHeight() {
        return heightSize;
    }

    public int getBubbleLeft() {
        // Without a position, only the offset is returned.
        return point != null ? (point.getX() + offsetX) : offsetX;
    }

    public int getBubbleRight() {
        return getBubbleLeft() + widthSize;
    }

    public int getBubbleTop() {
        return point != null ? (point.getY() + offsetY) : offsetY;
    }

    public int getBubbleWidth() {
        return widthSize;
    }

    public byte getIconType() {
        return iconType;
    }

    public Point getPosition() {
        return point;
    }

    public int getRoutIndex() {
        return routIndex;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // After detaching, onDraw draws nothing until setIconType builds new bitmaps.
        recycleBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws only when both bitmaps exist and are still usable, so a recycled bitmap is never
        // passed to the canvas.
        if (null != iconOff && null != iconOn && !iconOff.isRecycled() && !iconOn.isRecycled()) {
            if (point == null) {
                return;
            }
            if (null == paint) {
                paint = new Paint();
            }

            if (isSelected()) {
                // Drawn at the view's own origin; point only decides whether anything is drawn.
                canvas.drawBitmap(iconOn, 0, 0, paint);
            } else {
                canvas.drawBitmap(iconOff, 0, 0, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the drawable size.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * set icon type.
     *
     * @param iconType - icon type
     */
    public void setIconType(byte iconType) {
        this.iconType = iconType;
        // The offset and the bitmaps both depend on the new iconType, so both are recomputed here.
        updateOffset();
        generateBubbleIcon();
    }

    public void setPosition(Point point) {
        this.point = point;
    }

    public void setRoutIndex(int routIndex) {
        this.routIndex = routIndex;
    }

    public void setText(String text) {
        // Stores the text only; the bitmaps keep the old text until setIconType runs again.
        this.text = text;
    }
}
