/*
 * Shows the description's expand indicator only when the trimmed text is non-empty and lays out to
 * more than 8 lines. For example, 12 lines show it and 8 lines hide it. getLineCount reflects the
 * last layout and is 0 before any layout has happened, so the result depends on when this runs.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailViewBuilderDescLineCountRunnable implements Runnable {

    final DetailViewBuilder detailViewBuilder;
	final TextView expandableDescText;
	final ImageView expandableDescIndicator;

	DetailViewBuilderDescLineCountRunnable(final DetailViewBuilder detailViewBuilder,
			final TextView expandableDescText,
			final ImageView expandableDescIndicator) {
        this.detailViewBuilder=detailViewBuilder;
		this.expandableDescText = expandableDescText;
		this.expandableDescIndicator = expandableDescIndicator;

	}

	@Override
	public void run() {
		final String dsc = expandableDescText.getText().toString().trim();
		if (dsc.equals("") || expandableDescText.getLineCount() <= 8) {
			expandableDescIndicator.setVisibility(View.GONE);
		} else {
			expandableDescIndicator.setVisibility(View.VISIBLE);
		}
	}

}
