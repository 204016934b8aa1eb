package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.presenters.EventID;

class NKMapListenerImpl implements NavigationMap.NKMapListener {
    final MapPresenter mapPresenter;

    NKMapListenerImpl(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void OnNightModeChanged(boolean nightMode) {
        this.mapPresenter.updateNavPolylineNightMode(nightMode);
    }

    @Override
    public void onCameraAnimationDone(int animationId, NavigationMap.NavAnimationStatus navAnimationStatus) {
        // Only ids of 32000 or more are tracked. While the presenter is inactive, callbacks are
        // not run and stay registered.
        if (this.mapPresenter.isActived() && animationId >= MapPresenter.CAMERA_ANIMATION_BASE_ID) {
            CameraAnimaionDoneCallback callback = (CameraAnimaionDoneCallback) this.mapPresenter.animaionDoneCallback.get(animationId);
            if (callback != null) {
                // Removed before it is invoked, so the callback can register a new handler under
                // the same id without losing it.
                this.mapPresenter.animaionDoneCallback.remove(Integer.valueOf(animationId));
                callback.onCameraAnimationDoneCallback(animationId, navAnimationStatus);
                // Id 32000 holds a follow-up handler. It runs once, after any tracked animation's
                // own handler, and receives the finished animation's id. It runs only when that
                // animation had a handler.
                CameraAnimaionDoneCallback followUpCallback = (CameraAnimaionDoneCallback) this.mapPresenter.animaionDoneCallback.get(MapPresenter.CAMERA_ANIMATION_BASE_ID);
                if (followUpCallback != null) {
                    this.mapPresenter.animaionDoneCallback.remove(Integer.valueOf(MapPresenter.CAMERA_ANIMATION_BASE_ID));
                    followUpCallback.onCameraAnimationDoneCallback(animationId, navAnimationStatus);
                }
            }
        }
    }

    @Override
    public void onCameraUpdate(MapCameraParameters mapCameraParameters) {
        if (mapCameraParameters != null) {
            // This is an exact float comparison. Any change in zoom, however small, calls
            // mapZoomLevelChanged.
            if (this.mapPresenter.currentZoomLevel != mapCameraParameters.getZoomLevel()) {
                this.mapPresenter.currentZoomLevel = mapCameraParameters.getZoomLevel();
                this.mapPresenter.mapZoomLevelChanged();
            }
            if (this.mapPresenter.mapSettings != null) {
                // The camera is cached per identity unless the camera transit is set to remain.
                if (this.mapPresenter.mapSettings.getIdentity() != null && !this.mapPresenter.mapSettings.getCameraTransit().isRemain()) {
                    this.mapPresenter.cameraCache.put(this.mapPresenter.mapSettings.getIdentity(), mapCameraParameters);
                }
                // Change tracking applies only in route-fit modes and only after a zoom camera is
                // stored for this identity.
                if ((this.mapPresenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES || this.mapPresenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) && this.mapPresenter.zoomingCameraCache.get(this.mapPresenter.mapSettings.getIdentity()) != null) {
                    boolean compareCamera = this.mapPresenter.compareCamera(mapCameraParameters);
                    // The flag makes each event fire once per transition. CHANGED is sent on
                    // leaving the zoom camera and RESTORED on matching it again.
                    if (!this.mapPresenter.notifiedZoomingCameraChanged && !compareCamera) {
                        this.mapPresenter.sendEvent(EventID.ZOOMING_CAMERA_CHANGED, null);
                        this.mapPresenter.notifiedZoomingCameraChanged = true;
                    } else if (this.mapPresenter.notifiedZoomingCameraChanged && compareCamera) {
                        this.mapPresenter.sendEvent(EventID.ZOOMING_CAMERA_RESTORED, null);
                        this.mapPresenter.notifiedZoomingCameraChanged = false;
                    }
                }
            }
        }
        // In multi-route mode the route bubbles are repositioned on every camera update.
        if (!this.mapPresenter.navPolylines.isEmpty() && this.mapPresenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
            this.mapPresenter.showRTSBubbles((RouteInformation[]) this.mapPresenter.navPolylines.keySet().toArray(new RouteInformation[this.mapPresenter.navPolylines.keySet().size()]), true, false);
        }
    }

    @Override
    public void onUnlocked() {
        if (this.mapPresenter.context == null || this.mapPresenter.mapSettings == null) {
            return;
        }
        // The reference center is disabled on any unlock. MAP_UNLOCKED is sent only when the
        // settings had the map locked.
        this.mapPresenter.context.getMapInterface().enableReferenceCenter(false);
        if (this.mapPresenter.mapSettings.isMapLocked()) {
            this.mapPresenter.sendEvent(EventID.MAP_UNLOCKED, null);
        }
    }
}
