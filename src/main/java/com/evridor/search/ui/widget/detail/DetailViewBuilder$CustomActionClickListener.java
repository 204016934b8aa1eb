/*
 * Click handler that binds one card to an OnCustomActionListener and, on each click, hands the
 * card and the clicked view to that listener.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$CustomActionClickListener implements View.OnClickListener {
	final DetailViewBuilder builder;
	final OnCustomActionListener listener;
	final Card card;

	DetailViewBuilder$CustomActionClickListener(final DetailViewBuilder detailviewbuilder, OnCustomActionListener oncustomactionlistener, Card card) {
		builder = detailviewbuilder;
		listener = oncustomactionlistener;
		this.card = card;
	}

	@Override
	public void onClick(final View v) {
		// The listener is used without a null check, so it must be non-null when a click arrives.
		listener.onCustomAction(card, v);
	}

}
