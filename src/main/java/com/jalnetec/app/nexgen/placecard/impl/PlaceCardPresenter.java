/*
 * Links a PlaceCardController, PlaceActions and a SharePresenter. attach must run first, because
 * showPlaceId, onSave and onShare use those references unchecked. On attach the presenter
 * registers itself with the controller. showCard hands a Card built from the place to the listener
 * only while one is set.
 */
package com.jalnetec.app.nexgen.placecard.impl;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.SharePresenter;
import com.jalnetec.app.nexgen.placecard.PlaceCardController;
import com.jalnetec.app.nexgen.placecard.PlaceCardView;

public class PlaceCardPresenter implements PlaceCardView {

	private PlaceActions actions;
	private PlaceCardController controller;
	private SharePresenter cardListener;

	@Override
	public void clear() {
		// Only the listener is dropped, so later showCard calls do nothing until setCardListener
		// runs again.
		cardListener = null;
	}

	@Override
	public void showPlaceId(long placeId) {
		controller.loadPlace(placeId);
	}

	@Override
	public void showCard(Place place) {
		if (cardListener != null) {
			cardListener.shareCard(new Card(place));
		}
	}

	@Override
	public void attach(PlaceActions placeActions, PlaceCardController controller) {
		actions = placeActions;
		this.controller = controller;
		this.controller.attachView(this);
	}

	@Override
	public void setCardListener(SharePresenter jobDispatcher) {
		cardListener = jobDispatcher;
	}

	@Override
	public void onSave(Place place) {
		actions.savePlace(place);
	}

	@Override
	public void onShare(Place place) {
		actions.sharePlace(place);
	}

}
