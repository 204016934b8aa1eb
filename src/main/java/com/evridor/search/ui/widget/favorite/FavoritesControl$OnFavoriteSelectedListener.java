package com.evridor.search.ui.widget.favorite;

import com.evridor.search.ui.model.Card;

/**
 * Listeners derived from this will receive call back function invoked when a
 * card in the list of Favorites widget is clicked or selected.
 * 
 */
public interface FavoritesControl$OnFavoriteSelectedListener {
	/**
	 * Called when a favorite item is clicked
	 * 
	 * @param card
	 *            the card that is clicked
	 */
	public void onFavoriteSelected(Card card);

	/**
	 * Called when a top4 in Super Favorites is clicked.
	 * 
	 * @param card
	 *            the favorite that is clicked
	 */
	public void onSuperFavoriteSelected(Card card);
}
