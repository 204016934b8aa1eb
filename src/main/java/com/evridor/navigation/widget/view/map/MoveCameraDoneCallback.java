package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;

class MoveCameraDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter mapPresenter;
    final float headingAngle;
    final NavigationMap mapInterface;
    final Coordinates point;

    MoveCameraDoneCallback(MapPresenter mapPresenter, Coordinates coordinates, float headingAngle, NavigationMap navigationMap) {
        this.mapPresenter = mapPresenter;
        this.point = coordinates;
        this.headingAngle = headingAngle;
        this.mapInterface = navigationMap;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        float zoomLevel;
        float tiltAngle;
        // Pedestrian routes use zoom 18 with tilt 90. Other routes use zoom 18.8 with tilt 37.293.
        // Heading comes from the caller.
        if (this.mapPresenter.context.getRouteOptions().isPedestrian()) {
            tiltAngle = 90.0f;
            zoomLevel = 18.0f;
        } else {
            zoomLevel = 18.8f;
            tiltAngle = 37.293f;
        }
        // The camera gets a new Coordinates built from the point's values rather than the captured
        // point object.
        MapCameraParameters mapCameraParameters = new MapCameraParameters(new Coordinates(this.point.getLatitude(), this.point.getLongitude()), zoomLevel, tiltAngle, this.headingAngle);
        // The lock state is applied before the animated move begins, so the move runs under the
        // current lock setting.
        this.mapInterface.lockCameraPosition(this.mapPresenter.mapSettings.isMapLocked());
        this.mapInterface.setMapCamera(mapCameraParameters, new NavAnimationParameters(0, 0, 600, 1));
        // Only an existing last-maneuver location is updated, in place. None is created here.
        if (this.mapPresenter.lastManeuverLocation != null) {
            this.mapPresenter.lastManeuverLocation.setLatitude(this.point.getLatitude());
            this.mapPresenter.lastManeuverLocation.setLongitude(this.point.getLongitude());
        }
    }
}
