package analytics;

/**
 * Defines each layer's individual properties, such as styles, zoom levels,
 * categories, sub-layers and tile format.
 */
public interface MapLayerTypes extends PlaceInfo, ParamList {

	/**
     * Flag to indicate that the category item corresponds to a reverse-geocoded 
     * location.
     */
    public final static int FLAG_REVERSE_GEOCODED = 2;

    /**
     * Flag for metadata layer.
     */
    public final static int FLAG_METADATA_LAYER = 4;
    
    /**
     * Flag for bubble layer.
     */
    public final static int FLAG_BUBBLE_LAYER = 5;
    
    /**
     * Flag for location layer.
     */
    public final static int FLAG_LOCATION_LAYER = 6;

    /**
     * Flag for triangle layer.
     */
    public final static int FLAG_TRIANGLE_LAYER = 11;
    
    /**
     * Flag for rectangle layer.
     */
    public final static int FLAG_RECTANGLE_LAYER = 12;
    
    /**
     * Flag for circle layer.
     */
    public final static int FLAG_CIRCLE_LAYER = 13;
    
    /**
     * Flag for polygon layer.
     */
    public final static int FLAG_POLYGON_LAYER = 14;
    
    /**
     * Flag for polyline layer.
     */
    public final static int FLAG_POLYLINE_LAYER = 15;
    
    /**
     * Flag specific for target layer.
     */
    public final static int FLAG_TARGET_LAYER = 16;

    /**
     * Flag for leading layer.
     */
    public final static int FLAG_LEADING_LAYER = 10;
    
    /**
     * No operation flag.
     */
    public final static int FLAG_NONE = 0;
    
    /**
     * Flag to indicate a tile layer.
     */
    public final static int FLAG_TILE_LAYER = 101;
    
    /**
     * Flag to indicate a translucent layer.
     */
    public final static int FLAG_TRANSLUCENT_LAYER = 102;
    
    /**
     * Flag for bluetooth sounding.
     */
    public final static int FLAG_BLUETOOTH_SOUNDING = 201;

    /**
     * Second flag for bluetooth sounding.
     */
    public final static int FLAG_BLUETOOTH_SOUNDING_SECONDARY = 202;

    /**
     * Flag for bluetooth data.
     */
    public final static int FLAG_BLUETOOTH_DATA = 251;

    /**
     * Flag for bluetooth toolbar.
     */
    public final static int FLAG_BLUETOOTH_TOOLBAR = 301;

    /**
     * Flag to indicate stream as a tile layer type.
     */
    public final static int FLAG_STREAM_TILE = 1;
    
    /**
     * Second flag to indicate stream as a tile layer type.
     */
    public final static int FLAG_STREAM_TILE_SECONDARY = 3;
    
    /**
     * Gets the zoom level for the layer.
     * @return the zoom level of the layer.
     */
    public int getZoom();
    
    /**
     * Gets the styles supported by the layer.
     * @return array of strings containing the supported styles by the layer.
     */
    public String[] getStyles();
    
    /**
     * Gets the minimum zoom level allowed for the layer.
     * @return minimum level of zoom.
     */
    public int getMinZoom();

    /**
     * Gets the maximum zoom level allowed for the layer.
     * @return maximum level of zoom.
     */
    public int getMaxZoom();

    /**
     * If this MapLayer is enabled.
     */
    public boolean isEnabled();
    
    /**
     * Gets the category at the given index.
     *
     * @param index the index of the category.
     *
     * @return the category at a specified index.
     */
     public SearchContext getCategory(int index);
    
    /**
     * Gets the label for the given location.
     * @param location the location. 
     * @return the label.
     */
    public String formatLabel(Location2 location);

    /**
     * Returns the sub-layer corresponding to the index value.
     *  
     * @param index - index of the sub-layer
     * @return the sub-layer that corresponds to the index.
     */
    public PendingRequest getSubLayer(int index);

    /**
     * Splits layer attribute values.
     *
     * @param value the attribute value.
     * @return the array of string values retrieved from the given value.
     */
    public String[] splitValues(String value);

    /**
     * Gets the layer located at the specified index.
     * @return Location2 at specified index
     */
    public Location2 getLayerAt(int index);

    /**
     * Gets the type of tiles forming this layer.
     * 
     * @return the tile format.
     */
    public VoiceInput getTileFormat();
}
