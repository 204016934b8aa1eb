package com.evridor.map.android;

import android.graphics.Color;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

/**
 * <p>This class represents a Pin that will appear on the map. It has a location, an
 * image and features that define if this pin can be a destination or starting point,
 * a title and a subtitle, a user data, and a pin type.</p>
 */
public class Pin
{
    /** Represents an invalid Id */
    public static final int PIN_INVALID_ID          = -1;
    /** Start flag pin type. */
    public static final int PIN_START_FLAG          = 1;
    /** Destination flag pin type. */
    public static final int PIN_DESTINATION_FLAG    = 2;
    /** Standard red pin. */
    public static final int PIN_RED                 = 3;
    /** Standard blue pin. */
    public static final int PIN_BLUE                = 4;
    /** Standard green pin. */
    public static final int PIN_GREEN               = 5;
    /** Standard orange pin. */
    public static final int PIN_ORANGE              = 6;
    /** Standard yellow pin. */
    public static final int PIN_YELLOW              = 7;
    /** Drag pin type. */	
    public static final int PIN_DRAG	           	= 8;   
    /** Pin Type Traffic Minor Icon */
    public static final int PIN_TRAFFIC_MINOR       = 9;
    /** Pin Type Traffic Major Icon */
    public static final int PIN_TRAFFIC_MAJOR   	= 10;
    /** Pin Type Traffic Severe Icon */
    public static final int PIN_TRAFFIC_SEVERE		= 11;
    /** Pin Type that uses a custom image. */
    public static final int PIN_CUSTOM_IMAGE        = 12;

    /**
     * PIN_STANDARD_MIN and PIN_STANDARD_MAX bound the seven plain types, 1 (start flag) through 7
     * (yellow). Drag, traffic and custom-image types lie outside that range. PIN_STANDARD_COUNT
     * equals the highest type value, PIN_CUSTOM_IMAGE (12).
     */
    public static final int PIN_STANDARD_MIN       = 1;
    public static final int PIN_STANDARD_MAX       = 7;
    public static final int PIN_STANDARD_COUNT     = 12;
    public static final int PIN_LOCATION_ID        = -1001;
    /**
     * Starts at 0. For any input that is not NaN, setErrorRadius keeps it within 0 to 10000.
     */
    private double errorRadius;
    private boolean dropPin;
    /**
     * Every constructor overwrites this from dropPin. After that only setValidPlaceInfo changes
     * it; setPlace never does.
     */
    private boolean validPlaceInfo = true;
    private Object userData;
    private Pin.HaloAttributes haloAttributes;    
    private PinImage pinImage;
    private int pinType;
    private Place place;
    private POILayer poiLayer;
    private String subTitle;
    private String title;
    
    /**
     *  Constructs a Pin containing a Place that will appear under
     *  the MapView.
     *
     *  @param pinType
     *       the pin type of this pin
     *  @param place
     *       a Place that contains information of a geographic object
     *       <i>Example: Address, Region, etc</i>
     */
    public Pin(int pinType, Place place)
    {
        // Passes false as dropPin, so this gives a regular pin with validPlaceInfo true and a
        // title taken from the place.
        this(pinType, place, false);
    }

    /**
     *  Constructs a Pin containing a Place that will appear under
     *  the MapView.
     *
     *  @param pinType
     *       the pin type of this pin
     *  @param place
     *       a Place that contains information of a geographic object
     *       <i>Example: Address, Region, etc</i>
     *  @param subTitle
     *       the subtitle of this pin
     */
    public Pin(int pinType, Place place, String subTitle)
    {
        // The title is null here, so setPlace fills it from the place name or, failing that, from
        // the location. The given subtitle is kept unless it is empty.
        this(pinType, place, null, subTitle, false);
    }

    /**
     *  Constructs a POI containing a Place that will appear under
     *  the MapView.
     *
     *  @param pinType
     *       the pin type of this pin
     *  @param place
     *       a Place that contains information of a geographic object
     *       <i>Example: Address, Region, etc</i>
     *  @param validPlace
     *       true if this pin is a drop pin; a drop pin starts
     *       without valid place info.
     */
    public Pin(int pinType, Place place, boolean validPlace)
    {
        // The boolean is forwarded as dropPin. True gives a drop pin whose validPlaceInfo starts
        // false; false gives a regular pin.
        this(pinType, place, null, null, validPlace);
    }

    /**
     *  Constructs a Pin with an initial title and subtitle.
     *
     *  @param pinType
     *       the pin type of this pin
     *  @param place
     *       a Place that contains information of a geographic object
     *  @param title
     *       the initial title, may be null
     *  @param subTitle
     *       the initial subtitle, may be null
     *  @param dropPin
     *       true if this pin is a drop pin
     */
    protected Pin(int pinType, Place place, String title, String subTitle, boolean dropPin)
    {
        // These fields must be set before setPlace runs, because setPlace reads dropPin, title and
        // subTitle to decide which of them to fill in.
        this.pinType = pinType;
        this.dropPin=dropPin;
        // At construction validPlaceInfo is always the inverse of dropPin.
        if(this.dropPin){
            this.validPlaceInfo= false;
        }else{
            this.validPlaceInfo=true;
        }
        this.title = title;
        this.subTitle = subTitle;
        // Throws IllegalArgumentException on a null place, so no constructor accepts one.
        setPlace(place);
    }

    /**
     *  Returns the error radius.
     *
     *  @return
     *       The error radius.
     */
    public double getErrorRadius()
    {
        return errorRadius;
    }

    /**
     *  Gets custom halo attributes defined previously using
     *  {@link Pin.HaloAttributes} by a developer.
     *
     *  @return
     *          Returns a Halo attributes object.
     *
     */
    public HaloAttributes getHaloAttributes()
    {
        return haloAttributes;
    }

    /**
     * Returns the POILayer assigned to this POI.
     *
     * @return PoiLayer is a POILayer
     */
    public POILayer getPOILayer()
    {
        return poiLayer;
    }

    /**
     * Returns an Image associated with the Pin object.
     *
     * @return pinImage is a PinImage
     */
    public PinImage getPinImage()
    {
        return pinImage;
    }

    /**
     * Returns the TYPE of the pin object. These are defined at the top
     * of this file.
     *
     * @return pinType is a TYPE
     */
    public int getPinType()
    {
        return pinType;
    }

    /**
     * Returns the place object (aka location & description) associated with this pin.
     *
     * @return place is a Place.
     */
    public Place getPlace()
    {
        return place;
    }

    /**
     * Returns the subtitle of the pin.
     *
     * @return subTitle is a string.
     */
    public String getSubTitle()
    {
        return subTitle;
    }

    /**
     * Returns the title of the pin.
     *
     * @return title is a string.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Returns the user data associated to this pin if any is exists.
     * The object can be anything defined by the user.
     *
     * @return userData is an Object.
     */
    public Object getUserData()
    {
        return userData;
    }

    /**
     * Is the Pin a drop pin?
     * @return true if it is a drop pin
     */
    public boolean isDropPin() {
        return dropPin;
    }

    /**
     *  Returns if the Pin contains a valid place with more information.
     *  The value is true, if the Pin contain a valid Place that can
     *  get more information, like ETA, Distance from your location,
     *  or some information about directions. If this value is false
     *  this pin does not contain additional data. <i>Example: it's
     *  only an image and no more information than the location and
     *  name of the location (place)</i>.
     *
     *  @return
     *       true if the Pin contains a valid Place.
     */
    public boolean isValidPlaceInfo()
    {
        return validPlaceInfo;
    }

    /**
     * Sets the error radius, clamped to the range 0 to 10000.
     *
     * @param errorRadius
     * is a double value
     */
    public void setErrorRadius(double errorRadius)
    {
        // Out-of-range values are clamped, not rejected: -5 becomes 0 and 12000 becomes 10000. NaN
        // fails both comparisons and is stored as is.
        if (errorRadius < 0)
        {
            errorRadius = 0;
        }
        else if (errorRadius > 10000.0)
        {
            errorRadius = 10000.0;
        }

        this.errorRadius = errorRadius;
    }

    /**
     *  Sets custom halo attributes over this Pin, since
     *  by default doesn't have set one.
     *
     *  @param ha
     *       A halo attribute defined by a developer, if is null, the pin
     *       has no halo.
     *
     */
    public void setHaloAttributes(HaloAttributes ha)
    {
        haloAttributes = ha;
    }

    /**
     * Setting the PoiLayer for this POI.
     *
     * @param PoiLayer
     * is a POILayer
     */
    public void setPOILayer(POILayer PoiLayer)
    {
        poiLayer = PoiLayer;
    }

    /**
     * Allows user to set the bitmap to something new.
     *
     * @param pinImage
     * is a PinImage Bitmap
     */
    public boolean setPinImage(PinImage pinImage)
    {
        // Accepts null without checks. The result is always true.
        this.pinImage = pinImage;
        return true;
    }

    /**
     * Allows the user to set the type of pin that he wants instead of having to mess with the image.
     *
     * @param pinType
     * is a TYPE
     */
    public void setPinType(int pinType)
    {
            this.pinType = pinType;
    }

    /**
     * Setting the place associated with the object.
     *
     * @param place
     * is a Place. <i>MUST NOT BE NULL</i>
     */
    public void setPlace(Place place)
    {
        // Null is rejected before any field changes, so the place field never holds null and the
        // getName and getLocation calls below always have a target.
        if(place==null) throw new IllegalArgumentException("Place cannot be null");
        this.place = place;
        // A drop pin takes the place name as its title whenever the name is non-empty, replacing
        // any existing title. An empty or null name leaves the title as it was.
        if(dropPin){
            if(this.place.getName()!= null && this.place.getName().length()>0)
                title = this.place.getName();
        }else{

            // A regular pin keeps a non-empty title. Otherwise it tries the place name, then text
            // built from the location. A title set through setTitle(null) is "" and so counts as
            // empty here.
            if (title == null || title.length() == 0) {
                title = this.place.getName();
                if (title == null || title.length() == 0) {
                    setTitleFromLocation(this.place.getLocation());
                    // Returns early because setTitleFromLocation fills a null subtitle itself. The
                    // address fallback below must not run after it.
                    return;
                }
            }
        }
        // Reached by drop pins and by regular pins that have a usable title. An empty subtitle
        // gets the street address text, which may itself be empty.
        if (subTitle == null || subTitle.length() == 0) {
            subTitle = buildAddressText(this.place.getLocation());
        }

    }

    /**
     * Takes the title from the address line if there is one, otherwise from "city state". Does
     * nothing when the location is null.
     */
    private void setTitleFromLocation(MapLocation location)
    {
        if (location != null) {
            String addressText = buildAddressText(location);
            // City and state are joined by one space only when the city is non-empty. City
            // "Springfield" and state "IL" give "Springfield IL"; an empty city gives just "IL".
            String cityState = (location.getCity() == null ? "" : location.getCity()) + ((location.getCity() == null || location.getCity().length() == 0) ? "" : " ") +  location.getState();

            if (addressText == null || addressText.length() == 0)
            {
                title = cityState;
                // Only a null subtitle is replaced, and an empty one is kept. With no address line
                // the subtitle becomes "" rather than staying null.
                if (subTitle == null) {
                    subTitle = "";
                }
            } 
            else
            {
                // With an address line, the city and state text moves to the subtitle unless a
                // subtitle already exists.
                title = addressText;
                if (subTitle == null) {
                    subTitle = cityState;
                }
            }
        }
    }

    /**
     * Never returns null; a null location gives an empty string. The 256 is only the initial
     * capacity, not a limit.
     */
    private String buildAddressText(MapLocation loc)
    {
        StringBuilder addr = new StringBuilder(256);
        if (loc != null) {
            String streetName = loc.getStreet();

            if (loc.getType() == MapLocation.INTERSECTION) {
                // Streets "Main St" and "1st Ave" give "Intersection at Main St and 1st Ave". The
                // house address is not used here.
                addr.append("Intersection at ");
                addr.append(streetName);
                addr.append(" and ");
                addr.append(loc.getCrossStreet());
            } else {
                addr.append(loc.getAddress());
                // The space is added only if the address produced text. Address "12" with street
                // "Main St" gives "12 Main St"; an empty address gives just "Main St".
                if (addr.length() > 0) {
                    addr.append(' ');
                }
                addr.append(streetName);
            }
        }

        return addr.toString();
    }

    /**
     * Sets the subtitle of the pin.
     *
     * @param subTitle
     * is a string
     */
    public void setSubTitle(String subTitle)
    {
            // Null is stored as "", so getSubTitle does not return null after this call. setPlace
            // still treats "" as unset and may replace it.
            this.subTitle = subTitle == null ? "" : subTitle;
    }

    /**
     * Sets the title of the pin.
     *
     * @param title
     * is a string
     */
    public void setTitle(String title)
    {
            // Null is stored as "". A later setPlace on a regular pin treats that as no title and
            // derives a new one.
            this.title = title == null ? "" : title;
    }

    /**
     * Sets the user data associated with the pin. This can be anything defined by the user
     * that wants to attach information to the pin.
     *
     * @param userData
     * is an Object
     */
    public void setUserData(Object userData)
    {
        this.userData = userData;
    }

    /**
     * Sets the value, which indicates if the place object is valid or not
     * for obtaining additional information.
     *
     * @param validPlaceInfo
     * is a boolean value.
     */
    public void setValidPlaceInfo(boolean validPlaceInfo)
    {
        // Overrides the value the constructor derived from dropPin. isDropPin is left unchanged.
        this.validPlaceInfo = validPlaceInfo;
    }

    /**
     * This class represents the Halo Attributes of the above Pin class. It provides
     * some default values that you can see in this class. Identify the border colors
     * and fill color, the width of the strip and the border colors of it.
     */
    public static class HaloAttributes
    {
        /** The default fill color of the halo (Argb) hex format.*/
        public static final int DEFAULT_FILL_COLOR = Color.rgb(160, 210, 255);
        /** The default stroke width of the halo. */
        public static final int DEFAULT_STROKE_WIDTH = 1;
        /** The default color of the lowest frame part of the halo (Argb) hex format.*/
        public static final int DEFAULT_BORDER_COLOR = Color.rgb(30, 144, 255);
        /** The default style of the stroke border of the halo. */
        public static final BorderStyle DEFAULT_BORDER_STYLE = BorderStyle.SOLID;
        /** The default color of screen frame part of the halo (Argb) hex format.*/
        public static final int DEFAULT_SCREEN_BORDER_COLOR = Color.rgb(123, 165, 205);
        /** The default width in Dp of the screen frame of the halo. */
        public static final int DEFAULT_SCREEN_BORDER_WIDTH_IN_DP = 7;
        /** The default minimum zoom level required to draw the halo. */
        public static final int DEFAULT_MIN_ZOOM_LEVEL_TO_DRAW = 10;
        /** The default minimum radius in pixel required to draw the radius. */
        public static final int DEFAULT_MIN_RADIUS_IN_PIXEL_TO_DRAW = 5;
        /** The Default value used to enable/disable the fill color of the halo. */
        public static final boolean DEFAULT_FILL_ENABLE_SETTING = true;
        private int minZoomLevelToDraw;
        private int minRadiusInPixelToDraw;
        private boolean fillColorEnable;
        private int fillColor;
        private int borderColor;
        private int strokeWidth;
        private int screenBorderColor;
        private int screenBorderWidthInDp;
        private BorderStyle borderStyle;

        /**
         * Every field starts at its DEFAULT_ constant: solid border, fill enabled, stroke width 1
         * and a 7 dp screen border.
         */
        public HaloAttributes()
        {
            minZoomLevelToDraw = DEFAULT_MIN_ZOOM_LEVEL_TO_DRAW;
            minRadiusInPixelToDraw = DEFAULT_MIN_RADIUS_IN_PIXEL_TO_DRAW;
            fillColorEnable = DEFAULT_FILL_ENABLE_SETTING;
            fillColor = DEFAULT_FILL_COLOR;
            borderColor= DEFAULT_BORDER_COLOR;
            strokeWidth = DEFAULT_STROKE_WIDTH;
            borderStyle = DEFAULT_BORDER_STYLE;
            screenBorderColor = DEFAULT_SCREEN_BORDER_COLOR;
            screenBorderWidthInDp = DEFAULT_SCREEN_BORDER_WIDTH_IN_DP;
        }

        /**
         * Gets the color of the lower frame of the halo.
         *
         * @return
         *      Returns an integer containing the color hex Argb format.
         */
        public int getBorderColor()
        {
            return borderColor;
        }

        /**
         * Gets the style of the lower frame of the halo.
         *
         * @return
         *        The style of the lower frame can be defined in {@link BorderStyle}.
         */
        public BorderStyle getBorderStyle()
        {
            return borderStyle;
        }

        /**
         * Gets the fill color of the halo.
         *
         * @return
         *      Returns an integer containing the color hex Argb format.
         */
        public int getFillColor()
        {
            return fillColor;
        }

        /**
         * Returns true if the fill color of the halo is enable.
         *
         * @return
         *      Returns true or false
         */
        public boolean getFillColorEnable()
        {
            return fillColorEnable;
        }

        /**
         * Gets the minimum radius in pixel required to draw halo.
         *
         * @return returns an  integer indicating the radius in pixels.
         */
        public int getMinRadiusInPixelToDraw()
        {
            return minRadiusInPixelToDraw;
        }

        /**
         * Gets the minimum zoom level required to draw halo.
         *
         * @return returns an integer indicating the zoom level.
         */
        public int getMinZoomLevelToDraw()
        {
            return minZoomLevelToDraw;
        }

        /**
         * Gets the color of the frame of the halo.
         *
         * @return
         *       Returns an integer containing the color hex Argb format.
         */
        public int getScreenBorderColor()
        {
            return screenBorderColor;
        }

        /**
         * Gets the width of the frame of the halo.
         *
         * @return
         *      returns the width in Dp.
         */
        public int getScreenBorderWidthInDp()
        {
            return screenBorderWidthInDp;
        }

        /**
         * Gets the stroke width of the frame of the halo.
         *
         * @return Returns an integer containing the stroke width.
         */
        public int getStrokeWidth()
        {
            return strokeWidth;
        }

        /**
         * Sets the color the lower frame of the border.
         *
         * @param h_borderColor
         *      The color of the lowest frame or border of the halo in (Argb) hex format.
         */
        public void setBorderColor(int h_borderColor)
        {
            borderColor = h_borderColor;
        }

        /**
         * Sets the style of the lower frame of the halo.
         *
         * @param h_borderStyle
         *        The style of the lower frame can be defined in {@link BorderStyle}.
         */
        public void setBorderStyle(BorderStyle h_borderStyle)
        {
            // Accepts null without checks.
            borderStyle = h_borderStyle;
        }

        /**
         * Sets the fill color inside the halo. The color is in Argb hex format.
         *
         * @param h_fillColor
         *      Color to set in integer Argb hex format.
         */
        public void setFillColor(int h_fillColor)
        {
            fillColor = h_fillColor;
        }

        /**
         * Enables the fill color inside the halo.
         *
         * @param h_fillColorEnable
         *      true to enable, false to disable the fillcolor of the halo.
         */
        public void setFillColorEnable(boolean h_fillColorEnable)
        {
            fillColorEnable = h_fillColorEnable;
        }

        /**
         * Sets the minimum radius to draw the Halo in pixels.
         *
         * @param h_minRadiusInPixelToDraw
         *        Integer indicating the minimum radius.
         */
        public void setMinRadiusInPixelToDraw(int h_minRadiusInPixelToDraw)
        {
            // Stored without any range check, unlike the stroke and screen-border widths.
            minRadiusInPixelToDraw = h_minRadiusInPixelToDraw;
        }

        /**
         * Sets the minimum zoom level required to draw the Halo on the Map.
         *
         * @param h_minZoomLevelToDraw
         *      Minimum zoom level required to create this halo on the map.
         */
        public void setMinZoomLevelToDraw(int h_minZoomLevelToDraw)
        {
            // Stored without any range check, unlike the stroke and screen-border widths.
            minZoomLevelToDraw = h_minZoomLevelToDraw;
        }

        /**
         * Sets the color of the frame of the halo.
         * The color is in Argb hex format.
         *
         * @param h_screenBorderColor
         *      Integer indicating the hex Argb color format.
         */
        public void setScreenBorderColor(int h_screenBorderColor)
        {
            screenBorderColor = h_screenBorderColor;
        }

        /**
         * Sets the width of the screen frame of the halo.
         * The width is measured in Dp; values outside 0 to 20 are ignored.
         *
         * @param h_screenBorderWidthInPixel
         *      Integer indicating the width to draw in the halo.
         */
        public void setScreenBorderWidthInDp(int h_screenBorderWidthInPixel)
        {
            // Out-of-range values are ignored, not clamped. 25 leaves the previous width in place,
            // while 0 and 20 are both accepted.
            if (h_screenBorderWidthInPixel < 0)
            {
                return;
            }
            else if (h_screenBorderWidthInPixel > 20)
            {
                return;
            }

            screenBorderWidthInDp = h_screenBorderWidthInPixel;
        }

        /**
         * Sets the stroke of the lowest frame of the halo.
         *
         * The minimum is 1 and the max is 30.
         *
         * @param h_strokeWidth
         *      Integer indicating the stroke width of the halo.
         */
        public void setStrokeWidth(int h_strokeWidth)
        {
            // Unlike setScreenBorderWidthInDp, this clamps: 0 becomes 1 and 45 becomes 30.
            if (h_strokeWidth < 1)
            {
                h_strokeWidth = 1;
            }
            else if (h_strokeWidth > 30)
            {
                h_strokeWidth = 30;
            }
            strokeWidth = h_strokeWidth;
        }

        /**
         * Defining a border style based on solid or dashed.
         */
        public static enum BorderStyle
        {
            /** The border is solid. */
            SOLID,
            /** The border is dashed. */
            DASHED
        }
    }
}
