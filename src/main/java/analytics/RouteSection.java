package analytics;

import java.util.Vector;

/**
 * Represents a route section that corresponds to a 
 * single path.
 * 
 *
 */

public class RouteSection {
    /**
     * Points are kept in the order they were added.
     */
    private Vector points;
    private String name;
    private long startTime;
    private long endTime;
    
    /**
     * Creates a route section for a given route section
     * name, start and end time.
     * @param name The name of the section
     * @param startTime The start time of the section
     * @param endTime The end time of the section
     */
    public RouteSection(String name, long startTime, long endTime) {
        // Name and times are stored unchecked; nothing requires start before end or fixes a time
        // unit.
        this.points = new Vector(1);
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    
    /**
     * Gets the route point at a given index
     * @param index The input index
     * @return The corresponding route node
     */
    public RouteNode getPoint(int index) {
        // index must be in 0 to getPointCount() - 1, otherwise ArrayIndexOutOfBoundsException.
        return (RouteNode) this.points.elementAt(index);
    }
    
    /**
     * Adds a point to the end of the section.
     * @param point The input point
     */
    public void addPoint(RouteNode point) {
        this.points.addElement(point);
    }
    
    /**
     * Get the number of points in the section
     * @return The number of points
     */
    public int getPointCount() {
        return points.size();
    }

    /**
     * Gets the name of the section.
     * @return The name of the section.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the start time of the section.
     * @return The start time 
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Gets the end time of the section
     * @return The end time
     */
    public long getEndTime() {
        return endTime;
    }

}
