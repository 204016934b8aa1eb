/*
 * Passes a movie tap to the owner fragment, which asks the controller to show the dated movie
 * details.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.widget.movie.MovieTheaterControl.OnMovieClickListener;

import java.util.Date;

class MovieClickListener implements OnMovieClickListener {
    final ResultListFragment owner;

	MovieClickListener(ResultListFragment o){
		owner = o;
	}

	@Override
	public void onMovieClick(ProxMatchContent[] content, Date[] dates, int pos) {
		// selectMovie takes the position before the dates.
		owner.selectMovie(content, pos, dates);
	}
}
