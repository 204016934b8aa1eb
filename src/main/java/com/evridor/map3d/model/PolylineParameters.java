package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

import java.util.List;

/**
 * A set of parameters for a polyline: its points, per-segment colours or patterns, width, draw
 * order, caps and outline. The fluent setters return this parameter object.
 */
public class PolylineParameters {
    /**
     * The points, flattened as latitude, longitude pairs.
     */
    private double[] points;

    /**
     * ColorSegment or PatternSegment items, in order along the line.
     */
    private List segmentAttributes;

    private float width;
    private int zOrder;
    private int unhighlightColor;
    private CapParameter startCap;
    private CapParameter endCap;
    private int outlineColor;
    private byte outlineWidth;

    public PolylineParameters() {
    }

    public PolylineParameters setPoints(List points) {
        if (points == null) {
            this.points = null;
            return this;
        }
        this.points = new double[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            Coordinates c = (Coordinates) points.get(i);
            this.points[2 * i] = c.getLatitude();
            this.points[2 * i + 1] = c.getLongitude();
        }
        return this;
    }

    public double[] getPoints() {
        return points;
    }

    public PolylineParameters segmentAttributes(List segmentAttributes) {
        this.segmentAttributes = segmentAttributes;
        return this;
    }

    public List getSegmentAttributes() {
        return segmentAttributes;
    }

    public PolylineParameters width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineParameters zOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }

    public int getZOrder() {
        return zOrder;
    }

    public PolylineParameters unhighlightColor(int unhighlightColor) {
        this.unhighlightColor = unhighlightColor;
        return this;
    }

    public int getUnhighlightColor() {
        return unhighlightColor;
    }

    public PolylineParameters startCap(CapParameter startCap) {
        this.startCap = startCap;
        return this;
    }

    public CapParameter getStartCap() {
        return startCap;
    }

    public PolylineParameters endCap(CapParameter endCap) {
        this.endCap = endCap;
        return this;
    }

    public CapParameter getEndCap() {
        return endCap;
    }

    public PolylineParameters setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        return this;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public PolylineParameters setOutlineWidth(byte outlineWidth) {
        this.outlineWidth = outlineWidth;
        return this;
    }

    public byte getOutlineWidth() {
        return outlineWidth;
    }

    /**
     * The shape drawn at one end of a polyline.
     */
    public static abstract class CapParameter {
    }

    /**
     * A round end of the given radius in pixels.
     */
    public static class RoundCapParameter extends CapParameter {
        private final int radius;

        public RoundCapParameter(int radius) {
            this.radius = radius;
        }

        public int getRadius() {
            return radius;
        }
    }

    /**
     * An arrow head of the given width and length in pixels.
     */
    public static class ArrowCapParameter extends CapParameter {
        private final int width;
        private final int length;

        public ArrowCapParameter(int width, int length) {
            this.width = width;
            this.length = length;
        }

        public int getWidth() {
            return width;
        }

        public int getLength() {
            return length;
        }
    }
}
