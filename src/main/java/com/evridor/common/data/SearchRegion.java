package com.evridor.common.data;

/**
 * The area a search looks in: a center, and optionally a bounding box around it.
 */
public class SearchRegion {

    private final Coordinates center;
    private final BoundingBox boundingBox;

    public SearchRegion(double latitude, double longitude) {
        this(new Coordinates(latitude, longitude));
    }

    public SearchRegion(Coordinates center) {
        this.center = center;
        this.boundingBox = null;
    }

    /** A region covering the box; its center is the middle of the box. */
    public SearchRegion(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        this.center = new Coordinates(
                (boundingBox.getPoint1().getLatitude() + boundingBox.getPoint2().getLatitude()) / 2,
                (boundingBox.getPoint1().getLongitude() + boundingBox.getPoint2().getLongitude()) / 2);
    }

    public Coordinates getCenter() {
        return center;
    }

    /** Returns the bounding box, or null when the region is only a center. */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
