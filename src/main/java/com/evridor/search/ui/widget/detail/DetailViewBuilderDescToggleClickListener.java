/*
 * Toggles the description between an 8-line cap and 1000 lines. The state is kept as a Boolean in
 * the indicator's tag, which must be set before the first click. With the tag true, a click shows
 * the down arrow, caps the text at 8 lines and stores false. The next click shows the up arrow,
 * lifts the cap and stores true.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.search.ui.R;

class DetailViewBuilderDescToggleClickListener implements View.OnClickListener {

    final DetailViewBuilder detailViewBuilder;
	final ImageView expandableDescIndicator;
	final TextView expandableDescText;

	DetailViewBuilderDescToggleClickListener(final DetailViewBuilder detailViewBuilder,
			final ImageView expandableDescIndicator,
			final TextView expandableDescText) {
        this.detailViewBuilder=detailViewBuilder;
		this.expandableDescIndicator = expandableDescIndicator;
		this.expandableDescText = expandableDescText;
	}

	@Override
	public void onClick(View v) {
		final boolean lessThanMaxLine = (Boolean) expandableDescIndicator
				.getTag();
		expandableDescIndicator
				.setImageResource(lessThanMaxLine ? R.drawable.ltk_suk_dropdown_arrow_down_gray
						: R.drawable.ltk_suk_dropdown_arrow_up_gray);

		if (lessThanMaxLine) {
			expandableDescText.setMaxLines(8);
		} else {
			expandableDescText.setMaxLines(1000);
		}

		expandableDescIndicator.setTag(!lessThanMaxLine);
	}
}
