/*
 * Abstract controller for a card display: set a card or an index, clear, and show or hide, with
 * isShowing as its only query.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.search.ui.model.Card;

abstract public class CardSelectionController {
    public abstract void clear();

    public abstract void setSelectedIndex(int index);

    public abstract void setCard(Card cardIn);

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();
}
