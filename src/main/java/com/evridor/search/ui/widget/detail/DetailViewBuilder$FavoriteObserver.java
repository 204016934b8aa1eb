/*
 * Observer of favorite-place changes that keeps one detail header in sync with the favorites data.
 * For a place matching the card, it may refresh the title and the card's place. It then resets the
 * bookmark icon, route info, distance text and the movie/theater list.
 */
package com.evridor.search.ui.widget.detail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$FavoriteObserver implements DataSetObserver<FavoritePlace> {
	final DetailViewBuilder builder;
	final Card card;
	final TextView headerTitle;
	final ImageView headerBookmarkIcon;
	final ViewGroup headerModule;
	final TextView distanceText;

	DetailViewBuilder$FavoriteObserver(final DetailViewBuilder detailviewbuilder, Card card, TextView headertitle, ImageView headerbookmarkicon,
			ViewGroup headermodule, TextView distancetxt) {
		builder = detailviewbuilder;
		this.card = card;
		headerTitle = headertitle;
		headerBookmarkIcon = headerbookmarkicon;
		headerModule = headermodule;
		distanceText = distancetxt;
	}

	@Override
	public void onNotify(final FavoritePlace favoritePlace, final DataSetObserver.State state) {
		// Notifications for any other place are ignored entirely.
		if (PlaceUtil.equals(card.getPlace(), favoritePlace)) {
			// Only ADDED, UPDATED and DATABASE_SYNCED copy the new place into the card; any other
			// state keeps the old place but still refreshes the views below.
			switch (state) {
			case ADDED:
			case UPDATED:
			case DATABASE_SYNCED:
				// An empty name leaves the current title in place instead of blanking it.
				if (!StringUtils.isEmpty(favoritePlace.getName())) {
					headerTitle.setText(favoritePlace.getName());
				}
				card.setPlace(favoritePlace);
				break;
			default:
				break;
			}
			// The icon is picked after the place may have been replaced, so it is based on the
			// card's updated state.
			if (card.isBookmarked()) {
				headerBookmarkIcon.setImageDrawable(builder.bookmardedDrawable);
			} else {
				headerBookmarkIcon.setImageDrawable(builder.bookmarkDrawable);
			}
			// Both the header module and the icon are invalidated so they redraw with the new
			// content.
			headerModule.invalidate();
			headerBookmarkIcon.invalidate();
			builder.fillRouteInfo();
			builder.updateDistance(card, distanceText);
			builder.movieTheaterAdapter.notifyDataSetChanged();
		}
	}
}
