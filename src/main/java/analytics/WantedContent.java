/*
 * Names a kind of downloadable content together with a label and a path, and converts between the
 * content's name and its byte code in both directions. sendRequest turns the stored code back into
 * its name and logs that name with the path through TelemetryLogger.
 */
package analytics;

public class WantedContent {
    public static final String INIT = "init";
    public static final String CITY_MODELS = "city models";
    public static final String TEXTURES_CITY_MODELS_COMMON = "textures-city-models-common";
    public static final String JUNCTIONS = "junctions";
    public static final String REALISTIC_SIGNS = "realistic signs";
    public static final String TEXTURES = "textures";
    public static final String SPEED_SIGNS = "speed signs";
    public static final String SPECIAL_REGIONS = "special regions";
    
    private byte type;
    private String label;
    private String path;
    
    /**
     * Matching is whole-string and case-insensitive, so "Textures" gives 3 and never matches the
     * longer "textures-city-models-common", which gives 2. s must not be null, and an unknown name
     * throws IllegalArgumentException.
     */
    public static byte typeFromString ( String s ) {
        byte t;
        if (s.equalsIgnoreCase( INIT)) {
            t = -1;
        }
        else if (s.equalsIgnoreCase( CITY_MODELS)) {
            t = 0;
        }
        else if (s.equalsIgnoreCase( JUNCTIONS)) {
            t = 1;
        }
        else if (s.equalsIgnoreCase( REALISTIC_SIGNS)) {
            t = 4;
        }
        else if (s.equalsIgnoreCase( SPEED_SIGNS)) {
            t = 5;
        }
        else if (s.equalsIgnoreCase( SPECIAL_REGIONS)) {
            t = 6;
        }
        else if (s.equalsIgnoreCase( TEXTURES)) {
            t = 3;
        }
        else if (s.equalsIgnoreCase(TEXTURES_CITY_MODELS_COMMON)) {
            t = 2;
        }
        else {
            throw new IllegalArgumentException();
        }
        return t;
    }

    /**
     * The inverse of typeFromString for codes -1 to 6, returning the canonical constant; any other
     * code throws.
     */
    public static String stringFromType ( byte t ) {
        String s;
        if (t == -1) {
            s = INIT;
        }
        else if (t == 0) {
            s = CITY_MODELS;
        }
        else if (t == 1) {
            s = JUNCTIONS;
        }
        else if (t == 4) {
            s = REALISTIC_SIGNS;
        }
        else if (t == 5) {
            s = SPEED_SIGNS;
        }
        else if (t == 6) {
            s = SPECIAL_REGIONS;
        }
        else if (t == 3) {
            s = TEXTURES;
        }
        else if (t == 2) {
            s = TEXTURES_CITY_MODELS_COMMON;
        }
        else {
            throw new IllegalArgumentException( "WantedContet.getDataTypeString( " +t + " )");
        }
        return s;
    }


    /**
     * type is not checked here, so a code outside -1 to 6 surfaces only later, when sendRequest
     * calls stringFromType.
     */
    public WantedContent ( byte type, String label, String path )
    {
        this.type = type;
        this.label = label;
        this.path = path;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public byte getType()
    {
        return type;
    }

    public void sendRequest(byte requestType) {
        TelemetryLogger.logNbiApiCall(requestType, stringFromType(getType()), getPath());
    }
}
