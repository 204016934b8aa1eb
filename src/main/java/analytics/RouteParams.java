/*
 * Holds nine string route attributes that are copied once from a builder and never change
 * afterward. Instances come from RouteParamsBuilder.build, since the constructor is
 * package-private. Both equals and hashCode cover all nine fields with null-safe handling, so
 * equal instances hash alike. hasRouteId checks only the route id for a usable value.
 */
package analytics;

/**
 * A  route's parameters.
 */
public class RouteParams {

    private final String name;
    private final String description;
    private final String category;
    private final String origin;
    private final String region;
    private final String waypoint;
    private final String provider;
    private final String mode;
    private final String routeId;

    /**
     * Reads the builder's fields directly at construction, so later setter calls on the same
     * builder do not alter this instance.
     */
    RouteParams(RouteParamsBuilder builder) {
        this.routeId = builder.routeId;
        this.name = builder.name;
        this.description = builder.description;
        this.provider = builder.provider;
        this.mode = builder.mode;
        this.origin = builder.origin;
        this.waypoint = builder.waypoint;
        this.category = builder.category;
        this.region = builder.region;
    }

    /**
     * Returns true if the route params contains a non-empty route id.
     * @param params Route params.
     */
    public static boolean hasRouteId(RouteParams params) {
    	// A null params argument throws NullPointerException here; a null or empty id gives false,
    	// while any other string, even one of only whitespace, gives true.
    	if(params.routeId != null && !"".equals(params.routeId)) {
    		return true;
    	}
    	return false;
    }

    public String getRouteId() {
        return routeId;
    }

    /**
     * Returns route name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns route description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the provider.
     */
    public String getProvider() {
        return this.provider;
    }

    /**
     * Returns the origin of the route.
     */
    public String getOrigin() {
        return this.origin;
    }

    @Override
    public boolean equals(Object obj) {
    	boolean result = true;
    	// The identity check returns true at once; a null obj fails the instanceof test and so
    	// compares unequal.
    	if (obj != this) {
    		if ((obj instanceof RouteParams) == false) {
    			result = false;
    		} else {
    			RouteParams param = (RouteParams) obj;
    			// Two fields match only if both are null or String.equals holds, so a null id and
    			// an empty id count as different even though hasRouteId rejects both.
    			if ((this.routeId == null ? param.routeId != null : this.routeId.equals(param.routeId) == false)
    					|| (this.name == null ? param.name != null : this.name.equals(param.name) == false)
    					|| (this.description == null ? param.description != null : this.description.equals(param.description) == false)
    					|| (this.category == null ? param.category != null : this.category.equals(param.category) == false)
    					|| (this.origin == null ? param.origin != null : this.origin.equals(param.origin) == false)
    					|| (this.region == null ? param.region != null : this.region.equals(param.region) == false)
    					|| (this.waypoint == null ? param.waypoint != null : this.waypoint.equals(param.waypoint) == false)
    					|| (this.mode == null ? param.mode != null : this.mode.equals(param.mode) == false)
    					|| (this.provider == null ? param.provider != null : this.provider.equals(param.provider) == false)) {
    				result = false;
    			}
    		}
    	}
    	return result;
    }

    /**
     * Returns the waypoint.
     */
    public String getWaypoint() {
        return this.waypoint;
    }

    /**
     * Returns the route category.
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * Returns route's routing mode.
     */
    public String getMode() {
        return this.mode;
    }

    @Override
    public int hashCode() {
        // Folds in the same nine fields as equals, counting each null as 0; with every field null
        // the result is the seed multiplied by 31 eight times, wrapping on int overflow.
        int hash = 527 + (routeId == null ? 0 : routeId.hashCode());
        hash = hash * 31 + (name == null ? 0 : name.hashCode());
        hash = hash * 31 + (description == null ? 0 : description.hashCode());
        hash = hash * 31 + (region == null ? 0 : region.hashCode());
        hash = hash * 31 + (category == null ? 0 : category.hashCode());
        hash = hash * 31 + (origin == null ? 0 : origin.hashCode());
        hash = hash * 31 + (waypoint == null ? 0 : waypoint.hashCode());
        hash = hash * 31 + (mode == null ? 0 : mode.hashCode());
        hash = hash * 31 + (provider == null ? 0 : provider.hashCode());
        return hash;
    }

    /**
     * Returns region.
     */
    public String getRegion() {
        return this.region;
    }
}
