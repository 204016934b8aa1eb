/*
 * Refreshes the favorite route panel in the detail view from builder.routeInfo. The panel shows
 * only when route info exists and the card's place is a favorite. A Spinner traffic color shows
 * just the spinner, an error hides the panel, and otherwise the traffic indicator image and route
 * description are shown.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.RouteInfo;

class DetailViewBuilder$SuperFavoriteRouteRunnable implements Runnable {
	final DetailViewBuilder builder;

	DetailViewBuilder$SuperFavoriteRouteRunnable(final DetailViewBuilder detailviewbuilder) {
		builder = detailviewbuilder;
	}

	@Override
	public void run() {
		// Missing route info or a non-favorite place hides the whole container.
		if (builder.routeInfo != null && PlaceUtil.isFavoritePlace(builder.card.getPlace())) {
			builder.detailView.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.VISIBLE);

			// Spinner is checked before hasError, so a spinner state shows the spinner even when
			// an error is set.
			if (builder.routeInfo.getTrafficColor() == RouteInfo.TrafficColor.Spinner) {
				// INVISIBLE keeps the space for the indicator and text while the spinner shows,
				// whereas the ready state removes the spinner with GONE.
				builder.detailView.findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(View.INVISIBLE);
				builder.detailView.findViewById(R.id.ltk_suk_super_fav_info).setVisibility(View.INVISIBLE);
				builder.detailView.findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(View.VISIBLE);
			} else {
				if (builder.routeInfo.hasError()) {
					builder.detailView.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.GONE);
				} else {
					builder.detailView.findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(View.VISIBLE);
					builder.detailView.findViewById(R.id.ltk_suk_super_fav_info).setVisibility(View.VISIBLE);
					builder.detailView.findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(View.GONE);
					ViewUtils.setImage(R.id.ltk_suk_super_fav_indicator, builder.detailView,
							builder.routeInfo.getTrafficColorRes(), View.GONE);

					ViewUtils.setText(R.id.ltk_suk_super_fav_info, builder.detailView,
							builder.routeInfo.getRouteDesc(), View.GONE);
				}
			}

		} else {
			builder.detailView.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.GONE);
		}
	}
}
