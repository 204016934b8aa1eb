/*
 * Operations on the whole map screen, on top of TaskExecutor. They toggle search, navigation and
 * traffic views, report route, GPS and panel status, manage favorites, switch map layers and
 * voice, and apply preferences and stored settings.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.ValueListener;
import com.jalnetec.app.nexgen.core.TaskExecutor;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.callbacks.CardCallback;

public interface MapView2 extends TaskExecutor {

	void hideSearch();

	void showSearch();

	void selectPlace(Place place);

	boolean isRouteShown();
	
	boolean isTrafficLayerShown();
	
	boolean isGpsFollowing();
	
	boolean isMarkerShown();
	
	boolean isCompassMode();
	
	boolean isBubbleShown();

	RouteOptions getRouteOptions();

	boolean isRerouting();

	boolean isOffRoute();

	String getSearchText();

	boolean isPanelOpen();

	void showNavigation();

	void hideNavigation();

	void startTrafficView();

	void stopTrafficView();

	Location getLastLocation();

	void onElapsed(long elapsedMillis);

	void applyPreferences(Preferences preferences);

	/**
	 * A registered ValueListener receives float values through onValueChanged;
	 * SmoothLocationListener, for example, takes them as the heading.
	 */
	void addValueListener(ValueListener listener);

	void refreshMap();

	boolean isPlaceSelected(Place place);

	void removeValueListener(ValueListener listener);

	/**
	 * Favorites added here come back from getFavorites as FavoritePlace objects, the type
	 * FavoritePlaceClickListener handles when a marker is tapped.
	 */
	void removeFavorite(Place place);

	void addFavorite(Place place);

	boolean isFavorite(Place place);

	FavoritePlace[] getFavorites();

	void setTrafficEnabled(boolean enabled);

	void setCompassEnabled(boolean enabled);

	void setGpsEnabled(boolean enabled);

	void setBuildingsEnabled(boolean enabled);

	void setSatelliteEnabled(boolean enabled);

	void setLabelsEnabled(boolean enabled);

	void setVoiceEnabled(boolean enabled);

	/**
	 * The method returns nothing, so the setting's value can only reach the caller through the
	 * callback.
	 */
	void loadStringSetting(String settingId, String defaultValue, CardCallback callback);

	/**
	 * Takes a route mode plus a start and an end card.
	 */
	void showCardPair(RouteMode routeMode, Card start, Card end);
}
