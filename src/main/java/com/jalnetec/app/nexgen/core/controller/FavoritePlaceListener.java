/*
 * Callbacks for a picked favourite place, either alone or with a RouteInformation or a RouteInfo;
 * MapNavigationView.setListener takes an implementation.
 */
package com.jalnetec.app.nexgen.core.controller;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;

public interface FavoritePlaceListener {

	void onFavoritePlaceSelected(FavoritePlace place);

	void onFavoriteRouteSelected(FavoritePlace place,
			RouteInformation route);

	void onFavoriteRouteInfoSelected(FavoritePlace place,
			RouteInfo info);
}
