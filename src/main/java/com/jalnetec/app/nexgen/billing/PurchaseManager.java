/*
 * Serves as the one shared entry point for purchases: it opens the purchase screen with the
 * requested feature ids as boolean extras and answers feature-support checks. It keeps one update
 * callback and one flow listener, and each launch replaces both. A feature-list update fires the
 * callback through FeatureUpdateListener, and finishPurchase fires the flow listener. Each of
 * these then clears both, so after either event the other finds nothing to call until they are set
 * again.
 */
package com.jalnetec.app.nexgen.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evridor.billing.FeatureListManager;
import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureStatusListener;
import com.jalnetec.app.nexgen.PurchaseActivity;

public class PurchaseManager {

	private static PurchaseManager instance;

	// When set, every feature is reported as supported
	public static boolean allFeaturesEnabled = false;

	private static PurchaseActivity purchaseActivity;
	private PurchaseFlowListener flowListener;

	PurchaseCallback callback;
	private FeatureStatusListener featureListener = new FeatureUpdateListener(this);

	public static synchronized PurchaseManager getInstance() {
		if (instance == null) {
			instance = new PurchaseManager();
		}
		return instance;
	}
	
	public static synchronized void setPurchaseActivity(PurchaseActivity activity){
		purchaseActivity=activity;
	}

	/**
	 * Field initializers run before this body, so featureListener is already built when it is
	 * registered, once per singleton.
	 */
	private PurchaseManager() {
		FeatureListManager.getInstance().addFeatureStatusListener(
				featureListener);
	}

	public void launchPurchase(Activity activity, String[] featureIds,
			PurchaseCallback callback, PurchaseFlowListener listener) {
		this.callback = callback;
		this.flowListener = listener;
		Intent intent = new Intent(activity, PurchaseActivity.class);
		if (featureIds != null) {
			for (String featureId : featureIds) {
				// Null arrays and null or empty ids add no extra, so the screen may start with
				// none.
				if (!TextUtils.isEmpty(featureId)) {
					intent.putExtra(featureId, true);
				}
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		activity.startActivity(intent);
		
	}

	public void setCallback(PurchaseCallback callback) {
		this.callback = callback;		
	}

	public boolean isSupported(FeatureManager.FeatureCode featureCode) {
		return allFeaturesEnabled || (FeatureListManager.getInstance().isFeatureSupported(featureCode));		
	}

	public void notifySubscriptionChanged() {
		FeatureListManager.getInstance().notifySubscriptionUpdate();		
	}
	public void finishPurchase() {
		if (flowListener != null) {
			flowListener.onComplete();
			clearCallbacks();
		}
	}
	public void clearCallbacks() {
		callback = null;
		flowListener = null;
	}
}
