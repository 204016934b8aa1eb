/*
 * Connects a RouteListener2 view to a RouteOptionsHost. bindRouteView stores both and must come
 * first, since every other public method dereferences one of them. Route options are rebuilt from
 * the host's transport mode and zoom level on each read, and are written back as transport mode
 * and avoid features. showRouteWithOptions validates the cards, then cancels, reports an invalid
 * place, starts a route request, or resolves the current position first. Setting loads hand their
 * card to the view through the two selection callbacks.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.core.nav.RouteErrorMessage;
import com.jalnetec.app.nexgen.core.nav.RouteListener2;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.core.nav.RouteView;

public class RouteOptionsPresenter implements RouteView {

	public static final String NAV_TYPE_KEY = "nav_type";
	public static final String NAV_AVOID_KEY = "nav_avoid";

	public static final int ENABLED_FLAG = 1;
	public static final int DISABLED_FLAG = 0;

	RouteOptionsHost settings;
	RouteListener2 view;

	private void setMapMode(int avoidTask)
	{
		settings.setAvoidFeatures(avoidTask);
	}

	/**
	 * Rejects null cards or locations, two ends of type 5, and equal places. For example, a type 5
	 * start with any other end passes and goes straight to a route request, while two type 5 cards
	 * give MESSAGE_PLACE_INVALID.
	 */
	private boolean isValidRoutePair(Card start, Card end) {
		return start != null && end != null
				&& start.getLocation() != null
				&& end.getLocation() != null
				&& ! (start.getLocation().getType() == 5 && end.getLocation().getType() == 5)
				&& ! start.getPlace().equals(end.getPlace());
	}

	private int getZoomLevel() {
		return settings.getZoomLevel();
	}

	private void setRouteIndex(int type)
	{
		settings.setTransportMode(type);
	}

	private int getContext() {
		return settings.getTransportMode();
	}

	@Override
	public RouteOptions getRouteOptions() {
		return new RouteOptions(0, getContext(), getZoomLevel());
	}

	@Override
	public void setRouteOptions(RouteOptions options) {
		setRouteIndex(options.getTransportationMode());
		setMapMode(options.getAvoidFeatures());
	}

	@Override
	public void bindRouteView(RouteOptionsHost settings, RouteListener2 view) {
		this.settings = settings;
		this.view = view;
		// Called after both fields are set, so anything the view calls back on the presenter
		// during attach already finds the host and view.
		view.attach(this);
	}

	@Override
	public void showRoute(RouteMode mode, Card start, Card end) {
		view.showRouteMode(mode, start, end);
	}

	@Override
	public void showRouteWithOptions(RouteMode mode, Card start, Card end,
			boolean umwOption, boolean corridorOption) {
		// Checked before validation, so the preference mode cancels the view even when either card
		// is null.
		if (mode == RouteMode.MODE_PREFERENCE) {
			view.cancel();
		} else if (!isValidRoutePair(start, end)) {
			view.showError(RouteErrorMessage.MESSAGE_PLACE_INVALID);
		} else if (end.getLocation().getType() == 5) {
			// The destination is the current position, so it is resolved first
			view.onStart();
			// The start card travels with the listener, and the end card is replaced by the
			// geocoded one. onStop later comes from an unusable location, or from the geocode
			// request being cancelled, failing, timing out or completing.
			settings.getLocationProvider().requestOneShotLocation(new LocationUpdateListener(this, mode, start, umwOption, corridorOption), 0);
		} else {
			settings.startRouteRequest(mode, start, end, umwOption, corridorOption);
			view.cancel();
		}
	}

	@Override
	public void setPreference(String key, String nullValue) {
		settings.loadStringSetting(key, nullValue, new OriginSelectedCallback(this));
	}

	@Override
	public void notifyPreference(String key, String nullValue) {
		settings.loadStringSetting(key, nullValue, new DestinationSelectedCallback(this));
	}
}
