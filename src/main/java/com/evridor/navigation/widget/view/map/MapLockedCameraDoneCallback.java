package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class MapLockedCameraDoneCallback implements CameraAnimaionDoneCallback {
    final MapPresenter this$0;

    MapLockedCameraDoneCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Does nothing once the presenter is inactive. Otherwise it clears the GPS stop flag,
        // repositions the avatar and nav camera, then reapplies the map lock.
        if (this.this$0.isActived()) {
            this.this$0.isStopGps = false;
            this.this$0.setAvatarLocationAndNavCamera(true, 0, null);
            this.this$0.context.getMapInterface().lockCameraPosition(this.this$0.mapSettings.isMapLocked());
        }
    }
}
