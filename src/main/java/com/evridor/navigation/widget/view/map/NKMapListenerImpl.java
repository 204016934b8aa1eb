package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.presenters.EventID;

class NKMapListenerImpl implements NavigationMap.NKMapListener {
    final MapPresenter this$0;

    NKMapListenerImpl(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public void OnNightModeChanged(boolean nightMode) {
        this.this$0.updateNavPolylineNightMode(nightMode);
    }

    @Override
    public void onCameraAnimationDone(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Only ids of 32000 or more are tracked. While the presenter is inactive, callbacks are
        // not run and stay registered.
        if (this.this$0.isActived() && animationId >= 32000) {
            CameraAnimaionDoneCallback mapPresenter$CameraAnimaionDoneCallback = (CameraAnimaionDoneCallback) this.this$0.animaionDoneCallback.get(animationId);
            if (mapPresenter$CameraAnimaionDoneCallback != null) {
                // Removed before it is invoked, so the callback can register a new handler under
                // the same id without losing it.
                this.this$0.animaionDoneCallback.remove(Integer.valueOf(animationId));
                mapPresenter$CameraAnimaionDoneCallback.onCameraAnimationDoneCallback(animationId, navAnimationStatus);
                // Id 32000 holds a follow-up handler. It runs once, after any tracked animation's
                // own handler, and receives the finished animation's id. It runs only when that
                // animation had a handler.
                CameraAnimaionDoneCallback mapPresenter$CameraAnimaionDoneCallback2 = (CameraAnimaionDoneCallback) this.this$0.animaionDoneCallback.get(32000);
                if (mapPresenter$CameraAnimaionDoneCallback2 != null) {
                    this.this$0.animaionDoneCallback.remove(Integer.valueOf(32000));
                    mapPresenter$CameraAnimaionDoneCallback2.onCameraAnimationDoneCallback(animationId, navAnimationStatus);
                }
            }
        }
    }

    @Override
    public void onCameraUpdate(MapCameraParameters mapCameraParameters) {
        if (mapCameraParameters != null) {
            // This is an exact float comparison. Any change in zoom, however small, calls
            // mapZoomLevelChanged.
            if (this.this$0.currentZoomLevel != mapCameraParameters.getZoomLevel()) {
                this.this$0.currentZoomLevel = mapCameraParameters.getZoomLevel();
                this.this$0.mapZoomLevelChanged();
            }
            if (this.this$0.mapSettings != null) {
                // The camera is cached per identity unless the camera transit is set to remain.
                if (this.this$0.mapSettings.getIdentity() != null && !this.this$0.mapSettings.getCameraTransit().isRemain()) {
                    this.this$0.cameraCache.put(this.this$0.mapSettings.getIdentity(), mapCameraParameters);
                }
                // Change tracking applies only in route-fit modes and only after a zoom camera is
                // stored for this identity.
                if ((this.this$0.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES || this.this$0.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) && this.this$0.zoomingCameraCache.get(this.this$0.mapSettings.getIdentity()) != null) {
                    boolean compareCamera = this.this$0.compareCamera(mapCameraParameters);
                    // The flag makes each event fire once per transition. CHANGED is sent on
                    // leaving the zoom camera and RESTORED on matching it again.
                    if (!this.this$0.notifiedZoomingCameraChanged && !compareCamera) {
                        this.this$0.sendEvent(EventID.ZOOMING_CAMERA_CHANGED, null);
                        this.this$0.notifiedZoomingCameraChanged = true;
                    } else if (this.this$0.notifiedZoomingCameraChanged && compareCamera) {
                        this.this$0.sendEvent(EventID.ZOOMING_CAMERA_RESTORED, null);
                        this.this$0.notifiedZoomingCameraChanged = false;
                    }
                }
            }
        }
        // In multi-route mode the route bubbles are repositioned on every camera update.
        if (!this.this$0.navPolylines.isEmpty() && this.this$0.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
            this.this$0.showRTSBubbles((RouteInformation[]) this.this$0.navPolylines.keySet().toArray(new RouteInformation[this.this$0.navPolylines.keySet().size()]), true, false);
        }
    }

    @Override
    public void onUnlocked() {
        if (this.this$0.context == null || this.this$0.mapSettings == null) {
            return;
        }
        // The reference center is disabled on any unlock. MAP_UNLOCKED is sent only when the
        // settings had the map locked.
        this.this$0.context.getMapInterface().enableReferenceCenter(false);
        if (this.this$0.mapSettings.isMapLocked()) {
            this.this$0.sendEvent(EventID.MAP_UNLOCKED, null);
        }
    }
}
