/*
 * Click handler for the header bookmark icon that toggles the card's place in the favorites list
 * and swaps the icon at once. It then reports the click to l when l is set.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;

import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$HeaderBookmarkClickListener implements View.OnClickListener {
	final DetailViewBuilder builder;
	final Card card;
	final ImageView headerBookmarkIcon;
	final DetailViewlEventsListener l;

	DetailViewBuilder$HeaderBookmarkClickListener(final DetailViewBuilder detailviewbuilder, Card card, ImageView headerbookmarkicon, DetailViewlEventsListener detailviewleventslistener) {
		builder = detailviewbuilder;
		this.card = card;
		headerBookmarkIcon = headerbookmarkicon;
		l = detailviewleventslistener;
	}

	/**
	 * Needs mOnFavoriteStateListeners to hold a FavoriteList at index 0; an empty list, or another
	 * type there, makes the click throw.
	 */
	@Override
	public void onClick(final View v) {

		// The current bookmark state picks the action: a bookmarked card is removed and gets the
		// plain icon; otherwise it is added and gets the bookmarked icon.
		if (card.isBookmarked()) {

			headerBookmarkIcon.setImageDrawable(builder.bookmarkDrawable);
			((FavoriteList) builder.mOnFavoriteStateListeners.get(0)).remove(PlaceUtil.getFavoritePlace(card.getPlace()));
		} else {
			headerBookmarkIcon.setImageDrawable(builder.bookmardedDrawable);
			((FavoriteList) builder.mOnFavoriteStateListeners.get(0)).add(PlaceUtil.getFavoritePlace(card.getPlace()));
		}

		// A null l skips the callback, while the favorites list is still changed.
		if (l != null) {
			l.onAddFavoriteClick(headerBookmarkIcon, card);
		}
	}
}
