/*
 * Click handler that passes its card to l.onPhotoGalleryClick on every click.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.model.Card;

class DetailViewBuilder$PhotoGalleryClickListener implements View.OnClickListener {
	final DetailViewBuilder builder;
	final DetailViewlEventsListener l;
	final Card card;

	DetailViewBuilder$PhotoGalleryClickListener(final DetailViewBuilder detailviewbuilder, DetailViewlEventsListener detailviewleventslistener, Card card) {
		builder = detailviewbuilder;
		l = detailviewleventslistener;
		this.card = card;
	}

	@Override
	public void onClick(final View v) {
		// Unlike the reviews handler, there is no null check here, so l must be non-null.
		l.onPhotoGalleryClick(card);
	}
}
