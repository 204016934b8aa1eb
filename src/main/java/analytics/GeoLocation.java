/*
 * Holds a Place2 subtype's label, tag, latitude, longitude, flags and a PendingState, each read
 * and written through plain accessors with no checks.
 */
package analytics;

public class GeoLocation extends Place2 {
    private String label;
    private String tag;
    /**
     * Coordinates start at 0.0 and valid at false, so a fresh instance reports an invalid location
     * at 0,0 until the setters run.
     */
    private double lon = 0.0D;
    private double lat = 0.0D;
    private boolean valid = false;
    /**
     * enabled and visible start false, the Java default for boolean fields.
     */
    private boolean enabled;
    private boolean visible;
    private PendingState extra;
    private static final String CODE_L = "L";
    private static final String CODE_A = "A";
    private static final String CODE_Z = "Z";
    /**
     * primary and secondary are public fields with no accessors, read and written directly.
     */
    public boolean primary;
    public boolean secondary;

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setExtra(PendingState extra) {
        this.extra = extra;
    }

    public PendingState getExtra() {
        return this.extra;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
