package analytics;

/**
 * Names of the optional parts a route reply can carry.
 */
public class RouteFeature {

    /** The reply holds arrival information for the destination. */
    public static final String ARRIVAL_INFO = "arrival-info";

    /** The reply holds the pronunciations of its road names. */
    public static final String PRONUNCIATIONS = "pronun-list";

    private RouteFeature() {
    }
}
