/*
 * Implements the navigation widget's map interface on top of the 3D map engine's MapController. It
 * turns navigation parameter objects for pins, breadcrumbs, maneuver arrows, routes, cameras and
 * the avatar into engine calls, and wraps the engine objects it gets back. One shared instance is
 * created through getInstance. Routes added here are kept in the routes list: onQueryChanged walks
 * it to rebuild highlights, and PolylineClickAdapter searches it to map clicked engine polylines
 * back to routes. setNKMapListener stores the widget listener in mapListener and registers four
 * adapter classes that forward engine callbacks by reading that field.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.CameraFactory;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.LatLngBound;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.PrefetchConfiguration;
import com.evridor.map3d.model.Projection;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Rectangle2DParameters;
import com.evridor.map3d.model.Texture;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters.DrawStyle;
import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;
import com.jalnetec.app.nexgen.core.map.QueryListener;
import com.jalnetec.app.nexgen.core.util.MercatorProjection;
import com.jalnetec.app.nexgen.navbubble.NavBubbleInfo;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for search query changes through QueryListener, and uses them only to rebuild route
 * highlights.
 */
public class NavMapController implements NavigationMap, QueryListener {

    /**
     * Shared instance created on the first getInstance call; every later call returns it
     * unchanged.
     */
    private static NavMapController instance;
    private final MapController mapController;
    private final double metersPerPixelAtZoomZero = 156543.034d;
    private final double mercatorScale = 111860800.0d;
    Context context;
    private Bitmap breadcrumbArrowBitmap;
    private Texture breadcrumbArrowTexture;
    private Bitmap breadcrumbDotBitmap;
    private Texture breadcrumbDotTexture;
    private CameraFactory cameraFactory;
    /**
     * The four adapter classes read this at callback time, which is why it is package-private;
     * null means no callbacks are forwarded.
     */
    NavigationMap.NKMapListener mapListener;
    /**
     * Raw list of the RouteHighlightPolylines created by addRoute. removeRoutes takes entries out,
     * and onQueryChanged and PolylineClickAdapter iterate it.
     */
    List routes = new ArrayList();
    /**
     * Screen rectangle handed to every route that addRoute creates.
     */
    Rectangle viewRect;

    NavMapController(MapController mapController, Context context,
            Rectangle screenRectangle) {
        this.mapController = mapController;
        this.viewRect = screenRectangle;
        this.context = context;
        this.routes.clear();
        // Without a map controller no camera factory exists, so getCameraByBoundingBox and
        // moveCamera return null.
        if (this.mapController != null) {
            this.cameraFactory = this.mapController.createCameraFactory();
        } else {
            this.cameraFactory = null;
        }
        // Must run after mapController and context are assigned, since both gate texture creation.
        initTextures();
    }

    /**
     * Converts a view width in pixels into a field-of-view angle. Half the width times the meters
     * per pixel at zoom zero, divided by the second constant, is the tangent of the half-angle,
     * which is then doubled and returned in degrees. For 1000 pixels: 78,271,517 / 111,860,800 ≈
     * 0.700, atan gives ≈ 0.611 rad, doubled ≈ 1.221 rad ≈ 70°.
     */
    private double pixelsToDegrees(int i) {
        return Math.toDegrees(Math.atan((156543.034d * i)
                / 2.0d / 111860800.0d) * 2.0d);
    }

    /**
     * The first call wins: a different controller, context or screen rectangle passed on a later
     * call has no effect.
     */
    public static NavMapController getInstance(MapController mapController,
            Context context, Rectangle screenRectangle) {
        if (instance == null) {
            instance = new NavMapController(mapController, context,
                    screenRectangle);
        }
        return instance;
    }

    /**
     * Decodes the dot and arrow breadcrumb drawables and registers them as engine textures. If the
     * controller or context is missing, both textures stay null and addBreadCrumb always returns
     * null.
     */
    private void initTextures() {
        if (this.mapController != null && this.context != null) {
            this.breadcrumbDotBitmap = BitmapFactory.decodeResource(
                    this.context.getResources(), R.drawable.breadcrumb_dot);
            this.breadcrumbArrowBitmap = BitmapFactory.decodeResource(
                    this.context.getResources(), R.drawable.breadcrumb_arrow);
            this.breadcrumbDotTexture = this.mapController
                    .addTexture(this.breadcrumbDotBitmap);
            this.breadcrumbArrowTexture = this.mapController
                    .addTexture(this.breadcrumbArrowBitmap);
        }
    }

    /**
     * Rebuilds the highlight of every tracked route on any query change, whether or not the query
     * was cleared; the arguments are not inspected.
     */
    @Override
    public void onQueryChanged(String query, boolean isCleared) {
        for (RouteHighlightPolylines route : (List<RouteHighlightPolylines>) this.routes) {
        	route.recreateHighlight();
        }
    }

    @Override
    public NavBreadCrumb addBreadCrumb(NavDrawBreadCrumbParameters parameters) {
        // Returns null when there is nothing to draw with: no controller, no parameters, or
        // textures that were never loaded.
        if (this.mapController == null
                || parameters == null
                || this.breadcrumbArrowTexture == null
                || this.breadcrumbDotTexture == null) {
            return null;
        }
        // The dot texture is the default; only the DrawArrow style switches to the arrow.
        Texture t = this.breadcrumbDotTexture;
        if (parameters.getDrawStyle() == DrawStyle.DrawArrow) {
            t = this.breadcrumbArrowTexture;
        }
        // getSize() is read as width at index 0 and height at index 1. The heading is truncated
        // toward zero by the int cast, so 89.9 becomes 89.
        Rectangle2D bc = this.mapController
                .addRectangle2D(new Rectangle2DParameters(parameters
                        .getCenter(), parameters.getSize()[0], parameters
                        .getSize()[1],
                        (int) parameters.getHeading(), t, parameters
                                .isVisible()));
        // If the engine returns no rectangle, no breadcrumb wrapper is created and null is
        // returned.
        if (bc != null) {
            return new RectangleBreadCrumb(bc);
        }
        return null;
    }

    @Override
    public NavPolyline addManeuverArrow(ManeuverArrowParameters parameters) {
        PolylineParameters polylineparam = new PolylineParameters();
        // A single color segment spanning every point paints the whole arrow in one color.
        List clist = new ArrayList();
        clist.add(new ColorSegment(parameters.getPoints().size(), parameters
                .getColor()));
        polylineparam.setPoints(parameters.getPoints());
        polylineparam.segmentAttributes(clist);
        polylineparam.unhighlightColor(parameters.getColor());
        polylineparam.zOrder(parameters.getDrawOrder());
        polylineparam.width(parameters.getManeuverwidth());
        // Every arrow gets a round start cap whose parameter is half the width (a width of 20
        // gives 10 via >> 1). The arrow-head end cap is added to every non-U-turn arrow, but for
        // U-turns only to the header piece.
        if (parameters.isUTurn()) {
            if (parameters.isHeader()) {
                polylineparam
                        .startCap(new PolylineParameters.RoundCapParameter(
                                parameters.getManeuverwidth() >> 1));
                polylineparam.endCap(new PolylineParameters.ArrowCapParameter(
                        parameters.getArrowWidth(), parameters.getArrowLength()));
            } else {
                polylineparam
                        .startCap(new PolylineParameters.RoundCapParameter(
                                parameters.getManeuverwidth() >> 1));
            }
        } else {
            polylineparam.startCap(new PolylineParameters.RoundCapParameter(
                    parameters.getManeuverwidth() >> 1));
            polylineparam.endCap(new PolylineParameters.ArrowCapParameter(
                    parameters.getArrowWidth(), parameters.getArrowLength()));
        }
        // The outline values are fixed for every maneuver arrow, whatever the parameters say.
        polylineparam.setOutlineColor(255);
        polylineparam.setOutlineWidth((byte)0x19);
        // The engine polyline is wrapped so removeManeuverArrow and removeRoutes can recognize it
        // and take it off the map.
        return new PolylineWrapper(this.mapController.addPolyline(polylineparam));
    }

    /**
     * Returns null unless the parameters, a place and its location are all present. Either image
     * may be missing; it is then passed to the engine as null.
     */
    @Override
    public NavPin addPin(NavPinParameters parameters) {
        Place place;
        NavPin pin = null;
        if (parameters != null) {
            NavPinParameters.NavPinImageInfo selectedImage = parameters.getSelectedImage();
            NavPinParameters.NavPinImageInfo unselectedImage = parameters.getUnselectedImage();
            PinParameters.PinImageInfo selectedImageInfo = selectedImage == null ? null : new PinParameters.PinImageInfo().bitmap(selectedImage.getBitmap()).pinAnchor(selectedImage.getPinAnchor()[0], selectedImage.getPinAnchor()[1]);
            PinParameters.PinImageInfo unselectedImageInfo = null;
            if (unselectedImage != null) {
                unselectedImageInfo = new PinParameters.PinImageInfo().bitmap(unselectedImage.getBitmap()).pinAnchor(unselectedImage.getPinAnchor()[0], unselectedImage.getPinAnchor()[1]);
            }
            place = parameters.getPlace();
            if (!(place == null || place.getLocation() == null)) {
                String title = null;
                String text2 = null;
                boolean hasTitle = false;
                // A non-empty place name becomes the pin title, and the formatted location becomes
                // the second line.
                if (!StringUtil.stringEmpty(place.getName())) {
                    hasTitle = true;
                    title = place.getName();
                }
                if (place.getLocation() != null) {
                    text2 = LocationUtils.formatLocation(place.getLocation());
                    // If the default formatting yields an empty string, the location is formatted
                    // again with the flag set to false.
                    if (StringUtil.stringEmpty(text2)) {
                        text2 = LocationUtils.formatLocation(place.getLocation(), false);
                    }
                    String desc = text2;
                    if (hasTitle) {
                        text2 = desc;
                    } else {
                        // Without a place name, the first line of the formatted address becomes the title
                        int index = desc.indexOf("\n");
                        // If the newline is missing (-1), first (0) or the last character, the
                        // whole text becomes the title with no second line. Otherwise the text is
                        // split there: A, newline, B gives title A and second line B.
                        if (index < 1 || index >= desc.length() - 1) {
                            text2 = null;
                            title = desc;
                        } else {
                            String title2 = desc.substring(0, index);
                            text2 = desc.substring(index + 1);
                            title = title2;
                        }
                    }
                } else {
                    text2 = null;
                }
                // The same title and text feed both the engine pin's labels and the NavBubbleInfo
                // attached to it; the pin sits at the place location's latitude and longitude.
                pin = new PinWrapper(this.mapController.addPin(new PinParameters(new Coordinates(place.getLocation().getLatitude(), place.getLocation().getLongitude()), selectedImageInfo, unselectedImageInfo, null, title, text2, new NavBubbleInfo(title, text2), parameters.isVisible())));
            }
        }
        return pin;
    }

    /**
     * Each route is tracked in routes so that query changes can rebuild its highlight and clicks
     * can be matched to it; only removeRoutes stops the tracking.
     */
    @Override
    public NavPolyline addRoute(List points, List list2, int i) {
        RouteHighlightPolylines p = new RouteHighlightPolylines(points, list2, i, this.mapController, this.context, this.viewRect);
        this.routes.add(p);
        return p;
    }

    @Override
    public void enableReferenceCenter(boolean z) {
        this.mapController.enableReferenceCenter(z);
    }

    /**
     * Returns coordinates 0,0 when the point or projection is missing or the projection yields
     * null, so a failed conversion looks like that position.
     */
    @Override
    public Coordinates fromScreenLocation(Point point) {
        Coordinates coordinates = null;
        Projection projection = this.mapController.getProjection();
        if (!(point == null || projection == null)) {
            coordinates = projection.fromScreenLocation(point);
        }
        return coordinates == null ? new Coordinates(0.0d, 0.0d) : coordinates;
    }

    /**
     * Computes, without moving the map, the camera that fits the bounding box in an i by i2 view,
     * taking point1 as the top-left corner and point2 as the bottom-right. Returns null when the
     * box or camera factory is missing or the factory returns no camera.
     */
    @Override
    public MapCameraParameters getCameraByBoundingBox(int i, int i2, BoundingBox boundingBox) {
        MapCameraParameters ret = null;
        if (!(boundingBox == null || this.cameraFactory == null)) {
            Coordinates coor1 = boundingBox.getPoint1();
            Coordinates coor2 = boundingBox.getPoint2();
            LatLngBound bound = new LatLngBound();
            bound.topLeftLatitude = coor1.getLatitude();
            bound.topLeftLongitude = coor1.getLongitude();
            bound.bottomRightLatitude = coor2.getLatitude();
            bound.bottomRightLongitude = coor2.getLongitude();
            // The field of view is derived from the view width alone.
            float fov = (float) pixelsToDegrees(i);
            CameraParameters camera = this.cameraFactory.createCamera(i, i2, fov, bound);
            if (camera != null) {
                ret = new MapCameraParameters(new Coordinates(camera.getPosition().getLatitude(), camera.getPosition().getLongitude()), camera.getZoomLevel(), camera.getTiltAngle(), camera.getHeadingAngle());
            }
        }
        return ret;
    }

    /**
     * Locking or unlocking the camera also turns the reference center off each time.
     */
    @Override
    public void lockCameraPosition(boolean isLock) {
        this.mapController.lockCameraPosition(isLock);
        this.mapController.enableReferenceCenter(false);
    }

    /**
     * Returns the projection's current meters per pixel, or -1 as a marker when there is no
     * controller or projection.
     */
    @Override
    public double metersPerPixel(double d) {
        if (this.mapController != null) {
            Projection projection = this.mapController.getProjection();
            if (projection != null) {
                return projection.metersPerPixel();
            }
        }
        return -1.0d;
    }

    /**
     * Does the same camera fit as getCameraByBoundingBox, then applies it. With animation
     * parameters it animates and attaches their id so the done callback can report it; otherwise
     * it moves at once.
     */
    @Override
    public MapCameraParameters moveCamera(int viewWidthInPixel, int viewHeightInPixel, BoundingBox boundingBox, NavAnimationParameters animationParameters) {
        MapCameraParameters ret = null;
        if (!(boundingBox == null || this.cameraFactory == null)) {
            Coordinates coor1 = boundingBox.getPoint1();
            Coordinates coor2 = boundingBox.getPoint2();
            LatLngBound bound = new LatLngBound();
            bound.topLeftLatitude = coor1.getLatitude();
            bound.topLeftLongitude = coor1.getLongitude();
            bound.bottomRightLatitude = coor2.getLatitude();
            bound.bottomRightLongitude = coor2.getLongitude();
            float mapFieldOfView = (float) pixelsToDegrees(viewWidthInPixel);
            CameraParameters camera = this.cameraFactory.createCamera(viewWidthInPixel, viewHeightInPixel, mapFieldOfView, bound);
            if (camera != null) {
                if (animationParameters != null) {
                    AnimationParameters ani = 
                            new AnimationParameters(animationParameters.getAccelerationType(),
                                                    animationParameters.getDuration());
                    ani.animationId(animationParameters.getAnimationId());
                    this.mapController.animateTo(camera, ani);
                } else {
                    this.mapController.moveTo(camera);
                }
                // The returned parameters describe the target camera, even while an animation
                // toward it is still running.
                ret = new MapCameraParameters(new Coordinates(camera.getPosition().getLatitude(), camera.getPosition().getLongitude()), camera.getZoomLevel(), camera.getTiltAngle(), camera.getHeadingAngle());
            }
        }
        return ret;
    }

    /**
     * The points are wrapped in polyline parameters only to hand them to the engine's prefetch,
     * together with the distance, minimum speed and time.
     */
    @Override
    public void prefetch(List points, double distance, double minSpeed, float prefetchTime) {
        if (this.mapController != null) {
            PolylineParameters polylineparam = new PolylineParameters();
            polylineparam.setPoints(points);
            this.mapController.prefetch(polylineparam, 
                    new PrefetchConfiguration(distance, 
                                              minSpeed, 
                                              prefetchTime));
        }
    }

    /**
     * Removes every 2D rectangle on the map, which is the shape addBreadCrumb draws breadcrumbs
     * with.
     */
    @Override
    public void removeAllBreadCrumb() {
        if (this.mapController != null) {
            this.mapController.removeAllRectangle2Ds();
        }
    }

    /**
     * Only arrows created by addManeuverArrow are removed; any other NavPolyline is ignored.
     */
    @Override
    public void removeManeuverArrow(NavPolyline navPolyline) {
        if (navPolyline instanceof PolylineWrapper) {
            ((PolylineWrapper) navPolyline).removeFromMap();
        }
    }

    /**
     * Clears every pin on the map through the engine, not one particular pin.
     */
    @Override
    public void removePin() {
        this.mapController.removeAllPins();
    }

    /**
     * Routes are dropped from tracking first and then have their polylines removed. Plain wrapped
     * polylines are just removed, and any other type is skipped.
     */
    @Override
    public void removeRoutes(NavPolyline[] polylines) {
        for (NavPolyline polyline : polylines) {
            if (polyline instanceof RouteHighlightPolylines) {
                RouteHighlightPolylines route = (RouteHighlightPolylines) polyline;
                this.routes.remove(route);
                route.removeAll();
            } else if (polyline instanceof PolylineWrapper) {
                ((PolylineWrapper) polyline).removeFromMap();
            }
        }
    }

    @Override
    public void setAvatarLocation(Location location) {
        this.mapController.getAvatar().setLocation(location);
    }

    @Override
    public void setAvatarLocationAndCameraPosition(Location location, NavCameraParameters cameraParameters, NavAnimationParameters animationParameters) {
        if (this.mapController != null) {
            // Camera and avatar changes are bracketed in one atomic update so the engine applies
            // them together; the camera is set first.
            this.mapController.beginAtomicUpdate();
            setNavigationCamera(cameraParameters, animationParameters);
            setAvatarLocation(location);
            this.mapController.endAtomicUpdate();
        }
    }

    /**
     * Maps the widget avatar mode to the engine mode; navigation mode shows the arrow avatar.
     */
    @Override
    public void setAvatarMode(NavigationMap.NavAvatarMode navAvatarMode) {
        Avatar.AvatarMode mode = null;
        switch (navAvatarMode) {
            case NAM_NONE:
                mode = Avatar.AvatarMode.AVATAR_MODE_NONE;
                break;
            case NAM_MAP_MODE:
                mode = Avatar.AvatarMode.AVATAR_MODE_MAP;
                break;
            case NAM_NAV_MODE:
                mode = Avatar.AvatarMode.AVATAR_MODE_ARROW;
                break;
            default:
            	assert false;
                break;
        }
        Avatar avatar = this.mapController.getAvatar();
        // Only navigation mode uses the navigation scale; none and map mode share the map scale.
        // Both scales are read from resources as text and parsed as floats.
        if (navAvatarMode == NavigationMap.NavAvatarMode.NAM_NAV_MODE) {
            avatar.setScale(Float.parseFloat(this.context.getResources().getString(R.dimen.nav_avater_scale)));
        } else {
            avatar.setScale(Float.parseFloat(this.context.getResources().getString(R.dimen.map_avater_scale)));
        }
        avatar.setMode(mode);
    }

    @Override
    public void setCompassStateAndPosition(boolean isCompassEnabled, float screenLocationX, float screenLocationY) {
        // The decoration is read, changed and set back. If the engine returns none, neither the
        // compass state nor its position changes.
        MapDecoration md = this.mapController.getMapDecoration();
        if (md != null) {
            md.setCompassEnabled(isCompassEnabled);
            this.mapController.setMapDecoration(md);
            this.mapController.setCompassPosition(screenLocationX, screenLocationY);
        }
    }

    /**
     * Copies the widget camera straight into an engine camera with no fitting step. It animates
     * with the given id when animation parameters are present, and otherwise moves at once.
     */
    @Override
    public void setMapCamera(MapCameraParameters mapCameraPrams, NavAnimationParameters animationParameters) {
        if (animationParameters != null) {
            AnimationParameters ani = new AnimationParameters(animationParameters.getAccelerationType(), 
                                                              animationParameters.getDuration());
            ani.animationId(animationParameters.getAnimationId());
            this.mapController.animateTo(
                    new CameraParameters(mapCameraPrams.getPosition(), 
                                         mapCameraPrams.getZoomLevel(), 
                                         mapCameraPrams.getTiltAngle(), 
                                         mapCameraPrams.getHeadingAngle()), 
                    ani);
        } else {
            this.mapController.moveTo(new CameraParameters(mapCameraPrams.getPosition(), 
                                                           mapCameraPrams.getZoomLevel(), 
                                                           mapCameraPrams.getTiltAngle(), 
                                                           mapCameraPrams.getHeadingAngle()));
        }
    }

    @Override
    public void setNKMapListener(NavigationMap.NKMapListener mapListener) {
        NightModeChangedAdapter nlistener;
        CameraAnimationDoneAdapter cListener;
        CameraUpdateListenerAdapter listener;
        UnlockedListenerAdapter clistener;

        // The listener is stored before the adapters are registered, because the adapters read
        // mapListener at callback time.
        this.mapListener = mapListener;
        nlistener = null;
        cListener = null;
        listener = null;
        clistener = null;
        // With a null listener, all four engine listeners are registered as null, which detaches
        // them. Otherwise a fresh set of adapters sharing this controller replaces any previous
        // set.
        if (this.mapListener != null) {
        	listener = new CameraUpdateListenerAdapter(this);
        	clistener = new UnlockedListenerAdapter(this);
        	nlistener = new NightModeChangedAdapter(this);
        	cListener = new CameraAnimationDoneAdapter(this);
        }
        this.mapController.setCameraUpdateListener(listener);
        this.mapController.setOnUnlockedListener(clistener);
        this.mapController.setOnNightModeChangedListener(nlistener);
        this.mapController.setOnCameraAnimationDoneListener(cListener);
    }

    @Override
    public void setNavigationCamera(NavCameraParameters navCamParams, NavAnimationParameters animationParameters) {
        CameraParameters camera;

        // The assert only runs when assertions are enabled; the controller is dereferenced right
        // after it.
        assert this.mapController != null;
        CameraParameters currCamera = this.mapController.getCameraPosition();
        // Nothing happens unless the parameters, the camera factory and a current camera are all
        // present.
        if (navCamParams != null && this.cameraFactory != null && currCamera != null) {
            // The reference center is moved to the requested screen position before the camera is
            // built for that same position.
            this.mapController.setReferenceCenter(navCamParams.getScreenPosition());
            // -999 means "keep the current camera value"
            float zoom = navCamParams.getZoomLevel();
            if(zoom == -999.0f) {
                // For example, a requested zoom of -999 with a current zoom of 15.5 yields 15.5.
                zoom = currCamera.getZoomLevel();
            }
            // The tilt sentinel is handled the same way and keeps the current camera's tilt.
            // Heading, coordinates and screen size always come from the parameters.
            if (navCamParams.getTiltAngle() == -999.0f) {
                camera = this.cameraFactory.createCameraParametersForCoordinatesAtPosition(navCamParams.getScreenPosition(), 
                        navCamParams.getScreenWidth(), 
                        navCamParams.getScreenHeight(), 
                        navCamParams.getCoordinates(), 
                        currCamera.getTiltAngle(), 
                        zoom, 
                        navCamParams.getHeadingAngle());
            } else {
                camera = this.cameraFactory.createCameraParametersForCoordinatesAtPosition(navCamParams.getScreenPosition(), 
                        navCamParams.getScreenWidth(), 
                        navCamParams.getScreenHeight(), 
                        navCamParams.getCoordinates(), 
                        navCamParams.getTiltAngle(), 
                        zoom, 
                        navCamParams.getHeadingAngle());
            }
            if (camera != null) {
                if (animationParameters != null) {
					// The animation id is attached so CameraAnimationDoneAdapter can report it
					// back to the listener when the animation ends.
					AnimationParameters ani = new AnimationParameters(animationParameters.getAccelerationType(), animationParameters.getDuration());
					ani.animationId(animationParameters.getAnimationId());
                    this.mapController.animateTo(camera, ani);
                } else {
                    this.mapController.moveTo(camera);
                }
            }
        }
    }

    @Override
    public void setOnPolylineClickListener(NavGraphic.PolylineClickListener polylineClickListener) {
        // A null listener clears the engine's click handler; otherwise the adapter maps clicked
        // engine polylines back to tracked routes.
        if (polylineClickListener == null) {
            this.mapController.setOnPolylineClickListener(null);
        } else {
            // This controller is passed twice, once as owner and once as the route-list reference.
            this.mapController.setOnPolylineClickListener(new PolylineClickAdapter(this, polylineClickListener, this));
        }
    }

    @Override
    public void showDoppler(boolean z) {
        this.mapController.showDoppler(z);
    }

    @Override
    public void showTraffic(boolean z) {
        this.mapController.showTraffic(z);
    }

    /**
     * Mirrors fromScreenLocation: returns a 0,0 point when the coordinates or projection are
     * missing or the projection yields null.
     */
    @Override
    public Point toScreenLocation(Coordinates coordinates) {
        Point pos = null;
        Projection projection = this.mapController.getProjection();
        if (!(coordinates == null || projection == null)) {
            pos = projection.toScreenLocation(coordinates);
        }
        return pos == null ? new Point(0, 0) : pos;
    }
}
