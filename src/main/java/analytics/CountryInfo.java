package analytics;

/**
 * Stores the country code and the driving side.
 */

public class CountryInfo {

    public static final String LEFT = "L"; // driving on left side
    public static final String RIGHT = "R"; // driving on right side
    private String countryCode;
    private String drivingSide;

    /**
     * Both values are kept as read. The driving side is not checked against LEFT or RIGHT here.
     */
    public CountryInfo(XmlNode node ) {
        countryCode = XmlUtils.getStringOrEmpty( node, "code" );
        drivingSide = XmlUtils.getStringOrEmpty( node, "driving-side" ); 
    }

    /**This method will returns if user is driving on right or left side.
     * @return true if user is driving on right side otherwise false.
     */
    public boolean isDrivingOnRight() {
        // Only "R", in either case, means right. Any other value, including an empty or unknown
        // one, counts as left.
        if(drivingSide.equalsIgnoreCase(RIGHT)) {
            return true;
        }
        return false;
    }

    /**This method will returns the country code.
     * @return the country code
     */
    public String getCountryCode() {
        return countryCode;                
    }
    

    /**
     * Converts user's data to a user friendly representation as a string.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( countryCode ).append( "(Country code), " ).append(  
                drivingSide ).append( "(Driving side)" );
        return sb.toString();
    }    
}
