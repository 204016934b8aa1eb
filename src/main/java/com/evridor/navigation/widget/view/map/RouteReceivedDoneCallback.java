package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class RouteReceivedDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter mapPresenter;

    RouteReceivedDoneCallback(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // When the animation finishes, clear the flag so a later camera move can report
        // ZOOMING_CAMERA_CHANGED again.
        this.mapPresenter.notifiedZoomingCameraChanged = false;
    }
}
