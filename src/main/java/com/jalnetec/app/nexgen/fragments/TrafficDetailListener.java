/*
 * Callback that TrafficDetailFragment invokes from onDestroyView once its view is gone.
 */
package com.jalnetec.app.nexgen.fragments;

public interface TrafficDetailListener {
	void onViewDestroyed();
}
