package com.jalnetec.app.nexgen.navbubble;

import android.graphics.Bitmap;

/**
 * What a navigation bubble draws: its two text lines, the rendered bitmap with its size, and
 * where the bitmap sits relative to the pin (a fixed offset plus the arrow offset of the current
 * quadrant).
 */
public class BubbleContent {
    /** Size in pixels of the arrow part of the bubble images. */
    private static final int ARROW_WIDTH = 12;
    private static final int ARROW_HEIGHT = 12;

    private String title = "";
    private String subtitle = "";
    private Bitmap bitmap;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private int arrowOffsetX;
    private int arrowOffsetY;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        release();
        this.bitmap = bitmap;
    }

    /**
     * @return true while no bitmap is rendered, so there is nothing to draw
     */
    public boolean isHidden() {
        return bitmap == null;
    }

    /** Frees the rendered bitmap. */
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getArrowWidth() {
        return ARROW_WIDTH;
    }

    public int getArrowHeight() {
        return ARROW_HEIGHT;
    }

    /**
     * @return the horizontal distance from the pin to the bitmap's left edge
     */
    public int getOffsetX() {
        return offsetX + arrowOffsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * @return the vertical distance from the pin to the bitmap's top edge
     */
    public int getOffsetY() {
        return offsetY + arrowOffsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setArrowOffsetX(int arrowOffsetX) {
        this.arrowOffsetX = arrowOffsetX;
    }

    public void setArrowOffsetY(int arrowOffsetY) {
        this.arrowOffsetY = arrowOffsetY;
    }
}
