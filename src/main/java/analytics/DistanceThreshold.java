package analytics;

/**
 * One step of the off-route test: a position matches the route segment when it lies within the
 * distance tolerance (a multiplier of the near-distance threshold) and its heading within the
 * heading tolerance of the segment's heading.
 */
public class DistanceThreshold {
    private final double distanceTolerance;
    private final double headingTolerance;

    public DistanceThreshold(double distanceTolerance, double headingTolerance) {
        this.distanceTolerance = distanceTolerance;
        this.headingTolerance = headingTolerance;
    }

    public double getDistanceTolerance() {
        return distanceTolerance;
    }

    public double getHeadingTolerance() {
        return headingTolerance;
    }

    /** Same as getDistanceTolerance. */
    public double a() {
        return distanceTolerance;
    }

    /** Same as getHeadingTolerance. */
    public double b() {
        return headingTolerance;
    }

    @Override
    public String toString() {
        return "distance " + distanceTolerance + ", heading " + headingTolerance;
    }
}
