package analytics;

/**
 * A point moved from the origin along a fixed direction; update sets how far it has moved.
 */
public class PanVector {

    private final double cos;
    private final double sin;
    private double x;
    private double y;

    /**
     * @param angle the direction in degrees, counterclockwise from the x axis
     */
    public PanVector(double angle) {
        double radians = Math.toRadians(angle);
        cos = Math.cos(radians);
        sin = Math.sin(radians);
    }

    public void update(double distance) {
        x = distance * cos;
        y = distance * sin;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "PanVector(" + x + ", " + y + ")";
    }
}
