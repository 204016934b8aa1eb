/*
 * Click handler that asks the builder to switch to its expanded layout by calling setUpExpanded on
 * every click.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

class DetailViewBuilder$ExpanderClickListener implements View.OnClickListener {
	final DetailViewBuilder builder;

	DetailViewBuilder$ExpanderClickListener(final DetailViewBuilder detailviewbuilder) {
		builder = detailviewbuilder;
	}

	@Override
	public void onClick(final View v) {
		builder.setUpExpanded();
	}
}
