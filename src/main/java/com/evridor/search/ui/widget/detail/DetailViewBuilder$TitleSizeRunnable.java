/*
 * Shrinks the header title's text once its line count is known: three or more lines use the 3line
 * size, two lines the 2line size, and one line keeps the current size. It relies on getLineCount,
 * so it must run after the title is laid out.
 */
package com.evridor.search.ui.widget.detail;

import android.util.TypedValue;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.StringUtils;

class DetailViewBuilder$TitleSizeRunnable implements Runnable {
	final DetailViewBuilder builder;
	final TextView headerTitle;

	DetailViewBuilder$TitleSizeRunnable(final DetailViewBuilder detailviewbuilder, TextView headertitle) {
		builder = detailviewbuilder;
		headerTitle = headertitle;
	}

	@Override
	public void run() {

		// An empty title is left untouched.
		if (!StringUtils.isEmpty(headerTitle.getText().toString())) {
			if (headerTitle.getLineCount() > 2) {
				// Sizes are read as integers from resources and applied in sp units.
				headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						builder.ctx.getResources().getInteger(
								R.integer.ltk_suk_detail_title_size_3line));
			} else if (headerTitle.getLineCount() > 1) {
				headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						builder.ctx.getResources().getInteger(
								R.integer.ltk_suk_detail_title_size_2line));
			}
		}
	}
}
