package com.evridor.search.ui.widget.favorite;

import android.view.View;

import com.evridor.search.ui.widget.Widget;

/**
 * Common Widget Interface for Favorite Edit
 */
public interface FavoriteEditWidget extends Widget {
	/*****************************/
	/*** Common Public Methods ***/
	/*****************************/
	
	/**
	 * Refresh the view state
	 */
	void refresh();
	
	/**
	 * Set Listener for DONE event (button ok clicked)
	 * 
	 * @param listener
	 */
	void setOnDoneBtnClickListener(View.OnClickListener listener);
	
	/**
	 * Set Listener for left_arrow view click event
	 * 
	 * @param listener
	 */
	void setOnLeftArrowClickListener(View.OnClickListener listener);
	
	/**
	 * Set the title
	 * @param title
	 */
	void setTittle(String title);
}
