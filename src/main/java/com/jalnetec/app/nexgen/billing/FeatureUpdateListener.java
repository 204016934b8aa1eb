/*
 * Relays feature-list updates to the purchase manager's pending callback, then clears both of the
 * manager's callbacks so later updates find nothing to call.
 */
package com.jalnetec.app.nexgen.billing;

import com.evridor.common.FeatureStatusListener;

import java.util.List;

class FeatureUpdateListener implements FeatureStatusListener {
	
	final PurchaseManager manager;	

	FeatureUpdateListener(PurchaseManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFeaturesUpdated(List features) {
		if (manager.callback != null) {
			manager.callback.onUpdated();
			manager.clearCallbacks();
		}
	}

}
