/*
 * Sends a theater tap to the owner's selectCard, which clears the controller selection, selects
 * cards[position] and shows the dated cards.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl.OnTheaterClickListener;

class TheaterClickListener implements OnTheaterClickListener {
    final ResultListFragment owner;

	TheaterClickListener(ResultListFragment ownerFragment){
		owner = ownerFragment;
	}
	@Override
	public void onTheaterClick(Card[] cards, int position) {
		owner.selectCard(cards, position);
	}
}
