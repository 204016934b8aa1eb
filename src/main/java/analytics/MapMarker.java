/*
 * Holds a map marker's latitude and longitude, set at construction and changeable later. It also
 * keeps a label, a visibility flag, an enabled flag and a display scale. All of these are plain
 * getters and setters with no checks on their values.
 */
package analytics;

public class MapMarker {
    
    private String label;
    /**
     * A new marker starts hidden, disabled, at scale 1.0 and with a null label until the setters
     * are called.
     */
    private boolean visible = false;
    private float scale = 1.0f;
    private boolean enabled = false;
    private double latitude;
    private double longitude;
    
    public MapMarker(double lat, double lon) {
        latitude = lat;
        longitude = lon;
    }
    
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getScale() {
        return scale;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
