/*
 * Orders Calendar values by their epoch milliseconds, earliest first.
 */
package com.evridor.search.ui.widget.detail;

import java.util.Calendar;
import java.util.Comparator;

class DetailViewBuilder$DateComparator implements Comparator<Calendar> {
	final DetailViewBuilder builder;

	DetailViewBuilder$DateComparator(final DetailViewBuilder detailviewbuilder) {
		builder = detailviewbuilder;
	}

	@Override
	public int compare(final Calendar cal1, final Calendar cal2) {
		// Returns only -1, 0 or 1: 1000 ms against 2000 ms gives -1, and equal instants give 0
		// even when the time zones differ.
		if (cal1.getTimeInMillis() == cal2.getTimeInMillis()) {
			return 0;
		} else {
			if (cal1.getTimeInMillis() > cal2.getTimeInMillis()) {
				return 1;
			}

			return -1;
		}
	}
}
