package analytics;

/**
 * A position given as a plain point; it is sent as the "point" variant.
 */
public class PointPosition implements PositionProvider {

    private final double latitude;
    private final double longitude;

    public PointPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Kind 1, the kind PositionXmlBuilder writes as a point. */
    @Override
    public short getKind() {
        return KIND_START;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
