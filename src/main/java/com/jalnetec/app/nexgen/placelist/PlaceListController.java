package com.jalnetec.app.nexgen.placelist;

/**
 * controller interface for placelist
 */
public interface PlaceListController {

	/**
	 * Counterpart of PlaceListView.attach; receives the view to control.
	 */
	void attachView(PlaceListView view);
	void refresh();
}
