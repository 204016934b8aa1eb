/*
 * Smaller card display contract than CardSelectionController: it can clear, set a card, hide and
 * report visibility, but has no show or index.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.search.ui.model.Card;

abstract public class CardViewState {
    public abstract void clear();

    public abstract void setCard(Card cardIn);

    public abstract void hide();

    public abstract boolean isShowing();
}
