package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap$NavAnimationStatus;

/**
 * Handler for a tracked camera animation. It is removed from the registry before it runs, so it
 * fires once.
 */
public interface MapPresenter$CameraAnimaionDoneCallback {
    void onCameraAnimationDoneCallback(int animationId, NavigationMap$NavAnimationStatus navAnimationStatus);
}
