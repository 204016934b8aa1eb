/*
 * Turns taps on favorite cards into listener callbacks, first running a detail search when the
 * card's place carries a non-empty search filter. It also tracks the first four favorite cards so
 * it can report newly added super favorites. doCardDetailSearch either fires the listener at once
 * or builds a SearchCallback, which fires on result, error or timeout. Only one detail search
 * stays in flight, because each new one cancels mLastSearchRequest. Route infos for super
 * favorites are kept in a map, and each addition refreshes the view's adapter.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavoritesControl {
	public static final int MAX_SUPER_FAVORITE_SIZE = 4;

	private LocationProvider mLocationProvider;

	private LTKContext mLTKContext;

	/**
	 * FavoritePlaces taken from the first four cards last passed to fireSuperFavChangedIfNeed;
	 * null before that and after the added listener is replaced.
	 */
	private List mLastSuperFavs;

	private FavoritesControl$OnFavoriteSelectedListener mSelectedListener;

	private FavoritesControl$OnSuperFavoriteAddedListener mOnSuperFavoriteAddedListener;

	private SearchListener mSearchListener;

	/**
	 * Set when the callback reports that its request was created, so a later selection can cancel
	 * it.
	 */
	protected LTKRequest mLastSearchRequest;

	private FavoritesWidget mWidget;

	/**
	 * Keyed by FavoritePlace, so lookups rely on its equals and hashCode.
	 */
	private Map mSuperFavRouteInfos = new HashMap();

	FavoritesControl(LTKContext ltkContext, Context context,
			LocationProvider locationProvider, FavoritesWidget widget) {
		mLTKContext = ltkContext;
		mLocationProvider = locationProvider;
		mWidget = widget;
	}

	private void doCardDetailSearch(final Card card, final boolean isSuperFav) {
		SearchCallback callback = null;
		SearchFilter f = card.getPlace().getSearchFilter();
		// A null filter or one with zero entries skips the search, and the card is reported as it
		// is.
		if ((f != null) && (f.getFilterCount() != 0)) {
			callback = new SearchCallback(mSearchListener) {
				public void onRequestTimeOut(LTKRequest req) {
					super.onRequestTimeOut(req);
					// On timeout the original card is still reported, so the selection always
					// completes.
					fireFavCallback(new Card[] { card }, isSuperFav);
				}

				public void onSearchError(SearchException se, LTKRequest req) {
					super.onSearchError(se, req);
					// A failed search also falls back to reporting the original card.
					fireFavCallback(new Card[] { card }, isSuperFav);
				}

				public void onSearchRequestCreated(LTKRequest req) {
					super.onSearchRequestCreated(req);

					mLastSearchRequest = req;
				}

				public void onSearchResult(SearchResult result) {
					super.onSearchResult(result);

					Card[] cards = result.getCards();
					// Only the first result is used; a null or empty result reaches
					// fireFavCallback, which then does nothing.
					if ((cards != null) && (cards.length > 0)
							&& (cards[0].getPlace() != null)) {
						Place p = cards[0].getPlace();
						// Keeps the user's favorite name instead of the name returned by the
						// search.
						p.setName(card.getPlaceName());

						// Transform the place into FavoritePlace so the
						// row id and order number can be carried over
						FavoritePlace fav = PlaceUtil.getFavoritePlace(p);
						fav.setRowId(card.getPlace().getRowId());
						fav.setOrderNumber(((FavoritePlace) card.getPlace())
								.getOrderNumber());
						cards[0].setPlace(fav);

						Fuel.disableCheapestPrice();
					}

					fireFavCallback(cards, isSuperFav);
				}
			};
		} else {
			callback = null;
			fireFavCallback(new Card[] { card }, isSuperFav);
		}

		if (callback != null) {
			// Cancelling the earlier search means only the latest selection can deliver a result.
			if (mLastSearchRequest != null) {
				mLastSearchRequest.cancelRequest();
				mLastSearchRequest = null;
			}

			SingleSearchParams params = new SingleSearchParams(callback);
			params.setPlace(card.getPlace());
			params.setInvocationContext(new InvocationContext(
					"search", // product
					"favorite-screen", // screen
					"favorite", // source
					"favorite-list" // action
					));
			SearchHelper.searchDetails(mLTKContext, mLocationProvider, params);
		}
	}

	final void fireFavCallback(Card[] cards, boolean isSuperFavSelected) {
		// Only the first card is reported, and with no listener set the result is dropped.
		if ((cards != null) && (cards.length > 0) && (mSelectedListener != null)) {
			if (isSuperFavSelected) {
				mSelectedListener.onSuperFavoriteSelected(cards[0]);
			} else {
				mSelectedListener.onFavoriteSelected(cards[0]);
			}
		}
	}

	/**
	 * Returns the items that are not in mLastSuperFavs, compared with equals. For example, last
	 * [A,B,C,D] and current [A,C,D,E] give [E]. When nothing was recorded yet, the input list
	 * itself is returned, so every item counts as new.
	 */
	private List getNewSuperFavs(List currentSuperFavs) {
		List favs = currentSuperFavs;
		if (mLastSuperFavs != null) {
			favs = new ArrayList();
			for (Iterator iter = currentSuperFavs.iterator(); iter.hasNext();) {
				FavoritePlace fav = (FavoritePlace) iter.next();
				if (mLastSuperFavs.contains(fav) == false) {
					favs.add(fav);
				}
			}
		}
		return favs;
	}

	public void addSuperFavoriteRouteInfo(FavoritePlace superFav,
			RouteInfo route) {
		mSuperFavRouteInfos.put(superFav, route);

		// Assumes the widget is a FavoritesView; the adapter refresh lets rows show the new route.
		FavoritesView v = (FavoritesView) mWidget;
		v.notifyAdapter();
	}

	void fireSuperFavChangedIfNeed(List cards) {
		if ((cards != null) && (cards.size() > 0)
				&& (mOnSuperFavoriteAddedListener != null)) {
			List favs = new ArrayList(MAX_SUPER_FAVORITE_SIZE);
			// Stops at four cards, so six cards give the first four. Each card's place must be a
			// FavoritePlace, or the cast fails.
			for (int i = 0; (i < cards.size()) && (i < MAX_SUPER_FAVORITE_SIZE); i++) {
				Card card = (Card) cards.get(i);
				Place p = card.getPlace();
				FavoritePlace fav = (FavoritePlace) p;
				favs.add(fav);
			}

			List newFavs = getNewSuperFavs(favs);

			// Replaced before notifying, even when nothing is new, so removals are never reported.
			mLastSuperFavs = favs;
			if ((newFavs != null) && (newFavs.size() > 0)) {
				FavoritePlace[] favsArray = (FavoritePlace[]) newFavs
						.toArray(new FavoritePlace[0]);
				mOnSuperFavoriteAddedListener.onSuperFavoriteAdded(favsArray);
			}
		}
	}

	List getLastSuperFavs() {
		return mLastSuperFavs;
	}

	Map getSuperFavoriteRouteInfo() {
		return mSuperFavRouteInfos;
	}

	public FavoritePlace[] getSuperFavorites() {
		// Null until a list is recorded; otherwise a new array is built from the list.
		return mLastSuperFavs == null ? null
				: (FavoritePlace[]) mLastSuperFavs.toArray(new FavoritePlace[0]);
	}

	void onNormalFavoriteSelected(Card card) {
		doCardDetailSearch(card, false);
	}

	void onSuperFavoriteSelected(Card card) {
		doCardDetailSearch(card, true);
	}

	public void setOnFavoriteSelectedListener(FavoritesControl$OnFavoriteSelectedListener listener) {
		mSelectedListener = listener;
	}

	/**
	 * Clears the last known super favorites and refreshes the list.
	 */
	public void setOnSuperFavoriteAddedListener(
			FavoritesControl$OnSuperFavoriteAddedListener onTop4ChangeListener) {
		mOnSuperFavoriteAddedListener = onTop4ChangeListener;
		// Clearing this makes the next comparison treat every current super favorite as new.
		mLastSuperFavs = null;
		((FavoritesView) mWidget).refershList();
	}

	public void setSearchListener(SearchListener listener) {
		mSearchListener = listener;
	}

}
