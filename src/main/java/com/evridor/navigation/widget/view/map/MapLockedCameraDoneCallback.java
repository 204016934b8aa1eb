package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class MapLockedCameraDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter mapPresenter;

    MapLockedCameraDoneCallback(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Does nothing once the presenter is inactive. Otherwise it clears the GPS stop flag,
        // repositions the avatar and nav camera, then reapplies the map lock.
        if (this.mapPresenter.isActived()) {
            this.mapPresenter.isStopGps = false;
            this.mapPresenter.setAvatarLocationAndNavCamera(true, 0, null);
            this.mapPresenter.context.getMapInterface().lockCameraPosition(this.mapPresenter.mapSettings.isMapLocked());
        }
    }
}
