package analytics;

import java.util.Vector;

/**
 * Map specific settings.
 */
public class MapSettings3 {
    
    public static final byte UNIT_NONE     = 0;
    public static final byte UNIT_ONE    = 1;
    public static final byte UNIT_TWO       = 2;
    public static final byte UNIT_THREE = 3;
    
    // Supported units
    public static final String UNITS_IMPERIAL = "imperial";
    public static final String UNITS_METRIC = "metric";
    public static final String UNITS_BOTH = "both";
    public static final String UNITS_NONE = "none";

    float scaleX;
    float scaleY;
    
    private double latitude;
    private double longitude;
    
    private int width;
    private int height;
    
    private String units     = UNITS_NONE;
    
    private boolean enabled  = true;
    private byte mode       = UNIT_NONE;
    private String query    = "";
    private String theme    = "vzw-premium";
    private Vector layers   = new Vector();
    private int zoom        = -1;
    int rank;
    private boolean visible;
    private boolean compact;

    public MapSettings3(double latitude, double longitude, int width, int height, float scaleX, float scaleY) {
        setValues(latitude, longitude, width, height, scaleX, scaleY);
    }
    private void setValues(double latitude, double longitude, int width, int height, float scaleX,
            float scaleY) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    public int getHeight() {
        return height;
    }
    /**
     * Set the units
     * 
     * @param units
     *            the view units
     */
    public void setUnits(String units) {
        this.units = units;
    }
    /**
     * set the layers.
     * 
     * @param v
     *            the vector of the layers.
     */
    public void setLayers(Vector v) {
        layers = v;
    }
    /**
     * Set the visible flag.
     * 
     * @param visible
     *            whether visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    /**
     * Set the mode.
     * 
     * @param mode
     *            the mode value
     */
    public void setMode(byte mode) {
        this.mode = mode;
    }
    /**
     * add a layer to the vector.
     * 
     * @param b
     *            new layer descriptor
     */
    public void addLayer(byte[] b) {
        layers.addElement(b);
    }
    /**
     * Set the zoom.
     * 
     * @param z
     *            zoom
     */
    public void setZoom(int z) {
        zoom = z;
    }
    /**
     * Set the size of the view.
     * 
     * @param w
     *            width of the view
     * @param h
     *            height of the view
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
    }
    
    public int getWidth() {
        return width;
    }
    
    /**
     * Set the text of the query result.
     * 
     * @param q
     *            result of the query
     */
    public void setQuery(String q) {
        query = q;
    }
    /**
     * Set the compact flag.
     * 
     * @param b
     *            whether compact
     */
    public void setCompact(boolean b) {
        compact = b;
    }
    /**
     * Set the rank.
     * 
     * @param i
     *            the rank
     */
    public void setRank(int i) {
        rank = i;
    }
    
    /**
     * @return Returns the latitude.
     */
    public double getLatitude() {
        return latitude;
    }
    
    /**
     * Set the map theme
     * 
     * @param t
     *            theme to used
     */
    public void setTheme(String t) {
        theme = t;
    }
    /**
     * Set the enabled state.
     * 
     * @param b
     *            enabled
     */
    public void setEnabled(boolean b) {
        enabled = b;
    }
    /**
     * @return Returns the longitude.
     */
    public double getLongitude() {
        return longitude;
    }
    public float getScaleY() {
        return scaleY;
    }
    
    public int getZoom() {
        return zoom;
    }
    
    /**
     * @return Returns the scaleX.
     */
    public float getScaleX() {
        return scaleX;
    }
    public Vector getLayers() {
        return layers;
    }
    public boolean isVisible() {
        return visible;
    }
    /**
     * Get the view units
     * 
     * @return the view units
     */
    public String getUnits() {
        return units;
    }
    
    /**
     * Get the mode
     * 
     * @return the mode
     */
    public byte getMode() {
        return mode;
    }

    /**
     * Get the compact flag.
     * 
     * @return true if compact
     */
    public boolean isCompact() {
        return compact;
    }
    /**
     * Get the text of the query result.
     * 
     * @return the query result
     */
    public String getQuery() {
        return query;
    }
    /**
     * Get the name of the theme.
     * 
     * @return the name of the theme
     */
    public String getTheme() {
        return theme;
    }
    
    /**
     * Get the state of enabled.
     * 
     * @return true if enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Get the rank.
     * 
     * @return the rank
     */
    public int getRank() {
        return rank;
    }
}
