package com.jalnetec.app.nexgen.core.place.detail;

import com.jalnetec.app.nexgen.placecard.PlaceCardController;

/**
 * A screen that shows the details of a stored place: it loads a place by id and takes the card
 * view that shows it.
 */
public interface PlaceDetailController extends PlaceCardController {
}
