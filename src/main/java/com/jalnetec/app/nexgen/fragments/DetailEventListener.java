/*
 * Translates detail-view events into calls on the main controller: movie and theater taps show
 * event cards, the favorite button adds a favorite, web and review links load pages, the phone
 * link may open the dialer, and the gallery link shows photos. Several handlers first record the
 * card as selected on the controller. For web links the fragment's updating flag is set, and
 * WebPageCallback clears it half a second after loading completes. Events with empty bodies are
 * ignored.
 */
package com.jalnetec.app.nexgen.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.VendorContent;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.detail.DetailViewlEventsListener;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

import java.util.Date;

/**
 * Event callback class for Detail View.
 *
 */
class DetailEventListener implements DetailViewlEventsListener {

	final DetailFragment fragment;
	
	DetailEventListener(DetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMovieClick(EventContent poi, Card[] movies, Date date) {

		MainActions.getInstance().getController().showEventCards(poi, movies, date);
	}

	@Override
	public void onTheaterClick(Card card, EventContent[] eventContents,
			Date date) {
		MainActions.getInstance().getController().showCardEvents(card, eventContents, date);
	}

	@Override
	public void onAddFavoriteClick(ImageView v, Card card) {

		MainActions.getInstance().getController().addFavorite(card);

		fragment.detailView.getControl().removeSuperFavoriteRouteInfo(card.getPlace());

	}

	@Override
	public void onMultiEventClick(Card card) {

	}

	@Override
	public void onSingleEventClick(Card card) {

	}

	@Override
	public void onNameEditButtonClicked(Card card) {

	}

	@Override
	public void onWebPageUrlClick(String url, Card card) {

		fragment.updating = true;
		// updating is set before the load so HeaderScrollListener only records the offset during
		// the page switch instead of moving the selection.
		MainActions.getInstance().getController().loadItem(url, null, 1, new WebPageCallback(this));
		MainActions.getInstance().getController().setSelectedCard(card);
		if (card.getPoi() != null) {
			Analytics.logWebUrl(card.getPoi(), true, url);
			Logger.debug("DetailFragment", "Analytics - Log web url: " + url);
		}
	}

	@Override
	public void onPhoneCallClick(String phone, Card card) {

		MainActions.getInstance().getController().setSelectedCard(card);

		final boolean hasImsFeature = DetailFragment.hasImsFeature(fragment.getActivity());
		// The dialer opens only when the IMS check passes and the place has at least one phone
		// number; it dials the place's first number rather than the phone string passed in.
		if (hasImsFeature && card.getPlace().getPhoneNumberCount() > 0) {
			Uri uri = Uri.fromParts("tel", card.getPlace().getPhoneNumber(0)
					.toString(), null);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.getActivity().startActivity(intent);
		}
	}

	@Override
	public void onPhotoGalleryClick(Card card) {
		MainActions.getInstance().getController().showPhotoGallery(card);
	}

	@Override
	public void onReviewsClick(Card card) {

		MainActions.getInstance().getController().setSelectedCard(card);
		// Expects the card to have at least one vendor content and uses the first one's web page
		// URL.
		String url = ((VendorContent) card.getVendorContents().get(0)).getWebPageUrl();
		MainActions.getInstance().getController().loadItem(url, card.getPlaceName(),
				2, null);

		if (card.getPoi() != null) {
			Analytics.logWebUrl(card.getPoi(), true,
					url);
			Logger.debug("DetailFragment", "Analytics - Log web url: "+url);
		}
	}

	@Override
	public void onHeaderClick(Card card) {
	}

}
