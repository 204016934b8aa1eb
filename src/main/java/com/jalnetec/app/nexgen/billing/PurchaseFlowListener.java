/*
 * Notified through onComplete when the purchase flow is finished.
 */
package com.jalnetec.app.nexgen.billing;

public interface PurchaseFlowListener {
	public void onComplete();
}
