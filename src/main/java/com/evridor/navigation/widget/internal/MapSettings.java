/*
 * Holds one set of map display options: GPS and camera use, map lock, maneuver arrow and compass
 * visibility, zoom-to-all behaviour, avatar mode and polyline mode, plus an optional identity and
 * a camera transit mode. Every field is set only in a constructor and read through getters, so a
 * caller changes options by building a new instance. The first constructor derives one instance
 * from another, keeping its eight display values and replacing only identity and camera transit.
 * The two nested enums list the allowed camera transit and zoom-to-all values.
 */
package com.evridor.navigation.widget.internal;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

public class MapSettings {

    /**
     * Whether the navigation fixed GPS is used.
     */
    private final boolean usingNavFixedGps;

    /**
     * Whether the navigation camera is used.
     */
    private final boolean usingNavCamera;

    /**
     * Whether the map is locked.
     */
    private final boolean mapLocked;

    /**
     * Whether the maneuver arrow is shown.
     */
    private final boolean maneuverArrowVisible;

    /** Whether the compass in map should be visible */
    private final boolean isCompassEnable;

    /**
     * The zooming type for polyline all routes.
     */
    private final ZoomingToAllType zoomingToAllType;

    /**
     * The avatar type.
     */
    private final NavAvatarMode avatarMode;

    /**
     * The mode of polylines.
     */
    private final NavigationMode polylinesMode;

    /**
     * Null when the object is built with the eight-argument constructor; otherwise whatever the
     * caller passed, which may also be null.
     */
    private final String identity;

    /**
     * Not final, but nothing in the class assigns it after construction, so it keeps its
     * constructor value.
     */
    private CameraTransit cameraTransit;

    /**
     * settings must be non-null or the first getter call throws NullPointerException; only
     * identity and cameraTransit differ from the source, e.g. a copy made with transit TEMPORARY
     * keeps the source's lock, arrow and avatar values.
     */
    public MapSettings(MapSettings settings, String identity, CameraTransit cameraTransit){
        this.usingNavFixedGps = settings.isUsingNavFixedGps();
        this.usingNavCamera = settings.isUsingNavCamera();
        this.mapLocked = settings.isMapLocked();
        this.maneuverArrowVisible = settings.isManeuverArrowVisible();
        this.zoomingToAllType = settings.getZoomingToAllType();
        this.avatarMode = settings.getAvatarMode();
        // Polyline mode is read through polylinesMode(), the one accessor without an "is" or "get"
        // prefix.
        this.polylinesMode = settings.polylinesMode();
        this.isCompassEnable = settings.isCompassEnable();
        this.identity = identity;
        this.cameraTransit = cameraTransit;
    }

    /** MapSettings Constructor */
    public MapSettings(boolean usingNavFixedGps,
                       boolean usingNavCamera,
                       boolean mapLocked,
                       boolean maneuverArrowVisible,
                       ZoomingToAllType zoomingToAllType,
                       NavAvatarMode avatarMode,
                       NavigationMode polylinesMode,
                       boolean isCompassEnable) {
        this.usingNavFixedGps = usingNavFixedGps;
        this.usingNavCamera = usingNavCamera;
        this.mapLocked = mapLocked;
        this.maneuverArrowVisible = maneuverArrowVisible;
        this.zoomingToAllType = zoomingToAllType;
        this.avatarMode = avatarMode;
        this.polylinesMode = polylinesMode;
        this.isCompassEnable = isCompassEnable;
        // Without an identity argument both extra fields fall back to no identity and the NONE
        // transit.
        this.identity = null;
        this.cameraTransit = CameraTransit.NONE;
    }


    /** MapSettings Constructor with identity. */
    public MapSettings(boolean usingNavFixedGps,
                       boolean usingNavCamera,
                       boolean mapLocked,
                       boolean maneuverArrowVisible,
                       ZoomingToAllType zoomingToAllType,
                       NavAvatarMode avatarMode,
                       NavigationMode polylinesMode,
                       boolean isCompassEnable,
                       String identity,
                       CameraTransit cameraTransit) {
        this.usingNavFixedGps = usingNavFixedGps;
        this.usingNavCamera = usingNavCamera;
        this.mapLocked = mapLocked;
        this.maneuverArrowVisible = maneuverArrowVisible;
        this.zoomingToAllType = zoomingToAllType;
        this.avatarMode = avatarMode;
        this.polylinesMode = polylinesMode;
        this.isCompassEnable = isCompassEnable;
        this.identity = identity;
        this.cameraTransit = cameraTransit;
    }

    public NavAvatarMode getAvatarMode() {
        return avatarMode;
    }

    public CameraTransit getCameraTransit(){
        return cameraTransit;
    }

    public String getIdentity() {
        return identity;
    }

    public ZoomingToAllType getZoomingToAllType() {
        return zoomingToAllType;
    }

    public boolean isCompassEnable() {
        return isCompassEnable;
    }

    public boolean isManeuverArrowVisible() {
        return maneuverArrowVisible;
    }

    public boolean isMapLocked() {
        return mapLocked;
    }

    public boolean isUsingNavCamera() {
        return usingNavCamera;
    }

    public boolean isUsingNavFixedGps() {
        return usingNavFixedGps;
    }

    public NavigationMode polylinesMode() {
        return polylinesMode;
    }

    /**
     * The helper checks compare by enum identity; calling one on a null value from
     * getCameraTransit() throws NullPointerException, which the constructors that take a transit
     * argument do not prevent.
     */
    public enum CameraTransit {
        NONE,
        TEMPORARY,
        REMAIN;

        public boolean isNone() {
            return this == NONE;
        }

        public boolean isRemain() {
            return this == REMAIN;
        }

        public boolean isTemporary() {
            return this == TEMPORARY;
        }
    }

    /** The types for polyline ZoomingToAll Type */
    public enum ZoomingToAllType {
        ZOOM_NONE,
        ZOOM_TO_FIT_SINGLE_ROUTE,
        ZOOMING_FOR_MULTIPLE_ROUTES,
        ZOOM_TO_POI
    }

}
