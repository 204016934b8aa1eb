package analytics;

/**
 * A speed limit sign shown during navigation: its data item id, the sign image, the limit and its
 * units, and whether it is the highlighted (warning) variant.
 */
public class Junction {
    private final String id;
    private final byte[] information;
    private final double speedLimit;
    private final String type;
    private final boolean warning;

    public Junction(String id, byte[] information, double speedLimit, String type, boolean warning) {
        this.id = id;
        this.information = information;
        this.speedLimit = speedLimit;
        this.type = type;
        this.warning = warning;
    }

    public String getId() {
        return id;
    }

    /** The id, as telemetry logs it. */
    public String getCode() {
        return id;
    }

    /** The sign image. */
    public byte[] getInformation() {
        return information;
    }

    public double getSpeedLimit() {
        return speedLimit;
    }

    /** The units of the limit. */
    public String getType() {
        return type;
    }

    public boolean isWarning() {
        return warning;
    }
}
