package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class ZoomFitRouteDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter mapPresenter;

    ZoomFitRouteDoneCallback(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Resets the changed flag after this animation, so the next deviation from the zoom camera
        // is reported again.
        this.mapPresenter.notifiedZoomingCameraChanged = false;
    }
}
