package com.evridor.search.ui.widget.favorite;

import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

/**
 * The widget used to renders the list of favorites.
 * 
 */
public interface FavoritesWidget extends Widget {
	/**
	 * Hide the Undo button on the widget.
	 */
	public void hideUndoButton();

	/**
	 * Check the current status of widget whether it is in edit or normal state.
	 * 
	 * @return true if it is in edit state
	 */
	public boolean isEditMode();

	/**
	 * Set the widget to be editable or not. if it is editable, the edit
	 * button will be visible. Otherwise hide the edit button.
	 * 
	 * @param editable
	 *            true to make the widget editable
	 */
	public void setEditable(boolean editable);

	/**
	 * Set the widget into edit mode.
	 * 
	 * @param flag
	 *            true make widget to edit state, Otherwise make it normal.
	 */
	public void setEditMode(boolean flag);

	/**
	 * Set the EditModeChangeListener to handle event when user clicked the edit
	 * button.
	 */
	public void setOnEditModeChandeListener(
			MainPanelView.OnEditModeChandeListener editModeChangeLis);

	/**
	 * Set the change listener to get callback when changing window focus.
	 * 
	 * @param changeLis
	 *            change listener.
	 */
	public void setOnWindowFocusChangedListener(
			FavoritesWidget$OnWindowFocusChangedListener changeLis);
}
