/*
 * Callbacks that save or share a Place, invoked by PlaceCardPresenter.
 */
package com.jalnetec.app.nexgen.placecard.impl;

import com.evridor.common.data.Place;

public interface PlaceActions {

	void savePlace(Place place);
	void sharePlace(Place place);
	
}
