/*
 * Sizes a view to the measured width of the builder's extended-info container: full width for one
 * column, half for two. It reads a measured width, so it must run after that container has been
 * laid out.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.view.ViewGroup;

class DetailViewBuilder$ExtendedInfoWidthRunnable implements Runnable {
	final DetailViewBuilder builder;
	final View view;
	final boolean isOneColumn;

	DetailViewBuilder$ExtendedInfoWidthRunnable(final DetailViewBuilder detailviewbuilder, View view, boolean flag) {
		builder = detailviewbuilder;
		this.view = view;
		isOneColumn = flag;
	}

	@Override
	public void run() {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (isOneColumn) {
			lp.width = builder.extendedInfoContainer.getMeasuredWidth();
		} else {
			// Integer division: a 721 px container gives each of two columns 360 px.
			lp.width = builder.extendedInfoContainer.getMeasuredWidth() / 2;
		}
		view.setLayoutParams(lp);
	}
}
