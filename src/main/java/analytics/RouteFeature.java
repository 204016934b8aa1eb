package analytics;

/**
 * The optional parts a route reply can carry, as the route request's feature keys that ask for them.
 */
public class RouteFeature {

    /** The reply holds arrival information for the destination. */
    public static final Integer ARRIVAL_INFO = ParamStore.WANT_DESTINATION_LOCATION;

    /** The reply holds the pronunciations of its road names. */
    public static final Integer PRONUNCIATIONS = ParamStore.WANT_PRONUN_FILES;

    private RouteFeature() {
    }
}
