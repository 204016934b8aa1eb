package com.evridor.search.ui.widget.detail;

import android.view.View;

class DetailViewBuilder$21 implements View.OnClickListener {
	final DetailViewBuilder builder;

	DetailViewBuilder$21(final DetailViewBuilder detailviewbuilder) {
		builder = detailviewbuilder;
	}

	@Override
	public void onClick(final View v) {
		// Every click calls setUpExpanded; no state is checked here.
		builder.setUpExpanded();
	}
}
