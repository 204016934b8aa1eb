/*
 * Turns the reverse geocode result for an avatar tap into a card and shows it on the avatar's
 * overlay. On failure it removes the pin and shows the error code. Both callbacks act only while
 * the overlay captured at request time is still the controller's active bubble, so a result that
 * arrives after another bubble has become active is dropped.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.EmptyReverseGeocodeListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class AvatarReverseGeocodeListener extends EmptyReverseGeocodeListener {
    final AvatarClickListener avatar;
    final MapOverlayListener overlay;

    AvatarReverseGeocodeListener(AvatarClickListener avatar, MapOverlayListener overlay) {
        this.avatar = avatar;
        this.overlay = overlay;
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation info, ReverseGeocodeRequest request) {
        if (overlay == avatar.controller.activeBubble) {
            MapLocation location = info.getMapLocation();
            AppLog.warn(SearchControllerImpl.TAG, "[AvatarClickListener][onReverseGeocode]maplocation:" + location);
            // The card holds a place built on location.copy() rather than the instance from info.
            // Setting avatar.card lets AvatarCardListener handle show and hide requests from then
            // on.
            Card card = new Card();
            Place place = new Place();
            place.setLocation(location.copy());
            card.setPlace(place);
            avatar.card = card;
            avatar.overlay.onCardSelected(card, true);
            avatar.overlay.attachMainView();
            avatar.overlay.redraw();
        }
    }

    @Override
    public void onRequestError(LTKException error, LTKRequest request) {
        // Applied only while this overlay is still the active bubble. The selected pin is
        // removed, if any. The error code is shown even when there is no overlay.
        if (overlay == avatar.controller.activeBubble) {
            if (avatar.overlay != null) {
                Pin pin = avatar.overlay.getSelectedPin();
                if (pin != null) {
                    pin.remove();
                }
            }
            avatar.controller.mainView.showError(error.getErrorCode());
        }
    }
}
