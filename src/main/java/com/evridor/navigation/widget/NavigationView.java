/*
 * FrameLayout counterpart of the navigation fragment. Every constructor adds a full-size
 * NavWidgetContainer and keeps the context, and getController builds a navigation controller over
 * that container. Rebuilding first restores the cached volume stream and deletes the previous
 * controller. The new controller then caches the activity's stream and switches it to music, which
 * the session listener puts back on end or cancel. There are no lifecycle hooks here, so the
 * controller is deleted only through destroy or a rebuild.
 */
package com.evridor.navigation.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;
import com.evridor.navigation.widget.view.NavWidgetContainer;

public class NavigationView extends FrameLayout {

	private NavigationController controller;
	private NavWidgetContainer content;
	private NavigationController.SessionListener nkuiListener;
	int mCachedVolumeStream = 0;
	Context context;

	public NavigationView(Context context) {
		super(context);
		initView(context);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void doDestory() {
		if (controller != null) {
			if (nkuiListener != null)
				controller.removeNKUIListener(nkuiListener);
			controller.delete();
			controller = null;
		}
	}

	private void initView(Context context) {
		content = new NavWidgetContainer(context);
		// The context is stored as given; getController and the listener cast it to Activity, so
		// an Activity context is required.
		this.context = context;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
	        RouteOptions rOptions, Preferences pref, NavigationMap map, NavigationConfiguration config) {

		if (controller != null) {
			((Activity) context).setVolumeControlStream(mCachedVolumeStream);
			doDestory();
		}

		controller = new NKUIControllerImpl(ltkContext , getContext(),
		        locationProvider, start, dest, rOptions, pref, content, map, config);

				// The stream is cached after the controller is created and then always set to
				// music, whatever the configuration says about the speaker.
				mCachedVolumeStream = ((Activity) context).getVolumeControlStream();
				((Activity) context).setVolumeControlStream(
				        AudioManager.STREAM_MUSIC);

		nkuiListener = new NavigationView$NKUIListenerImpl(this);
		controller.addNKUIListener(nkuiListener);

		return controller;
	}
}
