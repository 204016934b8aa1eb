/*
 * Collects route attributes through chained setters, each returning this builder, then build
 * copies the current values into a new immutable RouteParams; one builder can produce several
 * independent snapshots.
 */
package analytics;

public class RouteParamsBuilder {

    /**
     * These fields are package-private so the RouteParams constructor can read them directly; any
     * left unset stay null.
     */
    String name;
    String description;
    String category;
    String origin;
    String region;
    String waypoint;
    String provider;
    String mode;
    /**
     * The route id is fixed at construction and is the only attribute without a setter.
     */
    final String routeId;

    public RouteParamsBuilder(String routeId) {
        this.routeId = routeId;
    }

    public RouteParams build() {
        return new RouteParams(this);
    }

    public RouteParamsBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public RouteParamsBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public RouteParamsBuilder setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public RouteParamsBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public RouteParamsBuilder setWaypoint(String waypoint) {
        this.waypoint = waypoint;
        return this;
    }

    public RouteParamsBuilder setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public RouteParamsBuilder setProvider(String provider) {
        this.provider = provider;
        return this;
    }

    public RouteParamsBuilder setRegion(String region) {
        this.region = region;
        return this;
    }
}
