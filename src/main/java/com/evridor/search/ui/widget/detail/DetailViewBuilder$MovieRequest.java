/*
 * Groups a card, its movies and an events listener for one request, with a done flag that starts
 * false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$MovieRequest {
	boolean done = false;
	Card card;
	EventContent[] movies;
	DetailViewlEventsListener listener;
	
	DetailViewBuilder$MovieRequest(Card card, EventContent[] movies, DetailViewlEventsListener listener) {
		this.card = card;
		this.movies = movies;
		this.listener = listener;
	}
}
