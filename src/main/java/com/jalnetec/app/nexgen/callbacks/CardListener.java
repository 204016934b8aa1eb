package com.jalnetec.app.nexgen.callbacks;

import com.evridor.search.ui.model.Card;

/**
 * The listener interface for receiving card events.
 */
public interface CardListener {

    /**
     * On next.
     */
    void onNext();

    /**
     * On previous.
     */
    void onPrevious();

    /**
     * On show card.
     *
     * @param card the card
     */
    void onShowCard(Card card);

    /**
     * On hide card.
     *
     * @param card the card
     */
    void onHideCard(Card card);

    /**
     * On show.
     */
    void onShow();

    /**
     * On hide.
     */
    void onHide();
}
