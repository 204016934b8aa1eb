package com.evridor.search.ui.widget.favorite;

import android.content.Context;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;

/**
 * Control base on the edit property of favorite {@link Card}.
 */
public class FavoriteEditControl {

	private Context mContext;

	private FavoriteEditWidget mWidget;
	private FavoriteList mFavoriteList;
	private Card mCard;

	FavoriteEditControl(LTKContext context, Context applicationContext, LocationProvider provider, FavoriteEditWidget widget) {
		
		mContext = applicationContext;
		
		mFavoriteList = PlaceUtil.getFavoriteList(context);
		
		mWidget = widget;
	}

	/**
	 * Show message when a duplicate found in the favorite list
	 */
	private void onDuplicateFound() {
		Toast.makeText(mContext, R.string.ltk_suk_fav_already_exists, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Change favorite's name Check if the favorite's name is duplicated
	 * 
	 * @param newName
	 * @return true if changing name succeeded.
	 */
	boolean editFavoriteName(String newName) {
		// Null or empty names are rejected without a message. A name of only spaces passes this
		// check and becomes empty after trim.
		if (StringUtils.isEmpty(newName)) return false;
		
		newName = newName.trim();
		
		FavoritePlace[] arrFavorites = (FavoritePlace[]) mFavoriteList.toArray();
		boolean exists = false;
		
		for (FavoritePlace favorite : arrFavorites) {
			// setFavorite must have been called first. A duplicate means the same name, ignoring
			// case, at the card's location. The same name at another location is allowed, and the
			// edited favorite itself is skipped.
			if (favorite.getName().equalsIgnoreCase(newName) && favorite.getLocation().sameLocation(mCard.getLocation())
					&& !PlaceUtil.equals(favorite, mCard.getPlace())) {
				exists = true;
				break;
			}
		}
		
		if (exists) {
			onDuplicateFound();
			return false;
		}
		
		// Renames the favorite built from the card's place and stores it back in the list.
		FavoritePlace fp = PlaceUtil.getFavoritePlace(mCard.getPlace());
		fp.setName(newName);
		
		mFavoriteList.update(fp);
		
		return true;
	}
	
	public Card getFavorite() {
		return mCard;
	}
	
	/**
	 * Setting the card redraws the widget immediately.
	 */
	public void setFavorite(Card card) {
		this.mCard = card;
		mWidget.refresh();
	}
}
