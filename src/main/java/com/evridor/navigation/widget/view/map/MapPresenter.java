/*
 * Draws navigation state on the map widget: route polylines coloured by traffic, start and end
 * pins, route bubbles, the maneuver arrow, the avatar and camera, the compass and pedestrian
 * breadcrumbs. onActivate registers the presenter as session, navigation-update, traffic and
 * location listener, and onDeactivate removes it again; activate then applies the current
 * MapSettings to camera, arrow and avatar. Route data arriving through notifyEvent flows via
 * updateRoutes into showRTSPolyline, which fills navPolylines and navRouteTraffic keyed by
 * RouteInformation. Camera moves that need a follow-up get ids at or above
 * CAMERA_ANIMATION_BASE_ID, and their callbacks are stored in animaionDoneCallback under those
 * ids. GPS fixes reach the avatar either through the interpolator adapter or directly from
 * positionUpdated, depending on how recently navigation position updates arrived.
 */
package com.evridor.navigation.widget.view.map;

import static com.evridor.navigation.widget.map.NavPolyline.NavigationMode.PEDESTRIAN;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.evridor.common.LTKException;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.GPSInterpolatorAdapter;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.map.breadcrumb.BreadCrumbTrail;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapPresenter
    extends PresenterBase
    implements NavigationUpdateListener, SessionListener, TrafficListener,
    LocationProvider.LocationListener {

    /**
     * Z-order for the selected route polyline, higher than the 17 that updatePolylinesSelectStatus
     * gives every unselected route, so the chosen route is drawn over the alternatives.
     */
    private static final int ROUTE_HIGHLIGHT_Z_ORDER = 20;

    private static final int PEDESTRIAN_MAX_DOTS = 10;

    private static final double PEDESTRIAN_DOT_SPACE = 0.0444;

    private static final double PEDESTRIAN_DOT_RADIUS = 0.0111;
    
    /**
     * Time window in milliseconds: if no positionUpdated call came within it, onLocationUpdated
     * hands raw fixes to the interpolator instead of the navigation path.
     */
    private static final int ACTIVE_MAP_GPS_THRETHOLD = 5000;// 5S
    /**
     * One polyline per received route. LinkedHashMap keeps insertion order, which follows the
     * rcvRoutes array, so getIndexByKey returns the same index that showRTSBubbles used when it
     * built the bubble for that route.
     */
    final Map navPolylines = new LinkedHashMap();

    /**
     * Polyline currently styled as selected; removeRTSPolylines sets it back to null when all
     * route polylines go away.
     */
    NavPolyline currentSelectedPolyline;
    /**
     * Traffic event list each route polyline was drawn with, keyed like navPolylines;
     * trafficChanged compares new events against it to skip redundant redraws.
     */
    private final Map navRouteTraffic = new HashMap();

    private NavPolyline navClonePolyline = null;

    /**
     * Created in createBreadCrumbs, and only when the map interface exists at activation time.
     */
    private BreadCrumbTrail breadCrumbTrail = null;

    /**
     * Anchor point of the last maneuver camera move; activate resets it to null, and
     * moveCameraByCoordinates seeds it from latestGpsLocation on first use.
     */
    Location lastManeuverLocation;

    /**
     * Latest fix, replaced by onLocationUpdated and, outside pedestrian mode or in ZOOM_TO_POI, by
     * positionUpdated. It starts as an empty Location and neither writer stores null.
     */
    private Location latestGpsLocation = new Location();

    /**
     * Fixed on-screen distance in pixels that calculateAccuracyRadius converts into meters at the
     * fix's position.
     */
    private static final int NOT_PRECISE_POINT_AVATOR_HALO_RADIUS = 70;

    /**
     * Meters of the current maneuver's polyline, counted back from its end, kept as the arrow's
     * tail.
     */
    private static final double MAX_MANEUVER_ARROW_TAIL_LENGTH = 90;

    /**
     * Upper bound in meters for the arrow head taken from the next maneuver; updateManeuverArrow
     * shortens it for short next maneuvers.
     */
    private static final double MAX_MANEUVER_ARROW_HEADER_LENGTH = 46;

    private static final int MANEUVER_ARROW_ARROW_LENGTH = 24;

    private static final int MANEUVER_ARROW_ARROW_WIDTH = 24;

    private static final int MANEUVER_ARROW_MANEUVER_WIDTH = 12;

    /**
     * Draw order of the arrow body; the separate U-turn header is drawn at one above this.
     */
    private static final int MANEUVER_ARROW_DRAW_ORDER = 30;

    private static final int MANEUVER_ARROW_COLOR = 0x2D2D2DFF;

    private static final double MANEUVER_ARROW_DISPLAY_MIN_ZOOM_LEVEL = 16;

    private static final double MANEUVER_ARROW_DISPLAY_MAX_ZOOM_LEVEL = 19;

    MapSettings mapSettings = null;

    /**
     * Last known map zoom level, used to push the zoom into the context, to decide staged maneuver
     * camera moves and to throttle breadcrumb refills.
     */
    float currentZoomLevel = 0;

    /**
     * Tilt used for the pedestrian nav camera and also for the arrival camera.
     */
    private static final float PEDESTRIAN_NAVIGATING_TILT_ANGLE = 90;

    private final float NAVIGATING_TILT_ANGLE = 37.293f;

    private final static float NAVIGATING_ZOOM_LEVEL = 18.8f;

    /**
     * Zoom of the arrival camera, which onDeactivate also applies when leaving the map.
     */
    private static final float ARRIVAL_ZOOMLEVEL = 16f;

    /**
     * Animation ids at or above this value register a done callback; ids built here are this base
     * plus the running counter.
     */
    static final int CAMERA_ANIMATION_BASE_ID = 32000;

    /**
     * Passed as the third NavAnimationParameters argument for most camera moves in this class.
     */
    private static final int ANIMATION_TRANSITION_DELAYED_TIME = 1000;

    private static final float PEDESTRIAN_NAVIGATING_ZOOM_LEVEL = 18f;

    /**
     * Static, so every instance shares it; each use post-increments, giving successive ids such as
     * 32001, 32002, 32003.
     */
    private static int cameraAnimationId = 1;

    /**
     * Saved camera per MapSettings identity; activate and the nav camera read it to restore a
     * camera when returning from a temporary or same-identity remain transit.
     */
    final Map cameraCache = new HashMap();

    /**
     * Transit and identity of the settings that were active before the latest activate call;
     * captured before mapSettings is replaced.
     */
    private MapSettings.CameraTransit mPreviousCameraTransit =
        MapSettings.CameraTransit.NONE;

    private String mPreviousIdentity = null;

    /**
     * Set once a zoom-to-fit has run, so later ROUTE_RECEIVED or RECALC_RECEIVED events refit the
     * camera only when they report a reroute.
     */
    boolean notifiedZoomingCameraChanged = false;

    /**
     * Camera returned by the latest fit-to-route move for each identity, used by compareCamera.
     */
    final Map zoomingCameraCache = new HashMap();

    /**
     * Done callbacks keyed by animation id in registration order; updateUIVisibleRange treats a
     * non-empty map as an animation still running.
     */
    final Map animaionDoneCallback =
        new LinkedHashMap();

    BubbleLayerView view;

    /**
     * Placemarks for the route bubbles, index-aligned with the routes array they were built from.
     */
    private final List bubbles = new ArrayList();

    NavuiContext context;

    /**
     * Cleared by onroute; while it is true and the vehicle is off route, the nav camera heading
     * points towards the start flag instead of following GPS heading.
     */
    private boolean canEnterOffrouteMode = true;//to limit the offroute reported times, no more than 2 times !!!

    private final GPSInterpolatorAdapter gpsInterpolatorAdapter =
        new GPSInterpolatorAdapter();

    /**
     * Listener the interpolator adapter feeds when onLocationUpdated falls back to interpolated
     * fixes.
     */
    private InterpolatorAvatarLocationListener avatarLocationListener;

    /**
     * Created in onActivate and set to null in onDeactivate; updateCompass posts the delayed
     * compass display on it.
     */
    private Handler handler;

    /**
     * Set after a nav camera transition with a callback outside recalculation, after which
     * setAvatarLocationAndNavCamera stops moving the avatar.
     */
    boolean isStopGps = false;

    /**
     * Y position received with HEADER_HEIGHT_CHANGED; 0 means none was received, and the portrait
     * compass then uses the dimension margin.
     */
    private int compassPositionY = 0;

    /**
     * True once the compass state has been applied, which lets HEADER_HEIGHT_CHANGED reposition
     * it.
     */
    boolean isShowCompass = false;

    /**
     * Zoom level at the last breadcrumb refill; updateBreadCrumbTrail compares the current zoom
     * against it.
     */
    private float breadCrumbUpdateZoomLevel = 0;

    /**
     * Time of the last positionUpdated call, which onLocationUpdated compares against
     * ACTIVE_MAP_GPS_THRETHOLD.
     */
    private long lastNavGPSTime = 0;

    /**
     * First two maneuvers of the newest list, held so updateManeuverList can compare them with the
     * pair the current arrow was drawn for.
     */
    private Maneuver preCurrentManeuver = null;

    private Maneuver preNextManeuver = null;

    /**
     * Pair of maneuvers the maneuver arrow joins; the arrow is drawn only when both are set.
     */
    private Maneuver currentManeuver;

    private Maneuver nextManeuver;

    /**
     * Set when recalculated routes arrive; while true the nav camera keeps GPS heading instead of
     * aiming at the start flag.
     */
    private boolean recalculatingRoute;

    /**
     * Arrow body, or for U-turns the tail part; removeManeuverArrow removes both parts together.
     */
    private NavPolyline maneuverArrow;

    private NavPolyline maneuverArrowHeader;

    /**
     * Tracks onroute and offroute callbacks and feeds the start-flag heading decision.
     */
    private boolean isOnRoute;

    /**
     * Cached so setAvatarMode skips calling the map when the mode is unchanged.
     */
    private NavigationMap.NavAvatarMode currentAvatarMode;

    @Override
    public void currentRoadName(String name, String labelImageId) {

    }

    @Override
    public void disableTrafficAlerted() {

    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MAP;
    }

    @Override
    public void maneuverExitNumber(String number) {

    }

    @Override
    public void maneuverImageId(String imageId) {

    }

    @Override
    public void maneuverPoint(Coordinates point) {

    }

    @Override
    public void maneuverRemainingDelay(int delay) {

    }

    @Override
    public void maneuverRemainingDistance(double distance) {

    }

    @Override
    public void maneuverRemainingTime(int time) {

    }

    @Override
    public void maneuverType(String type) {

    }

    /**
     * Ignores indices outside the received routes, e.g. index 3 when three routes exist.
     */
    public void newRouteSelected(int index) {
        if (index >= 0 && index < context.getReceivedRoutes().length) {
            updatePolylinesSelectStatus(context.getReceivedRoutes()[index]);
        }
    }

    @Override
    public void nextRoadName(String name, String labelImageId) {

    }

    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {
        // All presenter events are dropped while this presenter is not active.
        if (!isActived()) {
            return;
        }

        switch (presenterEvent.getEventID()) {
        // Starting or switching routes keeps only the active route's polyline, redraws pins from
        // that route's origin, records it as chosen and applies its maneuvers.
        case DETOUR_START_BUTTON_PRESSED:
        case START_BUTTON_PRESSED:
        case TAP_DETOUR_MINIMAP:
        case CANCEL_DETOUR_RTS:
            removeDeactivePolylines();
            //After removing the deactive polylines
            //It must be finished updating the chosen route
            RouteInformation chosenRoute = context.getActiveRoute();
            if (chosenRoute != null) {
                updateStartEndFlags(chosenRoute.getOrigin(),
                    context.getDestination());
                context.setChosenRoute(chosenRoute);
                updateManeuverList(chosenRoute.getManeuverList());
            }
            break;
        case NEW_ROUTE_SELECTED:
            // If the event does not sent from map, updating polylines
            if (presenterEvent.getSource() != this
                && navPolylines.containsKey(context.getChosenRoute())) {
                // The containsKey guard leaves the styling alone when the chosen route has no
                // polyline on the map.
                updatePolylinesSelectStatus(context.getChosenRoute());
            }
            break;
        case END_TRIP:
            NavigationMap map = context.getMapInterface();
            if (map != null) {
                map.removePin();
                removeRTSPolylines();
            }
            break;
        case TAP_RTS_MINIMAP:
            // Animation id 0 is below CAMERA_ANIMATION_BASE_ID, so no done callback is registered
            // for this fit.
            setCameraZoomToFitRoute(context.getReceivedRoutes(), 0, null);
            break;
        case TAP_OVERVIEW_MINIMAP:
            setCameraZoomToFitRoute(
                new RouteInformation[] {context.getChosenRoute()}, 0, null);
            break;
        case DETOUR_RECEIVED:
            updateRoutes(context.getReceivedRoutes(), false, true);
            break;
        case ROUTE_RECEIVED:
        case RECALC_RECEIVED:
            // The first data element must be a Boolean; a missing or differently typed value
            // throws here.
            boolean hasReroute = (Boolean) presenterEvent.getData()[0];
            // The camera follows new routes only in the two zoom-to-fit modes.
            boolean moveCamera =
                mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE
                    || mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES;

            // Fits on the first route delivery, then again only when the event reports a reroute.
            if (moveCamera && (hasReroute || !notifiedZoomingCameraChanged)) {
                notifiedZoomingCameraChanged = true;
                setCameraZoomToFitRoute(context.getReceivedRoutes(), CAMERA_ANIMATION_BASE_ID + cameraAnimationId++,
                    new RouteReceivedDoneCallback(this));
            }
            // Initial routes are drawn with bubbles, while recalculated routes set
            // recalculatingRoute and skip bubbles inside updateRoutes.
            if (presenterEvent.getEventID() == EventID.ROUTE_RECEIVED) {
                updateRoutes(context.getReceivedRoutes(), false, false);
            } else {
                updateRoutes(context.getReceivedRoutes(), true, false);
            }
            break;
        case HEADER_HEIGHT_CHANGED: {
            if (presenterEvent.getData() != null
                && presenterEvent.getData().length > 0) {
                compassPositionY = (Integer) presenterEvent.getData()[0];
            }
            // Repositions the compass only when it is enabled in settings and has already been
            // shown.
            if (mapSettings != null && mapSettings.isCompassEnable()
                && isShowCompass) {
                setCompassEnabled(true);
            }
            break;
        }
        case UIVISIBLERANGE_CHANGED:
            updateUIVisibleRange();
            break;
        case NEXT_MANEUVER_FLIPPER:
            // show the maneuver that user selected, when UI do the maneuver
            // flipper
            if (presenterEvent.getData() != null
                && presenterEvent.getData().length > 1) {
                showManeuver(
                    (ManeuverList) presenterEvent.getData()[0],
                    (Integer) presenterEvent.getData()[1]);
            }
            break;
        case ARRIVAL:
            // Remove all polylines and the start pin
            removeRTSPolylines();
            removeManeuverArrow();
            removeClonePolyline();
            removeDeactivePolylines();
            // Only the start pin is removed here; the end pin stays on the map.
            if (startPin != null) {
                startPin.remove();
            }
            break;
        default:
            break;
        }

    }

    /**
     * Collects whichever arrow parts exist and removes them in a single call. The fields are
     * cleared only when a map is present and something was removed, so without a map the
     * references are kept.
     */
    private void removeManeuverArrow() {
        if (context != null) {
            NavigationMap map = context.getMapInterface();
            if (map != null) {
                List polylines = new ArrayList();
                if (maneuverArrow != null) {
                    polylines.add(maneuverArrow);
                }
                if (maneuverArrowHeader != null) {
                    polylines.add(maneuverArrowHeader);
                }
                if (polylines.size() > 0) {
                    map.removeRoutes((NavPolyline[]) polylines.toArray(
                            new NavPolyline[polylines.size()]));
                    maneuverArrow = null;
                    maneuverArrowHeader = null;
                }
            }
        }
    }

    /**
     * Returns -1 when there is no context, map or maneuver pair. Otherwise it asks the map for
     * meters per pixel at the middle latitude of both maneuvers' bounding boxes, e.g. latitudes
     * 10.0, 10.2, 10.1 and 10.4 give min 10.0 and max 10.4, so the scale is taken at 10.2.
     */
    private double calculateMetersPerPixelForManeuvers() {
        double metersPerPixel = -1.0;
        if (context == null) {
            return metersPerPixel;
        }
        NavigationMap map = context.getMapInterface();
        if (map == null
                || currentManeuver == null
                || nextManeuver == null) {
            return metersPerPixel;
        }

        BoundingBox curBB = currentManeuver.getBoundingBox();
        BoundingBox nextBB = nextManeuver.getBoundingBox();

        Coordinates p1 = curBB.getPoint1();
        Coordinates p2 = curBB.getPoint2();
        Coordinates p3 = nextBB.getPoint1();
        Coordinates p4 = nextBB.getPoint2();

        double latMin = p1.getLatitude();
        double latMin1= p2.getLatitude();
        double latMin2 = p3.getLatitude();
        double latMin3 = p4.getLatitude();
        double minLat = Math.min(latMin, latMin1);
        minLat = Math.min(minLat, latMin2);
        minLat = Math.min(minLat, latMin3);

        double latMax = p1.getLatitude();
        double latMax1= p2.getLatitude();
        double latMax2 = p3.getLatitude();
        double latMax3 = p4.getLatitude();
        double maxLat = Math.max(latMax, latMax1);
        maxLat = Math.max(maxLat, latMax2);
        maxLat = Math.max(maxLat, latMax3);

        metersPerPixel = map.metersPerPixel((minLat + maxLat) / 2);
        return metersPerPixel;
    }

    private void addAnimaionDoneCallback(int animationId,
                                         CameraAnimaionDoneCallback callback) {
        // A later registration under the same id replaces the earlier callback.
        animaionDoneCallback.put(animationId, callback);
    }

    /**
     * Converts a fixed 70-pixel halo into meters at the fix. The fix is projected to screen,
     * shifted right by the halo, projected back, and the straight-line distance is measured. With
     * no map, or when the measured distance truncates to 0 or less, the location's own accuracy is
     * used instead.
     */
    private int calculateAccuracyRadius(Location location) {
        int radius;

        NavigationMap map = context.getMapInterface();

        if (map == null) {
            radius = location.getAccuracy();
        } else {
            Point middlePoint =
                map.toScreenLocation(new Coordinates(location.getLatitude(),
                    location.getLongitude()));
            middlePoint.setX(middlePoint.getX()
                + NOT_PRECISE_POINT_AVATOR_HALO_RADIUS);

            Coordinates target = map.fromScreenLocation(middlePoint);

            radius =
                (int) NavMapUtil.losDistance(location.getLatitude(),
                    location.getLongitude(), target.getLatitude(),
                    target.getLongitude(), null);
            if (radius <= 0) {
                radius = location.getAccuracy();
            }
        }
        return radius;
    }

    /**
     * True only when the new camera matches the last fit camera for this identity: heading and
     * tilt equal modulo 360 (370 and 10 match), identical zoom, and both centres landing on the
     * same screen pixel. Returns false when there is no map or no cached camera or position.
     * newCamera must carry a position.
     */
    final boolean compareCamera(MapCameraParameters newCamera) {
        NavigationMap map = context.getMapInterface();

        MapCameraParameters previousCamera =
            (MapCameraParameters) zoomingCameraCache.get(mapSettings.getIdentity());

        if (map == null || previousCamera == null) {
            return false;
        }

        // the position of the center point based on screen

        if (previousCamera.getPosition() == null) {
            return false;
        }

        Point point1 = map.toScreenLocation(previousCamera.getPosition());
        Point point2 = map.toScreenLocation(newCamera.getPosition());

        if (previousCamera.getHeadingAngle() % 360 == newCamera
            .getHeadingAngle() % 360
            && previousCamera.getTiltAngle() % 360 == newCamera.getTiltAngle() % 360
            && previousCamera.getZoomLevel() == newCamera.getZoomLevel()
            && point1.getX() == point2.getX()
            && point1.getY() == point2.getY()) {
            return true;
        }

        return false;
    }

    private void createBreadCrumbs() {
        if (!isActived()) {
            return;
        }

        NavigationMap map = context.getMapInterface();

        if (map != null) {
            breadCrumbTrail =
                new BreadCrumbTrail(context, map, 5, 10.0);
        }
    }

    /**
     * Returns the leading part of a polyline that spans meterLength meters of straight-line
     * distance. Whole segments are taken while they fit; the segment where the length runs out
     * ends at a point interpolated in Mercator space. Returns null for a null list, non-positive
     * length, or no context or map, and returns every point when the polyline is shorter than
     * meterLength.
     */
    private List getCoordinatesOfPolylineInMeterLength(
        List polyLineCoordinates, double meterLength) {
        if (polyLineCoordinates == null || meterLength <= 0
            || context == null) {
            return null;
        }

        if (context.getMapInterface() == null) {
            return null;
        }

        List coordinates = new ArrayList();

        Coordinates prevCoordinate = null;

        for (Iterator i = polyLineCoordinates.iterator(); i.hasNext(); ) {
            Coordinates coordinate = (Coordinates) i.next();
            if (prevCoordinate != null) {
                double lat1 = prevCoordinate.getLatitude();
                double lon1 = prevCoordinate.getLongitude();
                double lat2 = coordinate.getLatitude();
                double lon2 = coordinate.getLongitude();

                double losLength = NavMapUtil.losDistance(lat1, lon1, lat2, lon2, null);
                if (meterLength >= losLength) {
                    coordinates.add(coordinate);
                    meterLength -= losLength;
                    // An exact fit ends the walk at this vertex, with no interpolated point added.
                    if (meterLength == 0) {
                        break;
                    }
                    // Copies the vertex so later arithmetic never works on the caller's object.
                    prevCoordinate =
                        new Coordinates(coordinate.getLatitude(),
                            coordinate.getLongitude());
                } else {
                    // meterLength ends between lat1,lon1 and lat2,lon2, we'll
                    // interpolate the end point in Mercator space
                    double interLength = meterLength / losLength;
                    // we will limit the interpolation point in 10% -the 90% of
                    // length away from prev. and de point
                    if (interLength < 0.1) {
                        // Clamp example: 5 m left on a 100 m segment gives 0.05, raised to 0.1, so
                        // the end lands 10 m along rather than 5 m.
                        interLength = 0.1;
                    }
                    if (interLength > 0.9) {
                        interLength = 0.9;
                    }

                    double[] xPrevMercator = new double[1];
                    double[] yPrevMercator = new double[1];
                    double[] xCurrentMercator = new double[1];
                    double[] yCurrentMercator = new double[1];
                    NavMapUtil.mercatorForward(lat1,
                        lon1, xPrevMercator, yPrevMercator);
                    NavMapUtil.mercatorForward(lat2,
                        lon2, xCurrentMercator, yCurrentMercator);
                    double xInterMercator =
                        xPrevMercator[0] * (1 - interLength) + xCurrentMercator[0] * interLength;
                    double yInterMercator =
                        yPrevMercator[0] * (1 - interLength) + yCurrentMercator[0] * interLength;

                    double[] lat = new double[1];
                    double[] lon = new double[1];
                    NavMapUtil.mercatorReverse(xInterMercator,
                        yInterMercator, lat, lon);
                    coordinates.add(new Coordinates(lat[0], lon[0]));
                    return coordinates;
                }
            } else {
                prevCoordinate =
                    new Coordinates(coordinate.getLatitude(),
                        coordinate.getLongitude());
                coordinates.add(prevCoordinate);
            }
        }
        return coordinates;
    }

    /**
     * Expands a route box so that, once the camera fits the expanded box to the whole UI rect, the
     * original box lands inside the smaller map rect. Each side grows by the UI margin outside the
     * map rect as a fraction of map size, applied in Mercator units. Returns null when inactive or
     * when the map rect has no area; with either rect missing, no padding is added.
     */
    private BoundingBox getFitBoundingBox(BoundingBox rcvroutesBoundingBox) {
        if (!isActived()) {
            return null;
        }

        Rectangle uiRect = context.getUiVisibleRect();
        Rectangle mapRect = context.getMapVisibleRect();

        // The padding width is decided by the extra UI width / the map width
        double leftOffsetToMapIn, rightOffsetToMapIn, topOffsetToMapIn, bottomOffsetToMapIn;
        leftOffsetToMapIn = rightOffsetToMapIn = topOffsetToMapIn = bottomOffsetToMapIn = 0.0;

        if (uiRect != null && mapRect != null) {
            int mapWidth = mapRect.getWidth();
            int mapHeight = mapRect.getHeight();

            if (mapWidth > 0 && mapHeight > 0) {
                double top = mapRect.getTop() - uiRect.getTop();
                assert(top >= 0);

                // Example: UI top 0, map top 100 and map height 500 give 0.2, so a route 1000
                // Mercator units tall gains 200 units on point2's y side.
                topOffsetToMapIn = top / mapHeight;
                
                double bottom = uiRect.getTop() + uiRect.getHeight() -
                        mapRect.getTop() - mapHeight;
                assert(bottom >= 0);

                bottomOffsetToMapIn = bottom / mapHeight;

                double left = mapRect.getLeft() - uiRect.getLeft();
                assert(left >= 0);
                leftOffsetToMapIn = left / mapWidth;

                double right = uiRect.getLeft() + uiRect.getWidth() -
                        mapRect.getLeft() - mapWidth;
                assert(right >= 0);
                rightOffsetToMapIn = right / mapWidth;
            } else {
                return null;
            }
        }

        Coordinates p1 = rcvroutesBoundingBox.getPoint1();
        Coordinates p2 = rcvroutesBoundingBox.getPoint2();

        double[] x1 = new double[1];
        double[] y1 = new double[1];
        double[] x2 = new double[1];
        double[] y2 = new double[1];

        NavMapUtil.mercatorForward(p1.getLatitude(),
            p1.getLongitude(), x1, y1);
        NavMapUtil.mercatorForward(p2.getLatitude(),
            p2.getLongitude(), x2, y2);

        double routeWidth = x2[0] - x1[0];
        double routeHeight = y2[0] - y1[0];
        // Point1 is expected to be the minimum corner and point2 the maximum, as callers build it;
        // the asserts only run with assertions enabled.
        assert(routeWidth > 0);
        assert(routeHeight > 0);

        y2[0] += topOffsetToMapIn * routeHeight;
        y1[0] -= bottomOffsetToMapIn * routeHeight;
        x1[0] -= leftOffsetToMapIn * routeWidth;
        x2[0] += rightOffsetToMapIn * routeWidth;

        double[] p1La = new double[1];
        double[] p1Lo = new double[1];

        double[] p2La = new double[1];
        double[] p2Lo = new double[1];

        NavMapUtil.mercatorReverse(x1[0], y1[0],
            p1La, p1Lo);
        NavMapUtil.mercatorReverse(x2[0], y2[0],
            p2La, p2Lo);
        return new BoundingBox(new Coordinates(p1La[0], p1Lo[0]),new Coordinates(p2La[0], p2Lo[0]));
    }

    /**
     * Returns the position, in iteration order, of the entry whose polyline id matches. If no id
     * matches, the loop still ends with the last index (size minus 1); only an empty map yields
     * -1.
     */
    final int getIndexByKey(Map map, NavGraphic targetPolyline) {
        int index = -1;
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            index++;
            NavGraphic polyline = (NavGraphic) ((Map.Entry) it.next()).getValue();
            if (polyline.GetId() == targetPolyline.GetId()) {
                break;
            }
        }
        return index;
    }

    /**
     * Places the compass centre horizontally at the UI width minus the right margin and half the
     * compass width, e.g. 1080 - 20 - 30 = 1030. Landscape puts it a half height below the top
     * margin; portrait uses the header Y plus padding once HEADER_HEIGHT_CHANGED supplied one.
     */
    final void setCompassEnabled(boolean enable) {
        if (!isActived()) {
            return;
        }
        Rectangle uiVisibleRect = context.getUiVisibleRect();
        NavigationMap map = context.getMapInterface();

        if (map != null && uiVisibleRect != null) {
            int marginTop =
                uiVisibleRect.getTop()
                    + navuiContext.getContext().getResources()
                        .getDimensionPixelSize(
                            R.dimen.com_evridor_navui_compass_position_margintop);
            int marginRight =
                navuiContext.getContext().getResources()
                    .getDimensionPixelSize(
                        R.dimen.com_evridor_navui_compass_position_marginright);
            int compassWidth =
                navuiContext.getContext().getResources()
                    .getDimensionPixelSize(
                        R.dimen.com_evridor_navui_compass_size_width);
            int compassHeight =
                navuiContext.getContext().getResources()
                    .getDimensionPixelSize(
                        R.dimen.com_evridor_navui_compass_size_height);
            int padding =
                navuiContext.getContext().getResources()
                    .getDimensionPixelSize(
                        R.dimen.com_evridor_navui_compass_padding);
            int centerY;
            if (context.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                centerY = marginTop + compassHeight / 2;
            } else {
                centerY =
                    ((compassPositionY == 0)
                        ? marginTop
                        : compassPositionY + padding) + compassHeight / 2;
            }

            map.setCompassStateAndPosition(enable, uiVisibleRect.getWidth()
                - marginRight - compassWidth / 2, centerY);
        }
    }

    /**
     * Publishes the zoom to the shared context and lets the breadcrumb trail decide whether to
     * refill.
     */
    final void mapZoomLevelChanged() {
        if (!isActived()) {
            return;
        }
        context.setCurrentZoomLevel(currentZoomLevel);
        updateBreadCrumbTrail();
    }

    /**
     * Centres the camera on a maneuver point. If fitting both the previous maneuver anchor and the
     * target would need more than one zoom level less than now, e.g. current 17 against a fit of
     * 15.5, the camera first animates to a box covering 70% of the way and MoveCameraDoneCallback
     * continues from there. Otherwise it moves straight to the point and records it as the new
     * anchor.
     */
    private void moveCameraByCoordinates(Coordinates coordinate,
                                         float headingAngle) {
        if (!isActived()) {
            return;
        }
        NavigationMap map = context.getMapInterface();
        if (map == null || mapSettings == null) {
            return;
        }

        MapCameraParameters animationCamera = null;
        if (lastManeuverLocation == null) {
            lastManeuverLocation = new Location(latestGpsLocation);
        }
        BoundingBox totalBoundingBox =
            getFitBoundingBox(new BoundingBox(new Coordinates(
                Math.min(lastManeuverLocation.getLatitude(), coordinate.getLatitude()),
                Math.min(lastManeuverLocation.getLongitude(), coordinate.getLongitude())),
                new Coordinates(
                    Math.max(lastManeuverLocation.getLatitude(), coordinate.getLatitude()),
                    Math.max(lastManeuverLocation.getLongitude(), coordinate.getLongitude()))));

        if (totalBoundingBox != null) {
            Rectangle uiVisibleRect = context.getUiVisibleRect();
            MapCameraParameters totalCamera =
                map.getCameraByBoundingBox(uiVisibleRect.getWidth(),
                    uiVisibleRect.getHeight(), totalBoundingBox);
            if (totalCamera != null
                && currentZoomLevel - totalCamera.getZoomLevel() > 1) {
                double latLength =
                    coordinate.getLatitude() - lastManeuverLocation.getLatitude();
                double lonLength =
                    coordinate.getLongitude() - lastManeuverLocation.getLongitude();
                double distance =
                    NavMapUtil.losDistance(coordinate.getLatitude(), coordinate.getLongitude(),
                        lastManeuverLocation.getLatitude(), lastManeuverLocation.getLongitude(), null);
                // distance / distance is 1 for any non-zero distance, so the end is 70% of the
                // way: from 10.0 towards 10.1 gives 10.07.
                double latEnd =
                    lastManeuverLocation.getLatitude() + 0.7 * distance / distance * latLength;
                double lonEnd =
                    lastManeuverLocation.getLongitude() + 0.7 * distance / distance * lonLength;

                BoundingBox animationl =
                    new BoundingBox(new Coordinates(
                        Math.min(lastManeuverLocation.getLatitude(), latEnd),
                        Math.min(lastManeuverLocation.getLongitude(), lonEnd)),
                        new Coordinates(
                            Math.max(lastManeuverLocation.getLatitude(), latEnd),
                            Math.max(lastManeuverLocation.getLongitude(), lonEnd)));

                BoundingBox animationBoundingBox =
                    getFitBoundingBox(animationl);

                animationCamera =
                    map.getCameraByBoundingBox(uiVisibleRect.getWidth(),
                        uiVisibleRect.getHeight(), animationBoundingBox);
                animationCamera.setHeadingAngle(headingAngle);

                NavAnimationParameters animation =
                    new NavAnimationParameters(0, 2, 600, 1);
                animation.setAnimationId(CAMERA_ANIMATION_BASE_ID
                    + cameraAnimationId++);

                addAnimaionDoneCallback(animation.getAnimationId(),
                    new MoveCameraDoneCallback(this, coordinate,
                        headingAngle, map));
                map.lockCameraPosition(mapSettings.isMapLocked());
                map.setMapCamera(animationCamera, animation);
                return;
            }
        }

        // Direct move: only the centre and heading are supplied here, with -999.0F passed for the
        // other two camera values.
        animationCamera =
            new MapCameraParameters(new Coordinates(coordinate.getLatitude(),
                coordinate.getLongitude()),
                -999.0F,
                -999.0F, headingAngle);
        map.lockCameraPosition(mapSettings.isMapLocked());
        NavAnimationParameters animationParameters =
            new NavAnimationParameters(0, 0, ANIMATION_TRANSITION_DELAYED_TIME, 1);

        map.setMapCamera(
            animationCamera, animationParameters);
        lastManeuverLocation.setLatitude(coordinate.getLatitude());
        lastManeuverLocation.setLongitude(coordinate.getLongitude());
    }

    /**
     * Adds the latest fix to the breadcrumb trail only in pedestrian mode, with a lifecycle other
     * than NONE and a map present.
     */
    private void postPositionUpdated() {
        if (!isActived()) {
            return;
        }

        if (context.getRouteOptions().isPedestrian()
            && latestGpsLocation != null
            && context.getLifecycleState() != LifecycleState.NONE
            && context.getMapInterface() != null) {
            breadCrumbTrail.storeNewPosition(latestGpsLocation);
        }
    }

    private void removeClonePolyline() {
        NavigationMap map = context.getMapInterface();
        if (map == null || navClonePolyline == null) {
            return;
        }

        List polylines = new ArrayList();

        polylines.add(navClonePolyline);

        if (!polylines.isEmpty()) {
            map.removeRoutes((NavPolyline[]) polylines
                .toArray(new NavPolyline[polylines.size()]));
        }
        navClonePolyline = null;
    }

    /**
     * Keeps only the polyline of the active route: other polylines are removed from the map and
     * from both lookup maps, and the kept one is restyled as the highlighted selection. Does
     * nothing when either lookup map is empty.
     */
    private void removeDeactivePolylines() {
        if (navPolylines.isEmpty() || navRouteTraffic.isEmpty()) {
            return;
        }

        NavigationMap map = context.getMapInterface();
        MapSettings mapSettings = context.getMapSettings();

        List polylines = new ArrayList();

        RouteInformation chosenRoute = context.getActiveRoute();

        for (Iterator it = navPolylines.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (chosenRoute != entry.getKey()) {
                it.remove();
                polylines.add(entry.getValue());
                navPolylines.remove(entry.getKey());
                navRouteTraffic.remove(entry.getKey());
            } else {
                ((NavPolyline) entry.getValue()).setVisible(false);
                currentSelectedPolyline = (NavPolyline) entry.getValue();
            }
        }
        if (context.getRouteOptions().isPedestrian()) {
            currentSelectedPolyline.setCurrentMode(PEDESTRIAN);
        } else {
            currentSelectedPolyline.setCurrentMode(mapSettings
                    .polylinesMode());
        }
        currentSelectedPolyline.setZOrder(ROUTE_HIGHLIGHT_Z_ORDER);
        currentSelectedPolyline.setSelected(true);
        if (map != null && !polylines.isEmpty()) {
            map.removeRoutes((NavPolyline[]) polylines
                .toArray(new NavPolyline[polylines.size()]));
        }

    }

    /**
     * Removes every route polyline from the map and clears both lookup maps and the selection. It
     * does nothing when there is no map, so the maps keep their entries in that case.
     */
    private void removeRTSPolylines() {
        NavigationMap map = context.getMapInterface();

        if (map == null || navPolylines.isEmpty()) {
            return;
        }
        Collection polylines = navPolylines.values();

        if (!polylines.isEmpty()) {
            map.removeRoutes((NavPolyline[]) polylines
                .toArray(new NavPolyline[polylines.size()]));
            navPolylines.clear();
            navRouteTraffic.clear();
            currentSelectedPolyline = null;
        }
    }

    /**
     * Places the camera at the latest fix with the arrival zoom, pedestrian tilt and the fix's
     * heading.
     */
    final void setArrivalCamera() {
        if (!isActived()) {
            return;
        }

        MapCameraParameters arrivalCamera =
            new MapCameraParameters(new Coordinates(
                latestGpsLocation.getLatitude(),
                latestGpsLocation.getLongitude()), ARRIVAL_ZOOMLEVEL,
                PEDESTRIAN_NAVIGATING_TILT_ANGLE,
                (float) latestGpsLocation.getHeading());
        NavigationMap map = context.getMapInterface();

        if (map != null && mapSettings != null) {
            map.lockCameraPosition(mapSettings.isMapLocked());
            map.setMapCamera(arrivalCamera,
                new NavAnimationParameters(0, 0, ANIMATION_TRANSITION_DELAYED_TIME, 1));
        }
    }

    /**
     * Places avatar and nav camera at the latest fix. A transition is an id at or above the base
     * with a callback, and it registers that callback. Tilt and zoom are set only for forced or
     * transition cameras, restored from cameraCache when returning from a temporary transit or a
     * same-identity remain transit. With an unlocked map using fixed GPS, only the avatar moves.
     */
    final void setAvatarLocationAndNavCamera(boolean isForcedCamera,
                                             int animationId,
                                             CameraAnimaionDoneCallback callback) {
        if (!isActived()) {
            return;
        }
        NavigationMap map = context.getMapInterface();
        boolean isPedestrian = context.getRouteOptions().isPedestrian();
        boolean isTransitANavCamera =
            (animationId >= CAMERA_ANIMATION_BASE_ID) && (callback != null);

        if (mapSettings == null || map == null) {
            return;
        }

        if (mapSettings.isUsingNavCamera() && mapSettings.isMapLocked()) {
            float heading = (float) latestGpsLocation.getHeading();
            // Before the first onroute, while off route and not recalculating, a non-pedestrian
            // camera faces from the fix towards the start flag.
            if (!isOnRoute && !recalculatingRoute && canEnterOffrouteMode && !isPedestrian
                && startLocation != null) {
                heading = (float)calculateStartFlagHeading(
                    latestGpsLocation.getLatitude(),latestGpsLocation.getLongitude(),
                    startLocation.getLatitude(),startLocation.getLongitude());
            }
            float tiltAngle = -999.0F;
            float zoomLevel = -999.0F;

            // caculate the nacCamera here
            if (isForcedCamera || isTransitANavCamera) {
                if (isPedestrian){
                    tiltAngle = PEDESTRIAN_NAVIGATING_TILT_ANGLE;
                    zoomLevel = PEDESTRIAN_NAVIGATING_ZOOM_LEVEL;
                } else {
                    tiltAngle = NAVIGATING_TILT_ANGLE;
                    zoomLevel = NAVIGATING_ZOOM_LEVEL;
                }

                if (mPreviousCameraTransit.isTemporary()
                    || (mPreviousCameraTransit.isRemain()
                        && mapSettings.getIdentity() != null && mapSettings
                        .getIdentity().equalsIgnoreCase(mPreviousIdentity))) {
                    //temporary通道返回NAV时，不重新改变角度
                    //remain通道的地图返回时，需要用之前记录的值
                    MapCameraParameters parameter =
                        (MapCameraParameters) cameraCache.get(mapSettings.getIdentity());
                    if (parameter != null) {
                        tiltAngle = parameter.getTiltAngle();
                        zoomLevel = parameter.getZoomLevel();
                    }
                }

            }
            
            Rectangle uiVisibleRect = context.getUiVisibleRect();
            Rectangle mapVisibleRect = context.getMapVisibleRect();

            // Avatar anchor in UI-rect coordinates: the map rect's horizontal centre, e.g. map
            // left 200 and width 800 with UI left 0 give x = 600, and y sits the configured avatar
            // offset above the UI bottom.
            int avatarCenterPointX = mapVisibleRect.getLeft()
                                     + (mapVisibleRect.getWidth() >> 1) - uiVisibleRect.getLeft();
            int avatarCenterPointY =uiVisibleRect.getTop() + uiVisibleRect.getHeight()
                                    - context.getAvatarToScreenBottom();
            if (isPedestrian) {
                // Pedestrian mode anchors the avatar at half of the UI bottom edge instead.
                avatarCenterPointY =
                    (uiVisibleRect.getTop() + uiVisibleRect.getHeight()) >> 1;
            }

            NavAnimationParameters animationParameters = null;
            if (isTransitANavCamera) {
                animationParameters =
                    new NavAnimationParameters(0, 0,
                        ANIMATION_TRANSITION_DELAYED_TIME, 1);
                animationParameters.setAnimationId(animationId);
                addAnimaionDoneCallback(animationId, callback);
            }

            // heading angle is not used in pedestrian mode, the camera heading
            // follows the avatar heading
            if (isPedestrian) {
                latestGpsLocation.setHeading(heading);
                heading = 0.0F;
            }

            NavCameraParameters navCamera =
                new NavCameraParameters(
                    new Point(avatarCenterPointX, avatarCenterPointY),
                    uiVisibleRect.getWidth(),
                    uiVisibleRect.getHeight(),
                    new Coordinates(latestGpsLocation.getLatitude(), latestGpsLocation.getLongitude()),
                    zoomLevel, tiltAngle, heading);
            map.enableReferenceCenter(true);

            if (!isStopGps) {
                Location avatorLocation = new Location();
                avatorLocation = latestGpsLocation;
                // No precision circle
                avatorLocation.setAccuracy(0);
                map.setAvatarLocationAndCameraPosition(
                    avatorLocation, navCamera, animationParameters);
            }
            // if no header animation callback,we will not mark stop gps,
            // changing maneuver will not move avator
            if (isTransitANavCamera && callback != null&&!context.isInRecalculating()) {
                isStopGps = true;
            }
        }

        if (mapSettings.isUsingNavFixedGps() && !mapSettings.isMapLocked()
            && !isStopGps) {
            Location avatorLocation1 = new Location();
            avatorLocation1 = latestGpsLocation;
            // No precision circle
            avatorLocation1.setAccuracy(0);
            map.setAvatarLocation(avatorLocation1);
            isStopGps = false;
        }
    }

    /**
     * The mode is cached only after the map accepted it, so a call made without a map is retried
     * on the next activation.
     */
    private void setAvatarMode(NavigationMap.NavAvatarMode avatarMode) {
        if (currentAvatarMode == avatarMode) {
            return;
        }
        if (context == null) {
            return;
        }
        NavigationMap navigationMap = context.getMapInterface();
        if (navigationMap != null) {
            navigationMap.setAvatarMode(avatarMode);
            currentAvatarMode = avatarMode;
        }
    }

    /**
     * Fits the camera to the union of the routes' bounding boxes, skipping routes without one; if
     * none has a box, nothing moves. Two boxes (10,20)-(11,21) and (10.5,19.5)-(12,20.5) give
     * (10,19.5)-(12,21). The box is padded by getFitBoundingBox, and the camera the map returns is
     * cached per identity for compareCamera.
     */
    final void setCameraZoomToFitRoute(RouteInformation[] routes,
                                       int animationId,
                                       CameraAnimaionDoneCallback callback) {
        if (routes == null || routes.length <= 0) {
            return;
        }

        double maxLat = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        for (int i = 0; i < routes.length; i++) {
            BoundingBox box = routes[i].getBoundingBox();
            if (box == null) {
                continue;
            }
            Coordinates p1 = box.getPoint1();
            Coordinates p2 = box.getPoint2();

            minLat = Math.min(p1.getLatitude(), minLat);
            minLat = Math.min(p2.getLatitude(), minLat);

            minLon = Math.min(p1.getLongitude(), minLon);
            minLon = Math.min(p2.getLongitude(), minLon);

            maxLat = Math.max(p1.getLatitude(), maxLat);
            maxLat = Math.max(p2.getLatitude(), maxLat);

            maxLon = Math.max(p1.getLongitude(), maxLon);
            maxLon = Math.max(p2.getLongitude(), maxLon);
        }

        if (Double.MAX_VALUE == minLat || Double.MAX_VALUE == minLon
            || -Double.MAX_VALUE == maxLat || -Double.MAX_VALUE == maxLon) {
            return;
        }

        NavigationMap map = context.getMapInterface();
        BoundingBox boundingBox =
            new BoundingBox(new Coordinates(minLat, minLon),
                new Coordinates(maxLat, maxLon));
        // calculate the animation range
        BoundingBox rcvroutesBoundingBox = getFitBoundingBox(boundingBox);

        if (map != null && rcvroutesBoundingBox != null) {
            NavAnimationParameters animationParameters =
                new NavAnimationParameters(0, 0, ANIMATION_TRANSITION_DELAYED_TIME, 1);
            // Only ids at or above the base with a callback get an id and a registered callback;
            // otherwise the move runs without either.
            if (animationId >= CAMERA_ANIMATION_BASE_ID && callback != null) {
                animationParameters.setAnimationId(animationId);
                addAnimaionDoneCallback(animationId, callback);
            }
            Rectangle uiVisibleRect = context.getUiVisibleRect();
            MapCameraParameters cameraParam =
                map.moveCamera(uiVisibleRect.getWidth(),
                    uiVisibleRect.getHeight(), rcvroutesBoundingBox, animationParameters);
            
            if (mapSettings != null && mapSettings.getIdentity() != null) {
                zoomingCameraCache.put(mapSettings.getIdentity(), cameraParam);
            }
        }
    }

    /**
     * Shows the maneuver at index: ignores invalid indices and maneuvers with an empty polyline,
     * redraws the arrow towards the following maneuver (none after the last one), then moves the
     * camera to the polyline's end. The camera faces along the final segment, so a one-point
     * polyline gets the arrow but no camera move.
     */
    private void showManeuver(ManeuverList maneuverList, int index) {
        if (maneuverList == null || index < 0) {
            return;
        }
        int numberOfManeuvers = maneuverList.getNumberOfManeuvers();
        if (numberOfManeuvers < (index + 1)) {
            return;
        }
        currentManeuver = maneuverList.getManeuver(index);
        if (currentManeuver == null
            || currentManeuver.getPolyline().length == 0) {// if polyline is
            // empty
            return;
        }
        nextManeuver =
            index + 1 < numberOfManeuvers ? maneuverList.getManeuver(index + 1) : null;
        updateManeuverArrow();
        Coordinates[] maneuverPoly = currentManeuver.getPolyline();

        if (maneuverPoly.length >= 2) {
            Coordinates coordinates0 = maneuverPoly[maneuverPoly.length - 2];
            Coordinates coordinates1 = maneuverPoly[maneuverPoly.length - 1];
            double headingAngle =
                calculateStartFlagHeading(coordinates0.getLatitude(),
                    coordinates0.getLongitude(), coordinates1.getLatitude(),
                    coordinates1.getLongitude());
            moveCameraByCoordinates(coordinates1, (float) headingAngle);
        }
    }

    final void showRTSBubbles(RouteInformation[] rcvRoutes,
                              boolean isUpdateLabelPosition,
                              boolean needShowDiffrentLabel) {
        NavigationMap map = context.getMapInterface();
        Context ctx = context.getContext();

        // RTS bubble will be displayed in map
        if (rcvRoutes == null || rcvRoutes.length == 1 || map == null || ctx == null) {
            view.hide();
            if (!isUpdateLabelPosition) {
                view.onMarksUpdated(null);
            }
        } else {
            // Repositioning moves existing placemarks only, matched by index, and never creates
            // new ones.
            if (isUpdateLabelPosition) {
                for (int i = 0; i < rcvRoutes.length; i++) {
                    if (bubbles.size() > i) {
                        ((Placemark) bubbles.get(i)).setPosition(map
                            .toScreenLocation(rcvRoutes[i].getLabelPoint()));
                    }
                }
                view.onMarksPosition(bubbles);
            } else {
                bubbles.clear();
                int index = 0;
                for (int i = 0; i < rcvRoutes.length; i++) {
                    Placemark mark;
                    // Detour labels number only the non-active routes, e.g. three routes with the
                    // active one in the middle read Detour 1, current, Detour 2.
                    if (needShowDiffrentLabel) {
                        String detourText = "";
                        if (context.getActiveRoute() == rcvRoutes[i]) {
                            detourText =
                                ctx.getString(R.string.com_evridor_navui_current);
                        } else {
                            detourText =
                                ctx.getString(R.string.com_evridor_navui_detour)
                                    + " " + (++index);
                        }
                        mark =
                            new Placemark(map.toScreenLocation(rcvRoutes[i]
                                .getLabelPoint()), detourText, "");

                    } else {
                        String timeAndDistance =
                            TripUtils.getTimeText(ctx, rcvRoutes[i]);
                        mark =
                            new Placemark(map.toScreenLocation(rcvRoutes[i]
                                .getLabelPoint()), timeAndDistance, "");

                    }
                    bubbles.add(mark);
                }
                view.onMarksUpdated(bubbles);
                view.show();
            }
        }
    }

    /**
     * Rebuilds every route polyline from scratch: removes the old ones, extrapolates each route's
     * traffic into point and colour-segment lists, and stores only polylines the map actually
     * created. The chosen route gets its selected styling as it is added, and the click listener
     * is set afterwards.
     */
    private void showRTSPolyline(final RouteInformation[] rcvRoutes,
                                 boolean isUpdatePolyline) {
        NavigationMap map = context.getMapInterface();
        // RTS polylines will be displayed in map
        if (rcvRoutes == null || map == null) {
            return;
        }

        List lats = new ArrayList();
        List lons = new ArrayList();

        removeRTSPolylines();
        RouteInformation chosenRoute = context.getChosenRoute();

        for (int i = 0; i < rcvRoutes.length; i++) {
            lats.clear();
            lons.clear();
            
            List trafficEvents = rcvRoutes[i].getTrafficEvents();
            NavMapUtil
                .ExtrapolateTrafficPolyline(
                    trafficEvents,
                    rcvRoutes[i].getPolyline(),
                    lats, lons);
            
            if (StringUtil.stringEmpty(rcvRoutes[i].getTrafficColor())) {
                // no traffic color, use a single segment for the whole route
                lons.clear();
                // Replaces the traffic colours with one ColorSegment spanning every point, so the
                // route is drawn in a single colour.
                lons.add(new ColorSegment(lats.size(), 0));
            }
            
            NavPolyline nkPolyline =
                map.addRoute(lats, lons, 17);

            if (nkPolyline != null) {
                navPolylines.put(rcvRoutes[i], nkPolyline);
                navRouteTraffic.put(rcvRoutes[i], trafficEvents);
                if (chosenRoute == rcvRoutes[i]) {
                    updatePolylinesSelectStatus(rcvRoutes[i]);
                }
            }
        }

        map.setOnPolylineClickListener(new NavPolylineSelectedListener(this));
    }

    /**
     * Pedestrian routes show the whole breadcrumb trail; every other mode clears it.
     */
    private void updateBreadCrumb() {
        if (!isActived()) {
            return;
        }

        if (mapSettings != null) {
            if (context.getRouteOptions().isPedestrian()) {
                breadCrumbTrail.showAll(true);
            } else {
                breadCrumbTrail.clear();
            }
        }
    }

    private void updateBreadCrumbTrail() {
        if (context.getMapInterface() == null) {
            return;
        }

        // the threshold of zoom level switch
        if (breadCrumbUpdateZoomLevel + 1 > currentZoomLevel
            && breadCrumbUpdateZoomLevel - 1 < currentZoomLevel) {
            return;
        }

        if (context.getRouteOptions().isPedestrian()) {
            breadCrumbTrail.refillDots();
        }
        // The reference zoom is updated in every mode, not only pedestrian.
        breadCrumbUpdateZoomLevel = currentZoomLevel;
    }

    /**
     * With the compass enabled, CompassShowRunnable is posted to run 1600 ms later and
     * isShowCompass stays false in the meantime. With it disabled, the compass is turned off at
     * once and marked as applied.
     */
    final void updateCompass(NavuiContext pcontext) {
        if (!isActived()) {
            return;
        }

        isShowCompass = false;
        Runnable runnable = new CompassShowRunnable(this, pcontext);

        MapSettings settings = pcontext.getMapSettings();
        if (settings.isCompassEnable()) {
            assert (handler != null);
            handler
                .postDelayed(
                    runnable,
                    1600L);
        } else {
            handler.removeCallbacks(runnable);
            setCompassEnabled(settings.isCompassEnable());
            isShowCompass = true;
        }
    }

    /**
     * Rebuilds the arrow joining current and next maneuvers. The tail is the final 90 m of the
     * current maneuver, found by reversing the polyline, trimming from its end, then reversing
     * back. The head comes from the start of the next maneuver. U-turns get two separate arrows;
     * every other maneuver gets one arrow over the joined points.
     */
    private void updateManeuverArrow() {
        if (!isActived()) {
            return;
        }

        removeManeuverArrow();

        boolean mManeuverArrowCanDraw = mapSettings.isManeuverArrowVisible();
        if (currentManeuver == null || nextManeuver == null || !mManeuverArrowCanDraw) {
            return;
        }
        //trim down current maneuver
        List curManeuverList =
                new ArrayList(
                    Arrays.asList(currentManeuver.getPolyline()));
        Collections.reverse(curManeuverList);
        curManeuverList =
            getCoordinatesOfPolylineInMeterLength(
                curManeuverList,
                MAX_MANEUVER_ARROW_TAIL_LENGTH);
        if (curManeuverList == null) {
            return;
        }
        Collections.reverse(curManeuverList);

        List nextManeuverList =
            new ArrayList(Arrays.asList(nextManeuver.getPolyline()));
        double arrowHeaderLength = MAX_MANEUVER_ARROW_HEADER_LENGTH;
        if (nextManeuverList != null && nextManeuverList.size() > 0) {
           
            double los =
                NavMapUtil.losDistance(
                    ((Coordinates)nextManeuverList.get(0)).getLatitude(),
                    ((Coordinates)nextManeuverList.get(0)).getLongitude(),
                    ((Coordinates)nextManeuverList.get(nextManeuverList.size() - 1))
                        .getLatitude(),
                    ((Coordinates)nextManeuverList.get(nextManeuverList.size() - 1))
                        .getLongitude(),
                    null);
            // A next maneuver spanning 46 m or less gets a shorter head: a span of 40 m gives 40 -
            // 23 = 17 m, and a span of 20 m gives the 23 m floor. Longer spans keep 46 m.
            if (los <= MAX_MANEUVER_ARROW_HEADER_LENGTH) {
                if (los > MAX_MANEUVER_ARROW_HEADER_LENGTH / 2.0) {
                    arrowHeaderLength = los - MAX_MANEUVER_ARROW_HEADER_LENGTH / 2.0;
                } else {
                    arrowHeaderLength = MAX_MANEUVER_ARROW_HEADER_LENGTH / 2.0;
                }
            }
        }

        // trim down next maneuver
        nextManeuverList =
            getCoordinatesOfPolylineInMeterLength(
                nextManeuverList,
                arrowHeaderLength);
        if (nextManeuverList == null) {
            return;
        }

         NavigationMap imap = context.getMapInterface();

        if (imap == null || mapSettings == null) {
            return;
        }
        if (currentManeuver.getManeuverCode() == ManeuverCode.U_TURN) {

               if (curManeuverList.size() > 0) {
                   maneuverArrow =
                           imap.addManeuverArrow(new ManeuverArrowParameters(
                            curManeuverList,
                            MANEUVER_ARROW_COLOR,
                            MANEUVER_ARROW_DRAW_ORDER,
                            MANEUVER_ARROW_MANEUVER_WIDTH,
                            MANEUVER_ARROW_ARROW_LENGTH,
                            MANEUVER_ARROW_ARROW_WIDTH,
                            true,
                            false));
               }

               if (nextManeuverList.size() > 0) {
                   maneuverArrowHeader =
                           imap.addManeuverArrow(new ManeuverArrowParameters(
                            nextManeuverList,
                            MANEUVER_ARROW_COLOR,
                            MANEUVER_ARROW_DRAW_ORDER + 1,
                            MANEUVER_ARROW_MANEUVER_WIDTH,
                            MANEUVER_ARROW_ARROW_LENGTH,
                            9,
                            true,
                            true));
               }

        } else {
            curManeuverList.addAll(nextManeuverList);
            if (curManeuverList.size() > 0) {
                maneuverArrow =
                    imap.addManeuverArrow(new ManeuverArrowParameters(
                        curManeuverList,
                        MANEUVER_ARROW_COLOR,
                        MANEUVER_ARROW_DRAW_ORDER,
                        MANEUVER_ARROW_MANEUVER_WIDTH,
                        MANEUVER_ARROW_ARROW_LENGTH,
                        MANEUVER_ARROW_ARROW_WIDTH,
                        false,
                        false));
            }
        }
    }

    /**
     * Pins use the first route's origin and the context's destination.
     */
    private void updateRouteFlags(RouteInformation[] routes) {
        if (!isActived()) {
            return;
        }

        if (routes != null && routes.length > 0) {
            updateStartEndFlags(routes[0].getOrigin(), context.getDestination());
        }
    }

    /**
     * Every route polyline uses pedestrian mode on walking routes, otherwise the mode from map
     * settings.
     */
    private void updateNavPolylineColor() {
        if (!isActived()) {
            return;
        }
        if (mapSettings == null || navPolylines.isEmpty()) {
            return;
        }
        for (Iterator it = navPolylines.values().iterator(); it.hasNext(); ) {
            NavPolyline polyline = (NavPolyline) it.next();
            if (context.getRouteOptions().isPedestrian()) {
                polyline.setCurrentMode(PEDESTRIAN);
            } else {
                polyline.setCurrentMode(mapSettings
                    .polylinesMode());
            }
        }
    }

    /**
     * After switching night mode, colour mode and selection styling are reapplied so the chosen
     * route stays highlighted.
     */
    final void updateNavPolylineNightMode(boolean nightmode) {
        if (!isActived()) {
            return;
        }

        if (mapSettings != null && !navPolylines.isEmpty()) {
            for (Iterator it = navPolylines.values().iterator(); it.hasNext(); ) {
                NavPolyline polyline = (NavPolyline) it.next();
                polyline.setCurrentNightMode(nightmode);
            }
        }
        
        updateNavPolylineColor();
        updatePolylinesSelectStatus(context.getChosenRoute());
    }

    /**
     * Restyles all polylines: the chosen route gets the highlight z-order and selection, its
     * bubble is selected, and NEW_ROUTE_SELECTED is sent with its index. The event carries this
     * presenter as source, so notifyEvent does not run this method again for it. The others are
     * deselected at z-order 17.
     */
    private void updatePolylinesSelectStatus(RouteInformation chosenRoute) {

        MapSettings mapSettings = context.getMapSettings();

        if (navPolylines != null && !navPolylines.isEmpty() && mapSettings != null) {

            for (Iterator it = navPolylines.entrySet().iterator(); it
                .hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();

                if (context.getRouteOptions().isPedestrian()) {
                    ((NavPolyline) entry.getValue()).setCurrentMode(PEDESTRIAN);
                } else {
                    ((NavPolyline) entry.getValue()).setCurrentMode(mapSettings
                        .polylinesMode());
                }
                if (chosenRoute == entry.getKey()) {
                    currentSelectedPolyline = (NavPolyline) entry.getValue();
                    ((NavPolyline) entry.getValue())
                        .setZOrder(ROUTE_HIGHLIGHT_Z_ORDER);
                    ((NavPolyline) entry.getValue()).setSelected(true);

                    int index =
                        getIndexByKey(navPolylines, (NavPolyline) entry.getValue());

                    if (index != -1 && view != null) {
                        view.onBubbleSelected(index);

                        sendEvent(EventID.NEW_ROUTE_SELECTED,
                            new Object[] {index});
                    }
                } else {
                    ((NavPolyline) entry.getValue()).setSelected(false);
                    ((NavPolyline) entry.getValue())
                        .setZOrder(17);
                }
            }
        }
    }

    /**
     * Order matters: the old arrow goes before polylines are rebuilt, and the arrow is redrawn
     * afterwards except for detours.
     */
    private void updateRoutes(RouteInformation[] routes, boolean isUpdate,
                              boolean detour) {
        if (isUpdate) {
            recalculatingRoute = true;
        } else {
            showRTSBubbles(routes, false, detour);
        }
        removeManeuverArrow();
        updateRouteFlags(routes);
        showRTSPolyline(routes, isUpdate);
        updateNavPolylineColor();
        if (!detour) {
            updateManeuverArrow();
        }
    }

    /**
     * Recomputes the traffic colouring of one route's existing polyline in place and reapplies
     * selection styling; without a polyline or traffic list, nothing changes.
     */
    private void updateRTSPolyline(RouteInformation mainRoute,
                                   List trafficEvents) {
        NavigationMap map = context.getMapInterface();

        if (mainRoute == null || map == null || mapSettings == null) {
            return;
        }
        
        if (trafficEvents == null) {
            return;
        }
        
        List lats = new ArrayList();
        List lons = new ArrayList();

        NavMapUtil
            .ExtrapolateTrafficPolyline(
                    trafficEvents,
                    mainRoute.getPolyline(),
                lats, lons);
        NavPolyline polyline = (NavPolyline) navPolylines.get(mainRoute);
        if (polyline != null) {
            polyline.updatePolylineTraffic(lats, lons,
                17);
            
            updatePolylinesSelectStatus(mainRoute);
        }
    }

    /**
     * Clears pins through map.removePin() and re-adds the start and end flags, anchored near the
     * bottom centre of the bitmap. Also records startLocation, which the start-flag heading
     * depends on.
     */
    private void updateStartEndFlags(Place startingPoint, Place destination) {
        Context ctx = context.getContext();
        NavigationMap map = context.getMapInterface();

        if (ctx == null || map == null) {
            return;
        }

        map.removePin();

        if (startingPoint != null) {
            startLocation = startingPoint.getLocation();
            if (startLocation != null) {
                Bitmap startFlagBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.com_evridor_navui_start_flag);

                startPin
                    = map.addPin(new NavPinParameters(startingPoint,
                          new NavPinParameters.NavPinImageInfo()
                              .bitmap(startFlagBitmap)
                              .pinAnchor(0.5f, 0.95f),
                          new NavPinParameters.NavPinImageInfo()
                              .bitmap(startFlagBitmap)
                              .pinAnchor(0.5f, 0.95f),
                          true));
            }
        }
        if (destination != null && destination.getLocation() != null) {
            Bitmap endFlagBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.com_evridor_navui_end_flag);
            endPin =
                  map.addPin(new NavPinParameters(destination,
                      new NavPinParameters.NavPinImageInfo()
                          .bitmap(endFlagBitmap)
                          .pinAnchor(0.5f, 0.95f),
                      new NavPinParameters.NavPinImageInfo()
                          .bitmap(endFlagBitmap)
                          .pinAnchor(0.5f, 0.95f),
                      true));
        }
    }

    private NavPin startPin = null;
    private NavPin endPin = null;
    /**
     * Acts only when the device orientation changed since it was last recorded. If camera
     * animations still have callbacks pending, the zoom-to-all change is queued under the base id;
     * otherwise it runs now and the new orientation is recorded here.
     */
    private void updateUIVisibleRange() {
        if (!isActived()) {
            return;
        }

        if (orientation != context.getContext().getResources()
            .getConfiguration().orientation) {

            setCompassEnabled(false);

            if (mapSettings != null) {
                ZoomingToAllType zoomingToAllType =
                    mapSettings.getZoomingToAllType();
                ZoomingToAllDoneCallback callback =
                    new ZoomingToAllDoneCallback(this, zoomingToAllType);
                if (animaionDoneCallback.size() > 0) {
                    // if has other animation, we will execute the orientation
                    // change in the last animation
                    addAnimaionDoneCallback(CAMERA_ANIMATION_BASE_ID,
                        callback);
                } else {
                    // if there is no active animation, we shall execute the
                    // change right away;
                    callback.onCameraAnimationDoneCallback(
                        0, NavigationMap.NavAnimationStatus.ANIMATION_STATUS_FINISHED);
                    orientation =
                        context.getContext().getResources()
                            .getConfiguration().orientation;
                }
            }
        }
    }

    int orientation;
    
    /**
     * Applies the new MapSettings after super.activate: the previous transit and identity are
     * saved first, then polyline colours, breadcrumbs, compass, arrow and avatar mode follow.
     * Unless the new transit is remain, the camera is reset. A locked map starts a nav camera
     * transition, while an unlocked one restores a cached camera when possible; a restored camera
     * suppresses the zoom-to-fit or arrival camera that would otherwise follow.
     */
    @Override
    public void activate(NavuiContext navuiContext) {
        super.activate(navuiContext);

        if (context == null) {
            return;
        }

        if (mapSettings != null) {
            mPreviousCameraTransit = mapSettings.getCameraTransit();
            mPreviousIdentity = mapSettings.getIdentity();
        }

        orientation = context.getContext().getResources().getConfiguration().orientation;
        
        mapSettings = context.getMapSettings();
        lastManeuverLocation = null;

        if (mapSettings != null) {
            updateNavPolylineColor();
            updateBreadCrumb();
            updateCompass(navuiContext);
            updateManeuverArrow();
            setAvatarMode(mapSettings.getAvatarMode());

            if (!mapSettings.getCameraTransit().isRemain()) {
                // remove cache:
                if (mPreviousCameraTransit.isTemporary()) {
                    // The camera saved for a temporary screen is discarded once another screen
                    // takes over.
                    cameraCache.remove(mPreviousIdentity);
                }

                boolean forceAnimation = true;
                if (mapSettings.isMapLocked()) {
                    setAvatarLocationAndNavCamera(false, CAMERA_ANIMATION_BASE_ID + cameraAnimationId++, new MapLockedCameraDoneCallback(this));
                } else {
                    // if we need to restore the camera, we shall not allow
                    // force camera
                    if (mPreviousCameraTransit.isTemporary()
                        || (mPreviousCameraTransit.isRemain()
                            && mapSettings.getIdentity() != null && mapSettings
                            .getIdentity().equalsIgnoreCase(mPreviousIdentity))) {
                        NavigationMap map = context.getMapInterface();
                        if (map != null) {
                            MapCameraParameters camera =
                                (MapCameraParameters) cameraCache.get(mapSettings.getIdentity());

                            if (camera != null) {
                                map.setMapCamera(camera,new NavAnimationParameters(0, 0,
                                    ANIMATION_TRANSITION_DELAYED_TIME, 1));
                                forceAnimation = false;
                            }
                        }
                    }
                }
                ZoomingToAllType zoomingToAllType =
                    mapSettings.getZoomingToAllType();

                switch (zoomingToAllType) {
                case ZOOM_TO_FIT_SINGLE_ROUTE:
                case ZOOMING_FOR_MULTIPLE_ROUTES:
                    if (forceAnimation) {
                        notifiedZoomingCameraChanged = true;
                        RouteInformation[] routes =
                            new RouteInformation[1];
                        routes[0] = context.getChosenRoute();
                        // Multiple-route mode fits all received routes, while single-route mode
                        // fits only the chosen one.
                        setCameraZoomToFitRoute(
                            zoomingToAllType == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES ? context
                                .getReceivedRoutes()
                                : routes, CAMERA_ANIMATION_BASE_ID
                                + cameraAnimationId++,
                            new ZoomFitRouteDoneCallback(this));
                    }

                    if (zoomingToAllType == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                        view.show();
                    } else {
                        view.hide();
                    }
                    break;
                case ZOOM_TO_POI:
                    if (forceAnimation) {
                        setArrivalCamera();
                    }
                    view.hide();
                    break;
                default:
                    view.hide();
                    break;
                }
            }
        }
    }

    @Override
    public void offroute() {
        // Marks the vehicle off route, which can turn the nav camera towards the start flag.
        isOnRoute = false;
    }

    /**
     * Stores the context, creates the handler and the interpolator listener, registers all
     * listeners, then draws the pins and creates the breadcrumb trail. A null context leaves the
     * presenter without registrations.
     */
    @Override
    protected void onActivate(NavuiContext navuiContext) {
        context = navuiContext;

        if (context == null) {
            return;
        }

        handler = new Handler();
        avatarLocationListener =
            new InterpolatorAvatarLocationListener(this, context);

        Navigation navigation = context.getNavigation();

        if (navigation != null) {
            navigation.addSessionListener(this);
            navigation.addNavigationUpdateListener(this);
            navigation.addTrafficListener(this);
        }
        LocationProvider locationPrivoder = context.getLocationProvider();

        if (locationPrivoder != null) {
            locationPrivoder.startTracking(this);
        }

        NavigationMap map = context.getMapInterface();
        if (map != null) {
            map.setNKMapListener(new NKMapListenerImpl(this));
        }

        updateStartEndFlags(context.getOrigin(), context.getDestination());

        createBreadCrumbs();
    }

    /**
     * Undoes activation: clears the camera caches and pending callbacks, unregisters every
     * listener, cleans up the map, removes polylines, arrow and compass, and resets the camera to
     * arrival view. The context is cleared last because each earlier step reads it.
     */
    @Override
    protected void onDeactivate() {
        handler = null;
        cameraCache.clear();
        zoomingCameraCache.clear();
        animaionDoneCallback.clear();

        if (context != null) {
            Navigation navigation = context.getNavigation();

            if (navigation != null) {
                navigation.removeSessionListener(this);
                navigation.removeNavigationUpdateListener(this);
                navigation.removeTrafficListener(this);
            }
            LocationProvider locationPrivoder =
                context.getLocationProvider();

            if (locationPrivoder != null) {
                locationPrivoder.cancelLocationRequest(this);
            }
            NavigationMap map = context.getMapInterface();
            if (map != null) {
                map.removePin();
                map.lockCameraPosition(false);
                map.setOnPolylineClickListener(null);
                map.setNKMapListener(null);
            }
            view.hide();
            removeRTSPolylines();
            removeManeuverArrow();
            setArrivalCamera();

            setCompassEnabled(false);

            if (breadCrumbTrail != null) {
                breadCrumbTrail.clear();
            }
            breadCrumbUpdateZoomLevel = 0;

            gpsInterpolatorAdapter.cancelGetLocation();
            avatarLocationListener = null;
            context = null;
        }
    }

    @Override
    public void onLocationError(int errorCode) {

    }

    /**
     * Keeps the fix even while inactive. During lifecycle NONE or ARRIVAL, or when navigation
     * position updates are older than the threshold (e.g. the last one 6 s ago), the interpolator
     * drives the avatar. Otherwise it only feeds the interpolator, except that pedestrian mode
     * cancels interpolation and sets the avatar and breadcrumbs directly.
     */
    @Override
    public void onLocationUpdated(Location location) {
        if (location == null) {
            return;
        }
        latestGpsLocation = location;
        if (!isActived()) {
            return;
        }
        if (context.getLifecycleState() == LifecycleState.NONE ||  context.getLifecycleState() == LifecycleState.ARRIVAL
                || System.currentTimeMillis() - lastNavGPSTime > ACTIVE_MAP_GPS_THRETHOLD) {
            // nav gps not updated, use the interpolated gps to show avator
            gpsInterpolatorAdapter.startReceivingFixes(
                    avatarLocationListener, location);
        } else {
            gpsInterpolatorAdapter.updateLocation(location);
            // in pedestrian mode the avatar follows the gps location directly
            if (context.getRouteOptions().isPedestrian()) {
                gpsInterpolatorAdapter.cancelGetLocation();
                NavigationMap map = context.getMapInterface();
                Location avatorLocation1 = latestGpsLocation;
                avatorLocation1.setAccuracy(0);
                map.setAvatarLocation(avatorLocation1);
                this.postPositionUpdated();
            }
        }
    }

    /**
     * Once onroute fires, nothing in this class sets canEnterOffrouteMode back to true, so the
     * start-flag heading stops for the rest of the session.
     */
    @Override
    public void onroute() {
        isOnRoute = true;
        canEnterOffrouteMode = false;
    }

    /**
     * Builds the avatar fix from the latest GPS fix with navigation's snapped coordinates and
     * heading. Pedestrian mode keeps the raw fix unless zoomed to a POI. The camera is updated
     * without forcing, and the timestamp tells onLocationUpdated that navigation updates are live.
     */
    @Override
    public void positionUpdated(Coordinates coordinates, int positionStatus,
            int heading) {

        if (!isActived || mapSettings == null || context == null
            || latestGpsLocation == null){
            return;
        }
        // Interpolated avatar movement stops while navigation supplies positions.
        gpsInterpolatorAdapter.cancelGetLocation();
        // location fix
        Location location = new Location(latestGpsLocation);
        location.setLatitude(coordinates.getLatitude());
        location.setLongitude(coordinates.getLongitude());
        location.setHeading(heading);

        ZoomingToAllType zoomingToAllType =
            mapSettings.getZoomingToAllType();
        if (!context.getRouteOptions().isPedestrian() || zoomingToAllType == ZoomingToAllType.ZOOM_TO_POI) {
            latestGpsLocation = location;
        }

        setAvatarLocationAndNavCamera(false, 0, null);

        lastNavGPSTime = System.currentTimeMillis();
    }

    @Override
    public void routeError(LTKException exception) {
        
    }

    @Override
    public void routeFinish() {

    }

    @Override
    public void routeProgress(int percent) {

    }

    @Override
    public void routeReceived(int requestCid, RouteInformation[] routes) {

    }

    @Override
    public void routeRequested(int requestType) {
        // For request type 1 outside a detour request, the maneuver pair is dropped and the arrow
        // removed until a new maneuver list arrives.
        if (isActived() &&
            (requestType == 1)&&(!context.isInRequestingDetour())) {
            currentManeuver = null;
            nextManeuver = null;
            removeManeuverArrow();
        }

    }

    @Override
    public void routeUpdating() {

    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must be a BubbleLayerView; any other widget throws here.
        view = (BubbleLayerView) widget;
        view.setMapPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String ttf) {

    }

    @Override
    public void trafficAlerted(TrafficEvent alert) {

    }

    /**
     * Redraws the chosen route's traffic only when it differs from what was drawn: same count, and
     * for each pair in order the same start, length and severity, means no change. A different
     * count, or any differing field such as severity 2 against 3, stores the new list, recolours
     * the polyline and reapplies colour modes.
     */
    @Override
    public void trafficChanged(TrafficInformation trafficInformation) {
        if (!isActived() || trafficInformation == null) {
            return;
        }

        if (navRouteTraffic.isEmpty()) {
            return;
        }

        RouteInformation chosenRoute = context.getChosenRoute();
        List newTrafficEvents = trafficInformation.getTrafficEvents();
        List oldTrafficEvents = (List) navRouteTraffic.get(chosenRoute);
        if (newTrafficEvents != null && oldTrafficEvents != null
            && newTrafficEvents.size() == oldTrafficEvents.size()) {
            boolean changed = false;
            Iterator iterNew = newTrafficEvents.iterator();
            Iterator iterOld = oldTrafficEvents.iterator();
            for (; iterNew.hasNext()
                && iterOld.hasNext(); ) {
                TrafficEvent newEvent = (TrafficEvent) iterNew.next();
                TrafficEvent oldEvent = (TrafficEvent) iterOld.next();
                if (newEvent.getStartFromTrip() != oldEvent.getStartFromTrip()
                    || newEvent.getLength() != oldEvent.getLength()
                    || newEvent.getSeverity() != oldEvent.getSeverity()) {
                    changed = true;
                    break;
                }
            }
            if (!changed && !iterNew.hasNext() && !iterOld.hasNext()) {
                return;
            }
        }

        navRouteTraffic.put(chosenRoute, newTrafficEvents);
        updateRTSPolyline(chosenRoute, trafficInformation.getTrafficEvents());
        updateNavPolylineColor();
    }

    @Override
    public void tripRemainingDelay(int delay) {

    }

    @Override
    public void tripRemainingDistance(double distance) {

    }

    @Override
    public void tripRemainingTime(int time) {

    }

    /**
     * Takes the first two maneuvers of the list as the new pair. The existing arrow is kept when
     * both ids match the previous pair or the lifecycle is LOOK_AHEAD; otherwise it is redrawn.
     * The pair is replaced in either case.
     */
    @Override
    public void updateManeuverList(ManeuverList list) {
        if(!isActived){
            return;
        }
        if(list != null){
            int maneuverSize = list.getNumberOfManeuvers();
            this.preCurrentManeuver = maneuverSize > 0 ? list.getManeuver(0) : null;
            this.preNextManeuver = maneuverSize > 1 ? list.getManeuver(1) : null;
        }else{
            this.preCurrentManeuver = null;
            this.preNextManeuver = null;
        }
        boolean isLastCurrentStillValid = false;
        if (preCurrentManeuver != null && preNextManeuver != null
                && currentManeuver != null && nextManeuver != null){
            boolean sameManeuverID = (preCurrentManeuver.getManeuverID() == currentManeuver.getManeuverID())
                          && (preNextManeuver.getManeuverID() == nextManeuver.getManeuverID());
            boolean isManueverLookAhead = (navuiContext.getLifecycleState() == LifecycleState.LOOK_AHEAD);
            isLastCurrentStillValid = sameManeuverID || isManueverLookAhead;
        }

        currentManeuver = preCurrentManeuver;
        nextManeuver = preNextManeuver;

        if(!isLastCurrentStillValid){
            removeManeuverArrow();
            updateManeuverArrow();
        }
    }

    private MapLocation startLocation;

    /**
     * Returns 0 when no start location is known. Otherwise it treats the losHeading result as
     * radians and converts it to degrees, so π/2 becomes 90.
     */
    private double calculateStartFlagHeading(double avatarLatitude,double avatarLongitude,double flagLatitude,double flagLongitude){
        double rad = 0.0d;
        if(startLocation != null){
            rad = NavMapUtil.losHeading(avatarLatitude, avatarLongitude, flagLatitude,  flagLongitude);
        }
        return Math.toDegrees(rad);
    }

}
