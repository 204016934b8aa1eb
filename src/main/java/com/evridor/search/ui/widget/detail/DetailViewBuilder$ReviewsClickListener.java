/*
 * Click handler that reports its card through l.onReviewsClick when clicked.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.model.Card;

class DetailViewBuilder$ReviewsClickListener implements View.OnClickListener {
	final DetailViewBuilder builder;
	final DetailViewlEventsListener l;
	final Card card;

	DetailViewBuilder$ReviewsClickListener(final DetailViewBuilder detailviewbuilder, DetailViewlEventsListener detailviewleventslistener, Card card) {
		builder = detailviewbuilder;
		l = detailviewleventslistener;
		this.card = card;
	}

	@Override
	public void onClick(final View v) {
		// A null l turns the click into a no-op instead of throwing.
		if (l != null) {
			l.onReviewsClick(card);
		}
	}
}
