/*
 * Session listener that puts back the volume control stream cached by the owning NavigationView
 * when navigation is cancelled or ends. Every other callback does nothing.
 */
package com.evridor.navigation.widget;

import android.app.Activity;

import com.evridor.common.data.RouteOptions;

class NavigationView$NKUIListenerImpl
        implements NavigationController.SessionListener {

	final NavigationView view;

	NavigationView$NKUIListenerImpl(NavigationView view) {
		this.view = view;
	}

	@Override
	public void onArrival() {

	}

	@Override
	public void onChangeRouteOptions(RouteOptions options,
	        NavigationController.SessionListener.ChangeOptionsTarget changeOptionsTarget) {

	}

	@Override
	public boolean onConfirmAction(
	        NavigationController.SessionListener.NavigationUIAction action) {
		// Returning true confirms every UI action unconditionally.
		return true;
	}

	@Override
	public void onDetour() {
	}

	/**
	 * Both end paths cast the view's stored context to Activity, so the view must have been built
	 * from an Activity context.
	 */
	@Override
	public void onNavigationCancel() {
        ((Activity) view.context).setVolumeControlStream(view.mCachedVolumeStream);
	}

	@Override
	public void onNavigationEnd() {
		((Activity) view.context).setVolumeControlStream(view.mCachedVolumeStream);
	}

	@Override
	public void onNavigationStart() {

	}

	@Override
	public void onRouteOverview() {

	}

	@Override
	public void onTurnByTurnNavigation() {

	}

}
