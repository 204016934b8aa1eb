/*
 * Completes a dropped-pin lookup on the controller's mapOverlay. A reverse geocode result becomes
 * a location with this task's coordinates and a distance from the device; it is shown in the
 * overlay and kept as the selected place. A failure removes the pin and its bubble, clears the
 * overlay references and shows the error code.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.callbacks.EmptyReverseGeocodeListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class ReverseGeocodeTask extends EmptyReverseGeocodeListener {
    final SearchControllerImpl controller;
    final double latitude;
    final double longitude;

    ReverseGeocodeTask(SearchControllerImpl controller, double latitude, double longitude) {
        this.controller = controller;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation info, ReverseGeocodeRequest request) {
        // Results are dropped when the overlay is gone or another bubble has become active since
        // the request, for example after an error has cleared mapOverlay.
        if (controller.mapOverlay == null || controller.activeBubble != controller.mapOverlay) {
            return;
        }
        MapLocation location = info.getMapLocation();
        // The geocoded coordinates are replaced by the ones given to this task, so the shown
        // location and the stored place use exactly those.
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        AppLog.warn(SearchControllerImpl.TAG, "[MapFragment][onReverseGeocode]maplocation:" + location);
        Location coords = NavigationApp.getInstance().getLocation();
        // The distance is the line-of-sight distance from the current device location; with no fix
        // it is 0.0.
        location.setDistance(coords != null
                ? NavMapUtil.losDistance(coords.getLatitude(), coords.getLongitude(),
                location.getLatitude(), location.getLongitude(), null)
                : 0.0D);
        controller.mapOverlay.onLocationSelected(location);
        controller.mapOverlay.attachMainViewOnDraw();
        // selectedPlace is set last, after the overlay has been notified, attached and redrawn.
        Place place = new Place();
        place.setLocation(location.copy());
        controller.mapOverlay.redraw();
        controller.selectedPlace = place;
    }

    @Override
    public void onRequestError(LTKException error, LTKRequest request) {
        // The selected pin is removed, if any, with its bubble, before the error code is shown.
        if (controller.mapOverlay != null) {
            Pin pin = controller.mapOverlay.getSelectedPin();
            if (pin != null) {
                pin.remove();
            }
            controller.mapOverlay.removeBubble();
        }
        // These are cleared even when the overlay was already null, so a late result returns early
        // at the first check.
        controller.mapOverlay = null;
        controller.currentDropPinBubbleView = null;
        controller.mainView.showError(error.getErrorCode());
    }
}
