package analytics;

import java.util.Vector;

/**
 * Holds a route, its steps and a listener.
 * 
 */

public class PathHolder extends Place2 {

    /**
     * The route
     */

    private TripSummary route;

    /**
     * The listener
     */
    private GpsSample listener;

    /**
     * Steps keep insertion order and accept duplicates. Route and listener stay null until set.
     */
    private Vector steps = new Vector(1);

    /**
     * Getter for route
     * 
     * @return route
     */

    public TripSummary getRoute() {

        return route;

    }

    /**
     * Setter for route
     * 
     * @param route
     *            the route to hold
     */

    public void setRoute(TripSummary route) {

        this.route = route;

    }

    /**
     * Add step to the list of steps
     * 
     * @param step
     */

    public void addStep(RouteStep step) {

        this.steps.addElement(step);

    }

    /**
     * Setter for listener
     * 
     * @param listener
     */

    public void setListener(GpsSample listener) {

        this.listener = listener;

    }

    /**
     * Getter for listener
     * 
     * @return listener
     */

    public GpsSample getListener() {

        return this.listener;

    }

    /**
     * Getter for step
     * 
     * @param index
     * @return step at the given index
     */

    public RouteStep getStep(int index) {

        // Valid indexes run from 0 to getStepCount() - 1; any other index throws
        // ArrayIndexOutOfBoundsException.
        return (RouteStep) steps.elementAt(index);

    }

    /**
     * Getter for step count
     * 
     * @return number of steps
     */

    public int getStepCount() {

        return steps.size();

    }

}
