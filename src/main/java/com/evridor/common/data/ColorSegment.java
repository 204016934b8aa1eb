package com.evridor.common.data;

/**
 * A polyline segment drawn in one colour (RGBA int) up to its end point index.
 */
public class ColorSegment extends SegmentAttribute {

    private int color;

    public ColorSegment(int endPointIndex, int color) {
        super(endPointIndex);
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
