package com.jalnetec.app.nexgen.callbacks;

import com.evridor.search.ui.model.Card;

/**
 * The Interface CardCallback.
 */
public interface CardCallback {

    /**
     * On card.
     *
     * @param card the card
     */
    void onCard(Card card);
}
