package analytics;

/**
 * Class to carry GPS data.
 */
public class GpsSample {
    /**
     * Public mutable fields with no checks; this class fixes no units or ranges.
     */
    public float accuracy;

    public float altitude;

    public float bearing;

    public String provider;

    public long timestamp;

    public int quality;
}
