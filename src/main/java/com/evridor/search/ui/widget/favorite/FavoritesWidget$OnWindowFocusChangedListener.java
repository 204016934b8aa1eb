package com.evridor.search.ui.widget.favorite;

/**
 * This interface used to notify window focus changed event.
 */
public interface FavoritesWidget$OnWindowFocusChangedListener {

	/**
	 * Called when this window's focus changed.
	 * 
	 * @param hasFocus
	 *            The new window focus status.
	 */
	public void onWindowFocusChanged(boolean hasFocus);

}
