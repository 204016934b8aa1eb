package com.evridor.navigation.widget.view.prefetch;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.util.NavMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintains prefetching behavior.
 */
public class MapPrefetchPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener {

    /**
     * Number of meters per mile, used to define the initial prefetch window in miles.
     */
    private static final int METERS_PER_MILE = 1609;

    /**
     * Current remaining distance to the destination.
     */
    private double tripRemainingDistance;

    /**
     * Complete distance of the trip.
     */
    private double totalDistance;

    /**
     * Current prefetch grade.
     */
    private int prefetchGrade;

    /**
     * Maximum number of prefetch grades.
     */
    private static final int MAX_PREFETCH_GRADE = 2;

    /**
     * The starting remaining distance in order to anticipate the final prefetching action.
     */
    private double nextPrefetchRemainingDistance;

    /**
     * The boolean flag to indicate whether users close to the route.
     */
    private boolean isOnRoute = true;

    private double prefetchedDistanceFromStartOfTrip;

    /**
     * Per-grade windows in meters, indexed by prefetchGrade (0 to MAX_PREFETCH_GRADE), so both
     * arrays need MAX_PREFETCH_GRADE + 1 entries. The next prefetch fires once the user has
     * covered window minus minimum window, for example 1200 - 300 = 900 m at grade 0.
     */
    private static final double[] INI_PREFETCH_MINWINDOW = new double[] { 300.0, 800.0, 1400.0 }; // meters
    private static final double[] INI_PREFETCH_WINDOW = new double[] { 1200.0, 3000.0, 6000.0 }; // meters
    private static final double PREFETCH_END = -1;

    public MapPrefetchPresenter() {
        tripRemainingDistance = 0.0;
        totalDistance = 0.0;
        prefetchedDistanceFromStartOfTrip = 0.0;
        prefetchGrade = 0;
        nextPrefetchRemainingDistance = 0.0;

    }

    /**
     * Get the width of the prefetch extension.
     *
     * @return the width in terms of meters.
     */
    private double getPrefetchExtensionWidthMeters() {
        // Stays 0 when inactive or no map is available, so callers then request a zero-width
        // buffer.
        double prefetchWidthMeters = 0;

        if (isActived()) {
            Rectangle rect = navuiContext.getMapVisibleRect();
            NavigationMap map = navuiContext.getMapInterface();
            if (map != null) {
                // Width is measured along the bottom edge of the visible rectangle, from the
                // bottom-left to the bottom-right screen corner.
                Coordinates coordinatesLeftBottom = map.fromScreenLocation(
                        new Point(0, rect.getHeight()));
                Coordinates coordinatesRightBottom = map
                .fromScreenLocation(new Point(rect.getWidth(),
                        rect.getHeight()));

                prefetchWidthMeters = NavMapUtil.losDistance(
                        coordinatesLeftBottom.getLatitude(),
                        coordinatesLeftBottom.getLongitude(),
                        coordinatesRightBottom.getLatitude(),
                        coordinatesRightBottom.getLongitude(), null);
            }
        }
        return prefetchWidthMeters;
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PREFETCH;
    }

    @Override
    public void currentRoadName(String str, String str1) {
    }

    @Override
    public void maneuverExitNumber(String str) {
    }

    @Override
    public void maneuverImageId(String str) {
    }

    @Override
    public void maneuverPoint(Coordinates coordinates) {
    }

    @Override
    public void maneuverRemainingDelay(int i) {
    }

    @Override
    public void maneuverRemainingDistance(double d) {
    }

    @Override
    public void maneuverRemainingTime(int i) {
    }

    @Override
    public void maneuverType(String str) {
    }

    @Override
    public void nextRoadName(String str, String str1) {
    }

    @Override
    public void offroute() {
        isOnRoute = false;
    }

    private boolean isOffroute() {
        // A route recalculation counts as off route even while isOnRoute is still true.
        return (navuiContext.isInRecalculating() || (isOnRoute == false));
    }

    /**
     * Call the prefetch service ({@link NavigationMap#prefetch(List, double, double, float)}).
     *
     * @param positions the list of positions.
     * @param windowWidth the requested window width; the window of the current prefetch grade is passed on instead.
     * @param bufferWidth the width of buffer that will be prefetch.
     * @param lod level of details.
     */
    private void prefetch(List<Coordinates> positions, double windowWidth, double bufferWidth,
            float lod) {
        if (isActived()) {
            NavigationMap map = navuiContext.getMapInterface();
            if (map != null) {
                map.prefetch(positions, INI_PREFETCH_WINDOW[prefetchGrade], bufferWidth, lod);
            }
        }
    }

    /**
     * Reset all tracing status for prefetching.
     */
    private void resetStatus() {
        tripRemainingDistance = 0.0;
        totalDistance = 0.0;
        prefetchedDistanceFromStartOfTrip = 0.0;
        prefetchGrade = 0;
        nextPrefetchRemainingDistance = 0.0;
    }

    /**
     * Sliding prefetching from start point. Collects the polyline points that lie inside the sliding window.
     *
     * @param polyline polyline to prefetch.
     * @param distanceFromStartOfTrip distance from start of trip.
     * @param slidingDistanceWindow sliding window distance.
     * @param corners out variable receiving the polyline points of the sliding window.
     */
    private void slidingPrefetch(Coordinates[] polyline, double distanceFromStartOfTrip, double slidingDistanceWindow,
            List<Coordinates> corners) {

        // Off route, no points are collected; callers still pass the empty list on to prefetch.
        if (isOffroute()) {
            return;
        }

        int numPoints = polyline.length;
        double sumOfsegmentDistance = 0;

        // Find from start position from start of trip
        int startIndex = 0;
        // Stops at the first segment whose cumulative end reaches distanceFromStartOfTrip. For
        // segments of 500 and 700 m and a distance of 600, startIndex is 1.
        for (startIndex = 0; (startIndex + 1) < numPoints; startIndex++) {
            double segmentDistance = NavMapUtil.losDistance(polyline[startIndex].getLatitude(),
                    polyline[startIndex].getLongitude(), polyline[(startIndex + 1)].getLatitude(),
                    polyline[(startIndex + 1)].getLongitude(), null);
            sumOfsegmentDistance += segmentDistance;

            if (sumOfsegmentDistance >= distanceFromStartOfTrip) {
                break;
            }
        }

        // Nothing is collected when the distance lies past the last segment or the polyline has
        // fewer than two points.
        if ((startIndex + 1) >= numPoints) {
            return;
        }

        // Add all points for prefetching
        sumOfsegmentDistance = 0;
        // The window is measured from the start of the segment containing the position. It may
        // overshoot by up to one segment, because the loop stops only after the sum reaches the
        // window.
        for (int index = startIndex; (index + 1) < numPoints; index++) {
            double startLatitude = polyline[index].getLatitude();
            double startLongitude = polyline[index].getLongitude();

            double endLatitude = polyline[(index + 1)].getLatitude();
            double endLongitude = polyline[(index + 1)].getLongitude();

            // Only segment start points are added, so the end point of the final segment is never
            // included.
            corners.add(new Coordinates(startLatitude, startLongitude));

            double distance =
                    NavMapUtil.losDistance(startLatitude, startLongitude, endLatitude, endLongitude, null);

            sumOfsegmentDistance += distance;

            if (sumOfsegmentDistance >= slidingDistanceWindow) {
                break;
            }
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        this.navuiContext = navuiContext;
        // Both listeners are removed again in onDeactivate; the pair must stay symmetric.
        this.navuiContext.getNavigation().addNavigationUpdateListener(this);
        this.navuiContext.getNavigation().addSessionListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        this.navuiContext.getNavigation().removeSessionListener(this);
    }

    @Override
    public void onroute() {
        isOnRoute = true;
    }

    @Override
    public void positionUpdated(Coordinates coordinates, int i, int i1) {
    }

    @Override
    public void routeError(LTKException ex) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int i) {
    }

    @Override
    public void routeReceived(int type, RouteInformation[] routeInfo) {
        // Types 0 and 2 reset and prefetch the first mile of every route; type 1 only resets.
        // Other types leave the state unchanged.
        if ((type == 0) || (type == 2)) {
            // reset prefetching status
            resetStatus();

            // Currently we prefetch the first miles of the route.
            // we use METERS_PER_MILE * 1 miles as sliding window
            // and our prefetch buffer is 2 * on screen width
            int routeCount = routeInfo.length;
            for (int i = 0; i < routeCount; ++i) {
                List<Coordinates> corners = new ArrayList<Coordinates>();
                slidingPrefetch(routeInfo[i].getPolyline(), 0, METERS_PER_MILE, corners);
                // Buffer is twice the on-screen bottom width, or 0 without a map.
                prefetch(corners, METERS_PER_MILE, 2 * getPrefetchExtensionWidthMeters(),
                        navuiContext.getCurrentZoomLevel());
            }
        } else if (type == 1) {
            // reset prefetching status
            resetStatus();
        }

    }

    @Override
    public void routeRequested(int i) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void stackTurnImageTTF(String str) {
    }

    @Override
    public void tripRemainingDelay(int i) {
    }

    @Override
    public void tripRemainingDistance(double tripRemainingDistance) {
        if (isActived()) {

            this.tripRemainingDistance = tripRemainingDistance;
            // Total distance is reread from the active route on every update, so distance from
            // start follows the current route.
            totalDistance = navuiContext.getActiveRoute().getDistance();
            double distanceFromStartOfTrip = totalDistance - this.tripRemainingDistance;
            // currently we make a simple algorithm to prefetch map
            if (nextPrefetchRemainingDistance == 0) {
                nextPrefetchRemainingDistance = this.tripRemainingDistance - INI_PREFETCH_WINDOW[prefetchGrade]
                        + INI_PREFETCH_MINWINDOW[prefetchGrade];

                List<Coordinates> corners = new ArrayList<Coordinates>();
                slidingPrefetch(navuiContext.getActiveRoute().getPolyline(), distanceFromStartOfTrip,
                        INI_PREFETCH_WINDOW[prefetchGrade], corners);
                prefetch(corners, INI_PREFETCH_WINDOW[prefetchGrade],
                        MAX_PREFETCH_GRADE * getPrefetchExtensionWidthMeters(), navuiContext.getCurrentZoomLevel());
                // The grade caps at MAX_PREFETCH_GRADE, so later prefetches keep the largest
                // window.
                if (prefetchGrade < MAX_PREFETCH_GRADE) {
                    prefetchGrade++;
                }
            } else if (nextPrefetchRemainingDistance >= this.tripRemainingDistance) {
                nextPrefetchRemainingDistance = this.tripRemainingDistance - INI_PREFETCH_WINDOW[prefetchGrade]
                        + INI_PREFETCH_MINWINDOW[prefetchGrade];

                List<Coordinates> corners = new ArrayList<Coordinates>();
                slidingPrefetch(navuiContext.getActiveRoute().getPolyline(), distanceFromStartOfTrip,
                        INI_PREFETCH_WINDOW[prefetchGrade], corners);
                prefetch(corners, INI_PREFETCH_WINDOW[prefetchGrade],
                        MAX_PREFETCH_GRADE * getPrefetchExtensionWidthMeters(), navuiContext.getCurrentZoomLevel());
                if (prefetchGrade < MAX_PREFETCH_GRADE) {
                    prefetchGrade++;
                }
            }
        }
    }

    @Override
    public void tripRemainingTime(int i) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
    }

}
