package com.evridor.map.android;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.common.LTKContext;

import analytics.AndroidMapHost;

/**
 * MapActivity is an abstract activity that forwards parts of its life cycle to the map host
 * associated with the LTKContext returned by {@link #getLTKContext()}.
 *
 */
public abstract class MapActivity extends Activity {
	/**
	 * Getter for the LTKContext used by this activity
	 * @return an LTKContext or null if there is none
	 */
	abstract protected LTKContext getLTKContext();
	
	/**
	 * Called when the activity is created.
	 * 
	 * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle
	 * contains the data it most recently supplied in onSaveInstanceState(Bundle). Otherwise it is null.
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	/**
	 * Called when the activity is destroyed. Detaches this activity from the map host of the LTKContext, if any.
	 */
	@Override
	protected void onDestroy() {
		// getLTKContext() is asked again on each callback and may return null, in which case the
		// map host is left untouched.
		LTKContext ltkContext = getLTKContext();
		// The internal object is cast to AndroidMapHost, so any other type throws
		// ClassCastException here.
		if (ltkContext != null) {
			((AndroidMapHost)ltkContext.getInternalObject()).detach(this);
		}
		// The map host is detached before the platform's own teardown in super.onDestroy() runs.
		super.onDestroy();
	}
	
	/**
	 * Called when the system is low on memory. Asks the map host of the LTKContext, if any, to release memory.
	 */
	@Override
	public void onLowMemory() {
		LTKContext ltkContext = getLTKContext();
		if (ltkContext != null) {
			((AndroidMapHost)ltkContext.getInternalObject()).releaseMemory();
		}
		// Map host memory is released before the platform's own low-memory handling runs.
		super.onLowMemory();
	}

	/**
	 * Called when the activity is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Called when the activity will start interacting with the user. At this point the activity is
	 * at the top of the activity stack, with user input going to it. 
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
