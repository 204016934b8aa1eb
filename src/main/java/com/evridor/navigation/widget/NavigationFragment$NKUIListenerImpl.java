/*
 * Session listener that puts back the activity's volume control stream cached by the owning
 * NavigationFragment when navigation is cancelled or ends. Every other callback does nothing.
 */
package com.evridor.navigation.widget;

import com.evridor.common.data.RouteOptions;

class NavigationFragment$NKUIListenerImpl
        implements NavigationController.SessionListener {

	final NavigationFragment fragment;

	NavigationFragment$NKUIListenerImpl(NavigationFragment fragment) {
		this.fragment = fragment;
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

	@Override
	public void onNavigationCancel() {
        // The field is read when the callback fires, so the stream cached by the most recent
        // getController call is the one restored.
        fragment.getActivity().setVolumeControlStream(fragment.mCachedVolumeStream);
	}

	@Override
	public void onNavigationEnd() {
		fragment.getActivity().setVolumeControlStream(fragment.mCachedVolumeStream);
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
