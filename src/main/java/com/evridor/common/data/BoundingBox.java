package com.evridor.common.data;

/**
 * 
 * BoundingBox is an area defined by unique 2D points.
 * 
 */
public class BoundingBox {

    /**
     * Neither point is ever null: the constructor and both setters reject null.
     */
    private Coordinates point1;

    private Coordinates point2;

    /**
     * Construct a boundingbox.
     * 
     * @param point1
     *            The first point
     * @param point2
     *            The second point
     */
    public BoundingBox(Coordinates point1, Coordinates point2) {
        // The constructor goes through the final setters, so the null checks also apply at
        // construction and a subclass cannot bypass them.
        setPoint1(point1);
        setPoint2(point2);
    }

    /**
     * Check if a point is in this BoundingBox
     * 
     * @param point
     *            the point to check
     * @return if the point is in the box, return true, else return false.
     */
    public boolean containsPoint(Coordinates point) {
        if (point != null) {
            // point1 must be the north-west corner and point2 the south-east corner, with edges
            // included. Example: point1 (10, 0) and point2 (0, 20) contain (5, 10). If the corners
            // are swapped, no point matches.
            if (point1.latitude >= point.latitude && point.latitude >= point2.latitude)
               if (point1.longitude <= point.longitude && point.longitude <= point2.longitude)
                return true;
        }
        return false;
    }

    /**
     * Get Point1
     * 
     * @return point1
     */
    public Coordinates getPoint1() {
        return point1;
    }

    /**
     * Get Point2
     * 
     * @return point2
     */
    public Coordinates getPoint2() {
        return point2;
    }

    /**
     * Set Point1
     * 
     * @param point
     *            The point to be set.
     */
    public final void setPoint1(Coordinates point) {
        if (point == null) {
            throw new IllegalArgumentException("point1 is null");
        }
        this.point1 = point;
    }

    /**
     * Set Point2
     * 
     * @param point
     *            The point to be set.
     */
    public final void setPoint2(Coordinates point) {
        if (point == null) {
            throw new IllegalArgumentException("point2 is null");
        }
        this.point2 = point;
    }
}
