/*
 * Callbacks fired when interests are selected or the left arrow is pressed.
 */
package com.evridor.search.ui.control;

import com.evridor.search.ui.model.Interest;

public interface CategorySearchHandler {
	public void handleInterestSelected(Interest[] interest);

	public void handleLeftArrowSelected();
}
