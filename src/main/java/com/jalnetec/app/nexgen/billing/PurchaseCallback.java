/*
 * Receives onUpdated once the feature list changes after a purchase launch.
 */
package com.jalnetec.app.nexgen.billing;

public interface PurchaseCallback {

	public void onUpdated();
	
}
