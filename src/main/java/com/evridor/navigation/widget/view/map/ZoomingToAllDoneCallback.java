package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;

class ZoomingToAllDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter this$0;
    final MapSettings.ZoomingToAllType val$zoomingType;

    ZoomingToAllDoneCallback(MapPresenter mapPresenter, MapSettings.ZoomingToAllType zoomingToAllType) {
        this.this$0 = mapPresenter;
        this.val$zoomingType = zoomingToAllType;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Inactive presenters ignore the finished animation entirely. No compass, camera or bubble
        // update happens.
        if (this.this$0.isActived()) {
            this.this$0.updateCompass(this.this$0.context);
            // Refitting is skipped while the camera is flagged as moved away from the zoom camera.
            if (!this.this$0.notifiedZoomingCameraChanged) {
                // ZOOM_NONE matches no branch, so the camera stays where it is. A single route is
                // wrapped in a one-element array.
                if (this.val$zoomingType == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
                    this.this$0.setCameraZoomToFitRoute(new RouteInformation[]{this.this$0.context.getChosenRoute()}, 0, null);
                } else if (this.val$zoomingType == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                    this.this$0.setCameraZoomToFitRoute(this.this$0.context.getReceivedRoutes(), 0, null);
                } else if (this.val$zoomingType == MapSettings.ZoomingToAllType.ZOOM_TO_POI) {
                    this.this$0.setArrivalCamera();
                }
            }
            // The orientation is recorded after refitting. Bubbles use the current settings type,
            // not the captured one.
            this.this$0.orientation = this.this$0.context.getContext().getResources().getConfiguration().orientation;
            if (!this.this$0.navPolylines.isEmpty() && this.this$0.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                this.this$0.showRTSBubbles((RouteInformation[]) this.this$0.navPolylines.keySet().toArray(new RouteInformation[this.this$0.navPolylines.keySet().size()]), true, false);
            }
        }
    }
}
