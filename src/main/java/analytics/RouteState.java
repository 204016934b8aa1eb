package analytics;

import java.util.Vector;

/**
 * Mutable flags and values for a route. All flags start false, distance and progress start at 0,
 * and route starts null.
 */
public class RouteState {

    
    private boolean active = false;
    private boolean paused;
    private boolean finished;
    private boolean audible;
    private boolean visible;
    private double distance;

    private double progress;
    private LocationState route;

    public RouteState(final NavigationSession ctx) {
    }

    /**
     * Retrieves the current route.
     * 
     * @return a route, or null if none was set.
     */
    public LocationState getRoute() {
        return route;
    }

    /**
     * Sets the progress value.
     * 
     * @param iProgress
     */
    public void setProgress(final double iProgress) {
        progress = iProgress;
    }

    /**
     * Sets the route from the first element of a vector and marks this
     * state active. Does nothing for a null or empty vector.
     * 
     * @param iVectors
     */
    public void setRouteFromVectors(final Vector iVectors) {
        // A null or empty vector leaves all state untouched, including the active flag.
        if ((iVectors != null) && (iVectors.size() > 0)) {
            // The active flag is set before the route is built and assigned.
            setActive(true);
            // Only the first element is used, and it must be a GeoLocation or a ClassCastException
            // is thrown. Later elements are ignored.
            final LocationState ls = new LocationState();
            // Quality, fix type and satellite count are fixed at 0, -1 and -1 here rather than
            // taken from the vector.
            ls.setQuality(0);
            ls.setFixType(-1);
            ls.setSatellites(-1);
            ls.setInfo((GeoLocation) iVectors.elementAt(0));
            setRoute(ls);
        }
    }

    /**
     * Sets the route for this object.
     * 
     * @param iRoute
     */
    public void setRoute(final LocationState iRoute) {
        // Unlike setRouteFromVectors, setting the route directly leaves the active flag unchanged.
        route = iRoute;
    }

    /**
     * Sets the active flag.
     * 
     * @param iActive
     */
    public void setActive(final boolean iActive) {
        active = iActive;
    }

    /**
     * Sets the distance value.
     * 
     * @param iDistance
     */
    public void setDistance(final double iDistance) {
        distance = iDistance;
    }

    /**
     * Is this route active.
     * @return If true then the route is active.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * The visibility of the route.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the visibility of the route.
     * 
     * @param iVisible
     */
    public void setVisible(final boolean iVisible) {
        visible = iVisible;
    }

    /**
     * Is the route paused.
     * @return If true then the route is paused.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Sets the paused status.
     * 
     * @param iPaused
     */
    public void setPaused(final boolean iPaused) {
        paused = iPaused;
    }

    /**
     * Is the route audible.
     * @return If true then the route is audible.
     */
    public boolean isAudible() {
        return audible;
    }

    /**
     * Sets the audible status.
     * 
     * @param iAuible
     */
    public void setAudible(final boolean iAuible) {
        audible = iAuible;
    }

    /**
     * Is route finished.
     * @return If true then the route is finished.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sets the finished status.
     * 
     * @param iFinished
     */
    public void setFinished(final boolean iFinished) {
        finished = iFinished;
    }

    /**
     * Retrieves the progress value.
     */
    public double getProgress() {
        return progress;
    }

    public double getDistance() {
        return distance;
    }
}
