/*
 * Handles a tap on the map avatar. It drops a selected pin with a bubble at the tapped
 * coordinates, registers an AvatarCardListener for that bubble and asks for a reverse geocode
 * whose result fills in card. A timer then runs PinHideTask after the search timeout, unless a
 * later click or card action cancels it first.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

import java.util.Timer;

class AvatarClickListener implements MapController.OnAvatarClickedListener {
    final SearchControllerImpl controller;
    MapOverlayListener overlay;
    Card card;

    AvatarClickListener(SearchControllerImpl controller) {
        this.controller = controller;
    }

    public Card getCard() {
        return card;
    }

    @Override
    public void onAvatarClicked(Coordinates coords) {
        if (controller.clearTimer != null) {
            controller.clearTimer.cancel();
            controller.clearTimer = null;
        }
        // Clearing card keeps AvatarCardListener from acting until the new geocode result arrives.
        card = null;
        overlay = controller.overlayManager.getListener(MapOverlayListener.EVENT_FIRST);
        overlay.onItemSelected(new AvatarCardListener(this));
        overlay.setPoiMode(false);
        overlay.setFollowMode(true);
        Pin pin = controller.overlayManager.createPin(coords, overlay.getBubble());
        overlay.onPinSelected(pin);
        pin.setSelected(true);
        MapOverlayListener target = overlay;
        NavigationApp.getInstance().reverseGeocode(coords.getLatitude(), coords.getLongitude(),
                new AvatarReverseGeocodeListener(this, target));
        controller.clearTimer = new Timer();
        controller.clearTimer.schedule(new PinHideTask(this), SearchControllerImpl.SEARCH_TIMEOUT_MS);
    }
}
