package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class RouteReceivedDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter this$0;

    RouteReceivedDoneCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // When the animation finishes, clear the flag so a later camera move can report
        // ZOOMING_CAMERA_CHANGED again.
        this.this$0.notifiedZoomingCameraChanged = false;
    }
}
