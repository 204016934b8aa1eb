/*
 * Groups a movie, an array of theater cards and an events listener, with a done flag that starts
 * false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$TheaterRequest {
    ProxMatchContent movie;
    Card[] cards;
    boolean done;
    DetailViewlEventsListener listener;

    DetailViewBuilder$TheaterRequest(ProxMatchContent movie, Card[] cards, DetailViewlEventsListener listener) {
        this.done = false;
        this.movie = movie;
        this.cards = cards;
        this.listener = listener;
    }
}
