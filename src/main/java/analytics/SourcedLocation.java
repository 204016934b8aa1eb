package analytics;

/**
 * Network location of a "location" reply: the position the server derived from cell or Wi-Fi data,
 * its accuracy in meters and the source type it names.
 */
public class SourcedLocation extends NetworkLocation {

    private final GpsPoint point;
    private final int accuracy;
    private final String sourceType;

    public SourcedLocation(GpsPoint point, int accuracy, String sourceType) {
        this.point = point;
        this.accuracy = accuracy;
        this.sourceType = sourceType;
    }

    public GpsPoint getPoint() {
        return point;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String toString() {
        return sourceType + " " + point + " +-" + accuracy + "m";
    }
}
