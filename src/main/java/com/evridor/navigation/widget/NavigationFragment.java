/*
 * Fragment that hosts a navigation widget container and builds a navigation controller over it on
 * demand. onCreateView must run before the building getController, which also needs an attached
 * activity. Building tears down any previous controller, caches the activity's volume control
 * stream and switches it to voice-call or music depending on the configuration. The session
 * listener restores the cached stream when navigation ends or is cancelled. Stop and resume toggle
 * the controller's background flag, and destroying the view deletes the controller.
 */
package com.evridor.navigation.widget;

import android.app.Activity;
import android.app.Fragment;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.audio.AudioPlayerHelper;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;
import com.evridor.navigation.widget.view.NavWidgetContainer;

public class NavigationFragment extends Fragment {

	private NavigationController controller;
	private NavWidgetContainer navView;
	private NavigationController.SessionListener nkuiListener;
	/**
	 * This is the stream to restore. It is package-private so the session listener can read it,
	 * and it stays 0 until a controller is built.
	 */
	int mCachedVolumeStream = 0;

	/**
	 * Removes the listener before deleting the controller, then clears the field. After that
	 * getController() throws, and further calls do nothing.
	 */
	private void doDestory() {
		if (controller != null) {
			if (nkuiListener != null)
				controller.removeNKUIListener(nkuiListener);
			controller.delete();
			controller = null;
		}
	}

	public void destroy() {
		doDestory();
	}

	public NavigationController getController() {
		if (controller == null)
			throw new IllegalStateException(
			        "has not initialized nav ui controller!");
		return controller;
	}

	public NavigationController getController(LTKContext ltkContext,
	        LocationProvider locationProvider, Place start, Place dest,
	        RouteOptions rOptions, Preferences pref, NavigationMap map,
	        NavigationConfiguration config) {

		if (controller != null) {
			// Put back the stream cached by the earlier call before it is cached again below.
			if (getActivity() != null)
				getActivity().setVolumeControlStream(mCachedVolumeStream);
			doDestory();
		}

		Activity act = getActivity();
		if (act == null)
			throw new IllegalStateException(
			        "has not attached to a target Activity!");

		if (navView == null) {
			throw new IllegalStateException(
			        "has not initialized navigation view!");
		}

		controller = new NKUIControllerImpl(ltkContext, act, locationProvider,
		        start, dest, rOptions, pref, navView, map, config);

		// The stream is cached before it is changed, so both the listener and a later rebuild can
		// put the original back.
		mCachedVolumeStream = getActivity().getVolumeControlStream();
		getActivity().setVolumeControlStream(
		        config.useSpeakerAlways() ? AudioManager.STREAM_VOICE_CALL
		                : AudioManager.STREAM_MUSIC);

		nkuiListener = new NavigationFragment$NKUIListenerImpl(this);

		// create the shared audio player helper before navigation starts
		AudioPlayerHelper.getInstance(getActivity().getApplicationContext());

		controller.addNKUIListener(nkuiListener);

		return controller;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		navView = new NavWidgetContainer(getActivity());
		return navView;
	}

	@Override
	public void onDestroyView() {
		destroy();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (controller != null) {
			controller.setNavInBackground(false);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (controller != null) {
			controller.setNavInBackground(true);
		}
	}
}
