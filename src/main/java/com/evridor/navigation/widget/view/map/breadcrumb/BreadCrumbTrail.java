/*
 * Records a stream of locations and draws a thinned subset of them as markers on a NavigationMap.
 * overallCrumbList keeps every location with the newest first. A location also enters
 * breadCrumbList and is drawn only once the on-screen path length since the last kept crumb
 * reaches dotDistance. Markers are dots, with a heading arrow placed periodically according to
 * index. updateCircleRadius derives marker size and spacing from the visible map rectangle.
 * refillDots uses the current projection to rebuild the kept subset and its markers from all
 * stored locations.
 */
package com.evridor.navigation.widget.view.map.breadcrumb;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Rectangle;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters.DrawStyle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class BreadCrumbTrail {

    private static final double PEDESTRIAN_DOT_RADIUS = 0.0111;

    /**
     * Spacing between kept crumbs as a fraction of the viewport diagonal.
     */
    private static final double PEDESTRIAN_DOT_SPACE = 0.0544;

    /**
     * Map marker handles returned by addBreadCrumb, in the order they were drawn.
     */
    private final List circles = new ArrayList();

    private int maxCircles = 0;

    /**
     * Every stored crumb, with the newest at the head.
     */
    private final LinkedList overallCrumbList = new LinkedList();

    /**
     * The crumbs that get drawn, also newest first.
     */
    private final LinkedList breadCrumbList = new LinkedList();

    /**
     * Pixel path length added up since the last kept crumb.
     */
    private double accumulatedDistance = 0;

    private double dotDistance = 0;

    private final NavuiContext context;

    private NavigationMap mapInterface = null;

    private float circleRadius = 0;

    /**
     * Counts dots since the last arrow and wraps back to 0 when it reaches maxCircles.
     */
    int index = 0;

    /**
     * While set, storeNewPosition keeps crumbs without drawing them.
     */
    private boolean updateDots = false;

    public BreadCrumbTrail(NavuiContext context, NavigationMap mapInterface, int maxCircles,
            double speed) {
        this.maxCircles = maxCircles;
        this.mapInterface = mapInterface;
        this.context = context;
        // Without this call dotDistance stays 0 and every location passes the keep test.
        updateCircleRadius();
    }

    private void drawBreadCrumb(Coordinates coord, int heading) {
        NavBreadCrumb crumb;
        // every (maxCircles + 1)-th crumb is drawn as a heading arrow instead of a dot
        if (index == maxCircles) {
            // The arrow uses 0.9 of the dot radius and the crumb heading. With maxCircles 3 the
            // markers run dot, dot, dot, arrow, dot.
            crumb = mapInterface.addBreadCrumb(new NavDrawBreadCrumbParameters(coord, circleRadius,
                    (int) (circleRadius * 0.9), heading, true, DrawStyle.DrawArrow));
            index = 0;
        } else {
            crumb = mapInterface.addBreadCrumb(new NavDrawBreadCrumbParameters(coord, circleRadius,
                    circleRadius, 0, true, DrawStyle.DrawDot));
            index++;
        }
        circles.add(crumb);
    }

    private void removeBreadCrumbs() {
        if (circles != null) {
            // Clears every crumb from the map, then drops the local handles.
            mapInterface.removeAllBreadCrumb();
            circles.clear();
        }
    }

    /**
     * accumulatedDistance and index are left as they are.
     */
    public void clear() {
        breadCrumbList.clear();
        overallCrumbList.clear();
        removeBreadCrumbs();
    }

    /**
     * Walks all crumbs from newest to oldest. The first crumb is always kept; each later one adds
     * its pixel distance from the previous crumb and is kept once the sum reaches dotDistance.
     * With dotDistance 50 and steps of 20, every third step is kept at a sum of 60, and the sum
     * then resets. index is not reset, so the arrow pattern continues from the earlier count.
     */
    public void refillDots() {
        updateDots = true;
        if (!overallCrumbList.isEmpty()) {
            removeBreadCrumbs();
            accumulatedDistance = 0;
            breadCrumbList.clear();
            BreadCrumb prevCrumb = null;
            for (Object in : overallCrumbList) {
                BreadCrumb crumb = (BreadCrumb) in;
                if (breadCrumbList.isEmpty()) {
                    breadCrumbList.addLast(crumb);
                } else {
                    accumulatedDistance += prevCrumb.pixelDistance(crumb, mapInterface);
                    if (accumulatedDistance < dotDistance) {
                        prevCrumb = crumb;
                        continue;
                    }

                    breadCrumbList.addLast(crumb);
                    accumulatedDistance = 0;
                }
                prevCrumb = crumb;
            }

            accumulatedDistance = 0;
            showTrace();
        }
        updateDots = false;
    }

    public void showAll(boolean visible) {
        if (!visible) {
            // Hiding removes the markers from the map entirely; showing only changes visibility on
            // handles still held.
            removeBreadCrumbs();
        } else {
            for (Object in : circles) {
                NavBreadCrumb crumb = (NavBreadCrumb) in;
                crumb.setVisible(visible);
            }
        }
    }

    /**
     * Adds markers for the kept crumbs, newest first, without removing any already on the map.
     */
    public void showTrace() {
        for (Object in : breadCrumbList) {
            BreadCrumb crumb = (BreadCrumb) in;
            drawBreadCrumb(new Coordinates(crumb.getLatitude(),
                    crumb.getLongitude()), crumb.getHeading());
        }
    }

    public boolean storeNewPosition(Location location) {
        BreadCrumb newCrumb = new BreadCrumb(location);
        boolean storedNewCrumb = false;
        try {
            // getFirst throws on an empty list, so the first location ever stored is always kept.
            // Later locations are measured against the newest stored crumb, so the sum follows the
            // path rather than the straight line to the last kept crumb.
            BreadCrumb lastCrumb = (BreadCrumb) overallCrumbList.getFirst();
            accumulatedDistance += lastCrumb.pixelDistance(newCrumb, mapInterface);

            if (accumulatedDistance >= dotDistance) {
                breadCrumbList.addFirst(newCrumb);
                accumulatedDistance = 0;
                storedNewCrumb = true;
            }

        } catch (NoSuchElementException e) {
            breadCrumbList.addFirst(newCrumb);
            accumulatedDistance = 0;
            storedNewCrumb = true;
        }

        // Every location is recorded whether or not it is kept.
        overallCrumbList.addFirst(newCrumb);

        if (storedNewCrumb && !updateDots) {
            drawBreadCrumb(new Coordinates(newCrumb.getLatitude(),
                    newCrumb.getLongitude()), newCrumb.getHeading());
        }

        return storedNewCrumb;
    }

    /**
     * For a 600 by 800 viewport the diagonal is 1000, giving a radius of 30.72 px and a dot
     * spacing of 54.4 px. Markers already drawn keep their old size until they are redrawn.
     */
    public void updateCircleRadius() {
        Rectangle mapViewport = context.getMapVisibleRect();
        int width = mapViewport.getWidth();
        int height = mapViewport.getHeight();
        double viewportDiagonal = Math.sqrt((width * width) + (height * height));
        circleRadius = (float) (0.03072 * viewportDiagonal);
        dotDistance = (float) viewportDiagonal * PEDESTRIAN_DOT_SPACE;
    }
}
