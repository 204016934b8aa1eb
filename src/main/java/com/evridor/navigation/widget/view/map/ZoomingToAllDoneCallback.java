package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;

class ZoomingToAllDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter mapPresenter;
    final MapSettings.ZoomingToAllType zoomingType;

    ZoomingToAllDoneCallback(MapPresenter mapPresenter, MapSettings.ZoomingToAllType zoomingToAllType) {
        this.mapPresenter = mapPresenter;
        this.zoomingType = zoomingToAllType;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Inactive presenters ignore the finished animation entirely. No compass, camera or bubble
        // update happens.
        if (this.mapPresenter.isActived()) {
            this.mapPresenter.updateCompass(this.mapPresenter.context);
            // Refitting is skipped while the camera is flagged as moved away from the zoom camera.
            if (!this.mapPresenter.notifiedZoomingCameraChanged) {
                // ZOOM_NONE matches no branch, so the camera stays where it is. A single route is
                // wrapped in a one-element array.
                if (this.zoomingType == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
                    this.mapPresenter.setCameraZoomToFitRoute(new RouteInformation[]{this.mapPresenter.context.getChosenRoute()}, 0, null);
                } else if (this.zoomingType == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                    this.mapPresenter.setCameraZoomToFitRoute(this.mapPresenter.context.getReceivedRoutes(), 0, null);
                } else if (this.zoomingType == MapSettings.ZoomingToAllType.ZOOM_TO_POI) {
                    this.mapPresenter.setArrivalCamera();
                }
            }
            // The orientation is recorded after refitting. Bubbles use the current settings type,
            // not the captured one.
            this.mapPresenter.orientation = this.mapPresenter.context.getContext().getResources().getConfiguration().orientation;
            if (!this.mapPresenter.navPolylines.isEmpty() && this.mapPresenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                this.mapPresenter.showRTSBubbles((RouteInformation[]) this.mapPresenter.navPolylines.keySet().toArray(new RouteInformation[this.mapPresenter.navPolylines.keySet().size()]), true, false);
            }
        }
    }
}
