/*
 * Builds the search options sent with a request: a result style string plus key/value attributes.
 * The options come either from a style name or from the key/value pairs of an XML filter, and
 * setters add the search source and the country code as attributes. toString lists the attributes
 * followed by the style.
 */
package analytics;

import java.util.Enumeration;

public class SearchOptions extends ResultStyleBase {
    private static final String ADD_LOCATION_SCREEN = "add-location-screen";
    private static final String INTEREST_SCREEN = "interest-screen";
    private static final String MOVIE_SCREEN = "movie-screen";
    private static final String MOVIE_THEATER_SCREEN = "movietheater-screen";
    private static final String POI_LAYER = "poi-layer";
    private static final String EXPLORE_SCREEN = "explore-screen";
    public static final String SINGLE_SEARCH = "single-search";
    public static final String SUGGEST = "suggest";
    public static final String GEOCODE = "geocode";
    public static final String AIRPORT = "airport";
    public static final String DEFAULT_LOCATION = "default-location";
    public static final String INTEREST = "interest";
    public static final String INTEREST_SEARCH = "interest-search";
    public static final String ADD_LOCATION_SEARCH = "add-location-search";
    public static final String ADD_INTEREST_SUGGEST = "add-interest-suggest";
    public static final String LIST_INTEREST_SUGGEST = "list-interest-suggest";
    public static final String RELATED_SEARCH = "related-search";
    public static final String MOVIE_LIST = "movie-list";
    public static final String MOVIE_THEATER = "movie-theater";
    public static final String ADDRESS_ONLY = "address-only";
    public static final String SUMMARY = "summary";
    /**
     * The attribute key that setSource writes as the literal "source".
     */
    private static final String SOURCE_KEY = "source";
    /**
     * The attribute key that setCountryCode writes as the literal "countrycode".
     */
    private static final String COUNTRY_CODE_KEY = "countrycode";
    private static final String MAIN_SCREEN = "main-screen";
    private static final String PLACE_SCREEN = "place-screen";
    private static final String ADDRESS_SCREEN = "address-screen";
    private static final String AIRPORT_SCREEN = "airport-screen";
    private static final String NAVIGATION = "navigation";
    private static final String DEFAULT_LOCATION_SOURCE = "default-location";
    private static final String HOME_SCREEN = "home-screen";

    public SearchOptions(String resultStyle) {
        super();

        // A null style is rejected so that resultStyle is set for every instance built this way.
        if (resultStyle == null) {
            throw new IllegalArgumentException("result style parameter is null");
        }

        this.resultStyle = resultStyle;
    }

    public SearchOptions(XmlNode filter) {
        super();

        // A null filter is rejected before its children are read.
        if (filter == null) {
            throw new IllegalArgumentException("filter parameter is null");
        }

        // Each <pair> child of the filter holds a <key> and a <value>.
        Enumeration pairs = filter.getChildren("pair");
        while (pairs.hasMoreElements()) {
            XmlNode pair = (XmlNode) pairs.nextElement();

            // Each pair becomes one attribute through addAttribute, in document order.
            String key = XmlUtils.getString(pair, "key");
            String value = XmlUtils.getString(pair, "value");
            addAttribute(new Pair3(key, value));
        }
    }

    @Override
    public void setSource(byte source) {

        // Byte 2 maps to "navigation" and 21 to 32 map to screen or layer names; for example 23
        // sets source to "address-screen".
        switch (source) {
        case 21:
            setAttribute(new Pair3("source", MAIN_SCREEN));
            break;
        case 22:
            setAttribute(new Pair3("source", PLACE_SCREEN));
            break;
        case 23:
            setAttribute(new Pair3("source", ADDRESS_SCREEN));
            break;
        case 24:
            setAttribute(new Pair3("source", AIRPORT_SCREEN));
            break;
        case 2:
            setAttribute(new Pair3("source", NAVIGATION));
            break;
        case 25:
            setAttribute(new Pair3("source", DEFAULT_LOCATION_SOURCE));
            break;
        case 26:
            setAttribute(new Pair3("source", HOME_SCREEN));
            break;
        case 27:
            setAttribute(new Pair3("source", ADD_LOCATION_SCREEN));
            break;
        case 28:
            setAttribute(new Pair3("source", INTEREST_SCREEN));
            break;
        case 29:
            setAttribute(new Pair3("source", MOVIE_SCREEN));
            break;
        case 30:
            setAttribute(new Pair3("source", MOVIE_THEATER_SCREEN));
            break;
        case 31:
            setAttribute(new Pair3("source", POI_LAYER));
            break;
        case 32:
            setAttribute(new Pair3("source", EXPLORE_SCREEN));
            break;
        default:
            // Any other code throws instead of leaving the source unset.
            throw new IllegalArgumentException("search source parameter is invalid");
        }
    }

    public void setCountryCode(String countryCode) {
        setAttribute(new Pair3("countrycode", countryCode));
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        int n = getAttributeCount();
        for (int i = 0; i < n; i++) {
        	 Pair3 p = getAttribute(i);
        	 // Each attribute is written as "[key : value], "; for example one source attribute
        	 // and style "suggest" give "[source : main-screen], suggest".
        	 buf.append("[" + p.getFirst() + " : " + p.getSecond() + "], ");
        }
        
        buf.append(resultStyle);
        
        return buf.toString();
    }
}
