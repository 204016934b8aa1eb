package analytics;

/**
 * A position the server derived from network data (cell or Wi-Fi) rather than GPS.
 */
public abstract class NetworkLocation {

    public abstract GpsPoint getPoint();

    /** Accuracy in meters. */
    public abstract int getAccuracy();

    /** The kind of network data the position came from. */
    public abstract String getSourceType();
}
