/*
 * Handles the OK button of the date picker: it closes the popup, reads the chosen date and either
 * refuses it with a toast or stores it and starts a new search. isTheater picks both the title
 * text and which search runs.
 */
package com.evridor.search.ui.widget.detail;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evridor.search.ui.R;

import java.util.Calendar;
import java.util.Date;

class DetailViewBuilder$DatePickerOkClickListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * Ten days in milliseconds: 10 × 86,400,000 = 864,000,000.
	 */
	private static final long TEN_DAYS = 864000000L;
	final DetailViewBuilder builder;
	final boolean isTheater;
	final DetailViewlEventsListener l;

	DetailViewBuilder$DatePickerOkClickListener(final DetailViewBuilder detailviewbuilder, boolean flag, DetailViewlEventsListener detailviewleventslistener) {
		builder = detailviewbuilder;
		isTheater = flag;
		l = detailviewleventslistener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		builder.getDatePickerPopup().dismiss();

		final Date date = builder.getDatePickerPopup().getSelectedDate();
		// The comparison is strict: with a base of day 0, day 11 is refused while exactly day 10
		// is accepted.
		if (date.getTime() > builder.originalReleaseDate.getTimeInMillis() + TEN_DAYS) {
			builder.setShowTimesTitleTxt(false, isTheater, null);
			Toast.makeText(builder.ctx, builder.ctx.getString(R.string.ltk_suk_no_show_times),
					Toast.LENGTH_SHORT).show();
		} else {
			// releaseDate is overwritten in place, while the title gets its own new Calendar
			// holding the same instant.
			builder.releaseDate.setTimeInMillis(date.getTime());
			final Calendar selectedReleaseDate = Calendar.getInstance();
			selectedReleaseDate.setTimeInMillis(date.getTime());
			builder.setShowTimesTitleTxt(true, isTheater, selectedReleaseDate);

			// A non-theater detail searches theaters for the date; a theater detail searches
			// movies.
			if (!isTheater) {
				builder.searchTheatersByDate(l);
			} else {
				builder.searchMoviesByDate(l);
			}
		}

	}
}
