/*
 * Turns a swipe-to-go on a theater card into a route display for that card, following the same
 * controller path as the result card list.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl.OnMovieTheaterViewEventsListener;
import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Handles view events of the movie/theater list.
 */
class MovieTheaterEventListener implements OnMovieTheaterViewEventsListener{
    final ResultListFragment owner;

	MovieTheaterEventListener(ResultListFragment o){
		owner = o;
	}

	@Override
	public void onSwipeTogo(Card card) {
		MainActions.getInstance().getController().showCardRoute(card, null);

	}

}
