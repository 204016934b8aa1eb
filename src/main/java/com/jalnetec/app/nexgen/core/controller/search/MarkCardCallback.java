/*
 * Listens to the card panel opened for a tapped favorite place. cardShown and cardRemoved record
 * which of onShowCard and onHideCard ran first; each flag blocks the other method, and onPrevious
 * undoes whichever is set and clears it. Both paths dismiss transient UI, expand the card overlay,
 * enable the card stack and refresh the card views.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

class MarkCardCallback implements CardListener {

	boolean cardShown;
	boolean cardRemoved;
	Card card;
	final FavoritePlaceClickListener parent;
	final MapOverlayListener panel;

	MarkCardCallback(FavoritePlaceClickListener parent, MapOverlayListener panel) {
		this.parent = parent;
		this.panel = panel;
	}

	@Override
	public void onShow() {
		// Makes this panel the owner's activeBubble, which MarkSearchCallback checks before
		// applying a search result to the panel.
		parent.owner.activeBubble = panel;
	}

	@Override
	public void onShowCard(Card card) {

		if (cardRemoved) {
			return;
		}

		// A null card is ignored before any flag changes, so a later non-null call can still
		// proceed.
		if (card == null) {
			return;
		}
		parent.owner.dismissTransient();
		this.card = card;
		cardShown = true;

		panel.hideBubble();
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
		if (card == null) {
			return;
		}
		parent.owner.dismissTransient();
		this.card = card;
		cardRemoved = true;
		Pin pin = panel.getSelectedPin();
		if (pin != null) {
			pin.setSelected(false);
		}
		// The hidden card becomes the only card of the shared result session, under the same type
		// that onPrevious later restores.
		SearchControllerImpl.resultSession.setCardsForType(new Card[] { this.card }, 0, 1006);
		parent.owner.cardOverlayController.setExpanded(true);
		parent.owner.cardStack.setEnabled(true);
		parent.owner.refreshCardViews();
	}

	@Override
	public void onNext() {

	}

	@Override
	public void onPrevious() {
		// Going back after onShowCard puts the single card list back; going back after onHideCard
		// shows the card alone in the pair view.
		if (cardShown) {
			parent.owner.setCardsForType(new Card[] { card }, 0, 1006);
			cardShown = false;
		}
		if (cardRemoved) {
			parent.owner.showCardPair(card, null);
			cardRemoved = false;
		}
	}
}
