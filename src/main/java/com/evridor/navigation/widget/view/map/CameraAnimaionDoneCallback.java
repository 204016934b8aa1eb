package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

/**
 * Handler for a tracked camera animation. It is removed from the registry before it runs, so it
 * fires once.
 */
public interface CameraAnimaionDoneCallback {
    void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus);
}
