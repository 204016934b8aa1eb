/*
 * Card listener for the panel opened on a static map POI. It keeps the same cardShown and
 * cardRemoved pairing as MarkCardCallback, but reads the card and panel from its
 * StaticPoiBubbleResolver, uses type 1001 and hides the bubble on both paths.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;

class PoiCardCallback implements CardListener {

	boolean cardShown;
	boolean cardRemoved;
	final StaticPoiBubbleResolver parent;

	PoiCardCallback(StaticPoiBubbleResolver parent) {
		this.parent = parent;
	}

	@Override
	public void onShow() {
		parent.owner.activeBubble = parent.panel;
	}

	@Override
	public void onShowCard(Card card) {
		if (cardRemoved) {
			return;
		}
		// parent.card is null until PoiSearchCallback stores a result, so show and hide events
		// that arrive before the search answers are ignored. The card argument itself is not used.
		if (parent.card == null) {
			return;
		}
		parent.owner.dismissTransient();
		cardShown = true;

		parent.panel.hideBubble();
		parent.owner.cardOverlayController.setExpanded(true);
		parent.owner.cardStack.setEnabled(true);
		parent.owner.refreshCardViews();
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onHideCard(Card card) {
		if (cardShown) {
			return;
		}
		if (parent.card == null) {
			return;
		}
		parent.owner.dismissTransient();
		cardRemoved = true;
		// The resolver's card becomes the only card of the shared result session, under the type
		// onPrevious restores.
		SearchControllerImpl.resultSession.setCardsForType(new Card[] { parent.card }, 0, 1001);
		parent.panel.hideBubble();
		parent.owner.cardOverlayController.setExpanded(true);
		parent.owner.cardStack.setEnabled(true);
		parent.owner.refreshCardViews();
	}

	@Override
	public void onNext() {
	}

	@Override
	public void onPrevious() {
		if (cardShown) {
			parent.owner.setCardsForType(new Card[] { parent.card }, 0, 1001);
			cardShown = false;
		}
		if (cardRemoved) {
			parent.owner.showCardPair(parent.card, null);
			cardRemoved = false;
		}
	}
}
