package com.evridor.common.data;

/**
 * Attributes of one segment of a polyline: the segment runs up to the point index given by
 * {@link #getEndPointIndex()}. Subclasses say how it is drawn (a colour or a pattern).
 */
public abstract class SegmentAttribute {

    private final int endPointIndex;

    protected SegmentAttribute(int endPointIndex) {
        this.endPointIndex = endPointIndex;
    }

    public int getEndPointIndex() {
        return endPointIndex;
    }
}
