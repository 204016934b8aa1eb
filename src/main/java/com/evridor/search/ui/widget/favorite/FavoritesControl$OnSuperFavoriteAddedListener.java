package com.evridor.search.ui.widget.favorite;

import com.evridor.common.data.FavoritePlace;

/**
 * Derived from this to get called back when a top-4 super favorite is added.
 * 
 */
public interface FavoritesControl$OnSuperFavoriteAddedListener {
	/**
	 * Called when top4 favorite items are added
	 * 
	 * @param Top4
	 *            the newly added top4 favorites
	 */
	public void onSuperFavoriteAdded(FavoritePlace[] Top4);
}
