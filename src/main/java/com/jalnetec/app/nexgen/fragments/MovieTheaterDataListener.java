/*
 * Forwards refreshed theater cards from the movie/theater control to the controller, as the third
 * argument of updateCardResults with the first two null.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl.OnDataUpdatedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class MovieTheaterDataListener implements OnDataUpdatedListener {
    final ResultListFragment owner;

	MovieTheaterDataListener(ResultListFragment ownerFragment){
		owner = ownerFragment;
	}

	@Override
	public void onMoviesUpdated(ProxMatchContent[] movies) {
	}

	@Override
	public void onTheatersUpdated(Card[] theaters) {
		MainActions.getInstance().getController().updateCardResults(null, null, theaters);
	}
}
